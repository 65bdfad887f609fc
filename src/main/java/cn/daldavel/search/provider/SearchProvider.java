/*
 * Registered with ARouter at /search/SearchProvider. It packs search settings into a Bundle and
 * returns the route of the search activity; init does nothing.
 */
package cn.daldavel.search.provider;

import android.content.Context;
import android.os.Bundle;

import cn.daldavel.core.IProvider.ISearchProvider;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.bean.enums.SearchType;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/search/SearchProvider")
public class SearchProvider implements ISearchProvider {

    @Override
    public Bundle createSearchBundle(SearchType searchType, int searchHint, PermissionEnum permissionEnum) {
        Bundle bundle = new Bundle();
        // SearchSuggestFragment reads BUNDLE_KEY_SEARCH_TYPE back in onAttach, so both sides must
        // use exactly the same key.
        bundle.putSerializable("BUNDLE_KEY_APPLICATION_TYPE", permissionEnum);
        bundle.putInt("BUNDLE_KEY_SEARCH_HINT", searchHint);
        bundle.putSerializable("BUNDLE_KEY_SEARCH_TYPE", searchType);
        return bundle;
    }

    @Override
    public String getSearchPath() {
        return "/search/SearchActivity";
    }

    @Override
    public void init(Context context) {

    }

}
