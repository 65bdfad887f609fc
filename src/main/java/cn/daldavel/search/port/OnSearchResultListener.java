/*
 * Callbacks to run a search or filter request, choose an aggregation, clear results and toggle a
 * loading flag.
 */
package cn.daldavel.search.port;

import cn.daldavel.search.bean.SearchFilterRequest;
import cn.daldavel.search.bean.SearchReqBean;
import cn.daldavel.search.bean.SearchResult;

public interface OnSearchResultListener {

    void onSearch(SearchReqBean requestBean);

    void onFilter(SearchFilterRequest requestBean);

    void onAggrSelected(SearchResult.Aggr aggr);

    void onClear();

    void setLoading(boolean flag);
}
