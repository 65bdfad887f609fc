/*
 * Shows paged company search results and reports each load back to the hosting activity. A search
 * starts either from searchByKeyword, which clears the activity's filters and uses keyWord, or
 * from searchByFilter, which uses the fields of a SearchReqBean. Both dispose running requests and
 * call refreshData. The base list class then calls requestSearchResults for refresh and load-more
 * alike. After each load or error the activity hears of it through OnSearchResultListener and its
 * search button is updated. Tapping a result saves it to SearchScanHistory and opens a detail
 * view, and a local broadcast reloads the list.
 */
package cn.daldavel.search.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.IProvider.IReportProvider;
import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.bean.enums.SearchType;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.port.OnScrollListener;
import cn.daldavel.search.R;
import cn.daldavel.search.SearchActivity;
import cn.daldavel.search.adapter.SearchResultAdapter;
import cn.daldavel.search.bean.SearchFilterRequest;
import cn.daldavel.search.bean.SearchReqBean;
import cn.daldavel.search.bean.SearchResult;
import cn.daldavel.search.data.SearchScanHistory;
import cn.daldavel.search.network.ApiHelper;
import cn.daldavel.search.network.api.ISearchServiceApi;
import cn.daldavel.search.port.OnSearchResultListener;
import cn.daldavel.search.view.SearchResultItemView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchResultListFragment extends BaseListFragment<SearchResult.Detail> {
    public String keyWord;
    public SearchReqBean searchRequest;
    public SearchType searchType;
    public PermissionEnum applicationType;
    public SearchResultAdapter resultAdapter;
    /**
     * Set from the newest response inside the map step, so showError and onRefreshFinished can
     * pass it on; it can still be null or hold an earlier response.
     */
    public SearchResult searchResult;
    public boolean isKeywordSearch = true; //用于区分是从搜索框搜索的结果还是页面filter搜索的结果
    public RefreshItemBroadcastReceiver refreshReceiver;
    /**
     * Both listeners are set in onAttach only when the activity implements the interface;
     * otherwise they stay null and every call through them is skipped.
     */
    public OnScrollListener activityScrollListener;
    public OnSearchResultListener resultListener;

    @Override
    public ErrorType getDefaultErrorType() {
        return ErrorType.Companion.getNoSearchResult();
    }

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    /**
     * The activity learns a load ended through onClear, called after both success and error.
     */
    public final void notifySearchFinished() {
        if (resultListener != null) {
            resultListener.onClear();
        }
    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);
        // Forwards every scroll event to the activity when it implements OnScrollListener.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (activityScrollListener != null) {
                    activityScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (activityScrollListener != null) {
                    activityScrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }

    public void clearResults() {
        getItems().clear();
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * On a refresh success req is null, so the parameters echoed in the result are reported. On
     * error the fragment's searchRequest is passed, which falls back the same way when it is null.
     */
    public final void notifySearchResult(SearchResult result, SearchReqBean req) {
        if (resultListener != null && result != null) {
            resultListener.onSearch(req == null ? result.getSearchParameter() : req);
            resultListener.onAggrSelected(result.getData().getAggr());
            // Loading stays on for any filter search, and for keyword searches only above 20 hits:
            // a total of 15 gives false, 25 gives true.
            resultListener.setLoading(!isKeywordSearch || result.getPage().getTotalNum() > 20);
        }
    }

    public final Observable<List<SearchResult.Detail>> requestSearchResults() {
        ISearchServiceApi service = ApiHelper.getSearchApi();
        // Keyword searches always send keyWord. Filter searches send the request's keyword unless
        // it is null or empty: with an empty request keyword and keyWord "abc", "abc" is sent.
        String kw = isKeywordSearch || searchRequest == null || searchRequest.getKeyWord() == null || searchRequest
                .getKeyWord().isEmpty() ? keyWord : searchRequest.getKeyWord();
        // Each filter field becomes "" for a keyword search or when the request lacks it, so
        // filters from an earlier filter search are never sent with a keyword search.
        String industry = isKeywordSearch || searchRequest == null || searchRequest.getIndustry() == null ||
                searchRequest.getIndustry().isEmpty() ? "" :
                searchRequest.getIndustry();
        String scale = isKeywordSearch || searchRequest == null || searchRequest.getScale() == null || searchRequest
                .getScale()
                .isEmpty() ?
                "" : searchRequest.getScale();
        String status = isKeywordSearch || searchRequest == null || searchRequest.getStatus() == null ||
                searchRequest.getStatus().isEmpty() ? "" : searchRequest.getStatus();
        String stock = isKeywordSearch || searchRequest == null || searchRequest.getStock() == null || searchRequest
                .getStock()
                .isEmpty() ? "" : searchRequest.getStock();
        String area = isKeywordSearch || searchRequest == null || searchRequest.getArea() == null || searchRequest
                .getArea()
                .isEmpty() ? "" : searchRequest.getArea();
        // pageIndex and pageSize are read from the base list class at call time, and the request
        // runs on the io scheduler.
        return service.searchCompany(kw, industry, scale, status, stock, area, searchType.getType(), pageIndex,
                pageSize).subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<SearchResult>, List<SearchResult.Detail>>() {
                    @Override
                    public List<SearchResult.Detail> apply(BaseResponse<SearchResult> response) {
                        List<SearchResult.Detail> detailList = new ArrayList<>();
                        // 最多获取30页
                        if (pageIndex > 30) {
                            // Past page 30 an empty list comes back, and searchResult and the last
                            // list size are left unchanged.
                            return detailList;
                        }
                        searchResult = response.getData();
                        if (response.getData() != null) {
                            // The server's total hit count is passed here, not the size of this
                            // page.
                            setLastListSize(response.getData().getPage().getTotalNum());
                            // Collected flags are merged into the details before they reach the
                            // adapter.
                            applyCollectInfo(response.getData());
                            detailList = response.getData().getData().getDetail();
                        }
                        return detailList;
                    }
                });
    }

    /**
     * A null or empty keyword only clears the shown items and starts no request. Any other keyword
     * is trimmed, running requests are disposed, the activity's filter is reset to an empty
     * SearchFilterRequest, and a refresh starts. A keyword of only spaces passes the length check
     * and becomes "".
     */
    public void searchByKeyword(String keyword) {
        isKeywordSearch = true;
        if (keyword != null && keyword.length() > 0) {
            this.keyWord = keyword.trim();
            disposeSubscriptions();
            if (resultListener != null) {
                // 清空搜索条件
                resultListener.onFilter(new SearchFilterRequest());
            }
            // Turns the indicator on only if it is not already spinning.
            if (!swipeRefreshLayout.isRefreshing()) setRefreshing(true);
            refreshData();
        } else if (getItems() != null) {
            getItems().clear();
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears filter state without reloading; the next request is built from keyWord alone.
     */
    public void resetFilter() {
        searchRequest = null;
        isKeywordSearch = true;
    }

    /**
     * keyWord is kept and used whenever searchReq has no keyword. A null searchReq also works,
     * because every field check falls back to keyWord or "".
     */
    public void searchByFilter(SearchReqBean searchReq) {
        this.searchRequest = searchReq;
        isKeywordSearch = false;
        disposeSubscriptions();
        setRefreshing(true);
        refreshData();
    }

    /**
     * For each detail, the first extra-info entry with an equal company name sets its collected
     * flag. Details with no match keep the flag they already had.
     */
    public final void applyCollectInfo(SearchResult result) {
        for (SearchResult.Detail detail : result.getData().getDetail()) {
            for (SearchResult.CollectBean bean : result.getExtraInfos()) {
                if (bean.getCompanyName().equals(detail.getCompany())) {
                    detail.setCollect(bean.isCollected());
                    break;
                }
            }
        }
    }

    @Override
    public BaseListAdapter<SearchResult.Detail> createAdapter() {
        // Kept in resultAdapter so clearResults and searchByKeyword can notify it directly; it
        // starts with an empty list.
        resultAdapter = new SearchResultAdapter(new ArrayList<SearchResult.Detail>(), getActivity(),
                this, searchType);
        return resultAdapter;
    }

    @Override
    public Observable<List<SearchResult.Detail>> createRefreshObservable() {
        return requestSearchResults();
    }

    /**
     * Shares requestSearchResults with refresh, so the page fetched depends only on pageIndex when
     * it is called.
     */
    @Override
    public Observable<List<SearchResult.Detail>> createLoadMoreObservable() {
        return requestSearchResults();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onLoadMoreFinished(List<SearchResult.Detail> data) {
        super.onLoadMoreFinished(data);
    }

    /**
     * Reads the search and application types from the arguments, and captures the activity as
     * scroll and result listener when it implements those interfaces. searchType is dereferenced
     * in requestSearchResults and onClick, so the arguments must supply it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            Bundle args = getArguments();
            searchType = (SearchType) args.getSerializable("BUNDLE_KEY_SEARCH_TYPE");
            applicationType = (PermissionEnum) args.getSerializable("BUNDLE_KEY_APPLICATION_TYPE");
        }
        if (getActivity() != null && getActivity() instanceof OnScrollListener) {
            activityScrollListener = (OnScrollListener) getActivity();
        }
        if (getActivity() != null && getActivity() instanceof OnSearchResultListener) {
            resultListener = (OnSearchResultListener) getActivity();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v instanceof SearchResultItemView) {
            if (v.getTag() instanceof SearchResult.Detail) {
                SearchResult.Detail data = (SearchResult.Detail) v.getTag();

                // Every tapped result is saved, individual searches included.
                // SearchDefaultModel.sendClickEvent, by contrast, saves history only for
                // non-individual types.
                SearchScanHistory.getInstance(getContext()).saveScan(ARouter.getInstance().navigation(IUserInfoProvider.class).getId(),
                        data.getCompany(), searchType.getType(), true, data.getCreditCode(),
                        data.getResponsiblePerson());

                // Individual searches open the individual page. Other types open the application
                // view with applicationType, or with the user's permission when it is null.
                if (SearchType.INDIVIDUAL == searchType) {
                    final Postcard postcard = ARouter.getInstance().build(ARouter.getInstance().navigation(IReportProvider.class).getIndividualPath());
                    postcard.with(ARouter.getInstance().navigation(IReportProvider.class).createIndividualBundle(data.getCreditCode(), data.getCompany
                            (), data.getResponsiblePerson()));
                    postcard.navigation();
                } else {
                    final PermissionEnum permissionEnum;
                    if (applicationType == null) {
                        permissionEnum = ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission();
                    } else {
                        permissionEnum = applicationType;
                    }
                    ARouter.getInstance().navigation(ISCApplicationProvider.class)
                            .openApplication(permissionEnum, new CompanyInfo(data.getCompany()));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver is registered only when an activity exists, and onDestroy unregisters it
        // under the same check.
        if (getActivity() == null) return;

        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_SEARCH_RESULT_REFRESH");
        refreshReceiver = new RefreshItemBroadcastReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (refreshReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public void showError(Throwable e) {
        // The panel uses the type resolved from the error, with no-search-result as the default.
        // The activity is still sent the last searchResult together with the current
        // searchRequest.
        showErrorPanel(ShowErrorHelper.resolveErrorType(e, ErrorType.Companion.getNoSearchResult()));
        notifySearchFinished();
        notifySearchResult(searchResult, searchRequest);
        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).updateSearchButton();
        }
    }

    @Override
    public void onRefreshFinished(List<SearchResult.Detail> data) {
        super.onRefreshFinished(data);
        notifySearchFinished();
        // Passing null makes the listener receive the parameters the server echoed back.
        notifySearchResult(searchResult, null);
        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).updateSearchButton();
        }
    }

    public class RefreshItemBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores broadcasts that arrive before the adapter exists or carry another action.
            // Otherwise it reloads using the current keyword or filter state.
            if (resultAdapter == null || intent == null || !"ACTION_SEARCH_RESULT_REFRESH".equals(intent.getAction())) {
                return;
            }
            refreshData();
        }
    }
}
