/*
 * ARouter provider contract that builds a search Bundle from a SearchType, an int hint and a
 * PermissionEnum, and returns a path string.
 */
package cn.daldavel.core.IProvider;

import android.os.Bundle;

import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.bean.enums.SearchType;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISearchProvider extends IProvider {

    Bundle createSearchBundle(SearchType searchType, int searchHint, PermissionEnum permissionEnum);

    String getSearchPath();
}
