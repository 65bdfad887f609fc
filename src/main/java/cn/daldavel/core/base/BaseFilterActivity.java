/*
 * Base activity for a paged list screen with a strip of removable filter chips. onCreate binds the
 * fixed layout and reads the company arguments, then initViews reads the subclass hooks and builds
 * both adapters. onRefresh replaces the list from createDataObservable, and onLoadMore appends
 * from createLoadMoreObservable. Errors from both go to networkExceptionHandler, which uses
 * isRefreshing to choose what to retry or how to report. Filters change through the filter page
 * result, a tapped chip, or a RESET_FILTERS string on RxBus, and each of these triggers a refresh.
 * Pending requests are held in two disposable lists so they can be dropped.
 */
package cn.daldavel.core.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.R;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.port.OnLoadMoreListener;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.CompanyType;
import cn.daldavel.core.bean.filter.FilterBean;
import cn.daldavel.core.bean.filter.FilterPageBean;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxBus;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StatusBarHelper;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.core.view.widget.ErrorLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表的基类
 *
 * @param <T> 列表的实体类
 * @param <E> extra data
 */
public abstract class BaseFilterActivity<T, E> extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, ErrorLayout.ErrorOnClickListener {

    /**
     * The filter page must return this request code together with RESULT_OK, or onActivityResult
     * ignores the result.
     */
    public static final int REQUEST_CODE_FILTER = 0x1130;
    /**
     * Message posted on RxBus and matched case-insensitively in onCreate; it drops pending
     * requests, clears every filter chip and refreshes.
     */
    public static final String RESET_FILTERS = "RESET_FILTERS";
    /**
     * Extras key under which the filter page returns its parcelable FilterBean list; that list
     * replaces filterBeans as a whole.
     */
    public static final String BUNDLE_KEY_FILTER = "BUNDLE_KEY_FILTER";
    /**
     * Extras key for a boolean; when it is true the result also cancels pending requests and
     * refreshes, and when it is missing it reads as false.
     */
    public static final String BUNDLE_NEED_REFRESH = "BUNDLE_NEED_REFRESH";
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView btnBack, btnFilter, txtTitle;
    public RecyclerView contentRecycler;
    public RecyclerView filterRecycler;
    public ErrorLayout errorLayout;

    /**
     * initViews overwrites this with getPageSize(), which by default returns this same field, so
     * it stays 10 unless a subclass overrides it.
     */
    public int pageSize = 10;
    /**
     * Compared with the list size in updateAdapterState; it changes only through setCurrentPage.
     */
    public int currentPage = 0;

    public BaseFilterActivity<T, E>.FilterAdapter filterAdapter;
    public Disposable busDisposable;
    /**
     * Disposed in cancelRequests and onDestroy; entries are added on each refresh and are never
     * removed from the list.
     */
    public List<Disposable> refreshDisposables;
    /**
     * Disposed at the start of every refresh, because a pending page belongs to the list being
     * replaced.
     */
    public List<Disposable> loadMoreDisposables;
    public Observable<List<T>> dataObservable;
    public ArrayList<FilterBean> filterBeans;
    public boolean isPullRefreshEnabled;
    public boolean isRefreshOnStart;
    public boolean isFooterEnabled;
    /**
     * True when either pull-to-refresh or filtering is enabled; it decides whether the swipe
     * layout is enabled and whether it gets a refresh listener.
     */
    public boolean isRefreshAllowed;
    public BaseListAdapter<T> adapter;
    public ErrorType errorType;

    /**
     * Request counter: a refresh sets it to 1 and each load-more adds 1. For example, after a
     * refresh and one load-more it is 2; a retry after login drops it to 1 and onLoadMore raises
     * it to 2 again, so the same page is requested.
     */
    public int loadingCount;
    public Observable<List<T>> loadMoreObservable;
    /**
     * Set by onRefresh and cleared by onLoadMore, so the error handler knows which kind of request
     * failed.
     */
    public boolean isRefreshing;
    public CompanyInfo companyInfo;
    public CompanyType companyType;
    public RelativeLayout titlePanel;
    /**
     * This is the adapter's own list from getData(), so clearing or adding to it changes what the
     * adapter shows after a notify.
     */
    public List<T> dataList;
    public View viewLine;
    /**
     * Once this is non-null, setExtraData ignores null. A non-null value makes the filter button
     * visible on the next successful refresh.
     */
    public E extraData = null;
    public ErrorType getDefaultErrorType() {
        return ErrorType.Companion.getNoData();
    }

    public abstract String getTitle2();


    /**
     * Set by the RESET_FILTERS handler; after the next successful refresh, sendFilterPages posts
     * the filter pages again and clears it.
     */
    public boolean needScrollToTop;
    /**
     * Makes setRefreshingState treat its first call with true specially.
     */
    public boolean isFirstLoad = true;


    /**
     * Builds the extras that onCreate reads back under the same keys; an intent without extras
     * gets an empty CompanyInfo and NON_REPORT instead.
     */
    public static Bundle createArguments(CompanyType companyType, CompanyInfo companyInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putSerializable("BUNDLE_KEY_COMPANY_TYPE", companyType);
        return bundle;
    }

    @Override
    public final void onRefresh() {
        // A pending load-more belongs to the old list, so it is dropped before the new refresh.
        RxUtils.disposeAll(loadMoreDisposables);
        // The footer's loading state exists only when load-more is enabled.
        if (isFooterEnabled) adapter.cancelLoadMore();
        loadingCount = 1;
        // Clears the "no more data" state so that paging can start over on the new list.
        adapter.clearLoadComplete();
        if (isPullRefreshEnabled)
            adapter.setLoadMoreEnabled(isFooterEnabled);
        isRefreshing = true;
        // A new observable is built on every refresh, so it reflects the filters in effect at that
        // moment.
        dataObservable = createDataObservable();
        Disposable disposable = dataObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<T>>() {
                    @Override
                    public void accept(List<T> ts) throws Exception {
                        setRefreshingState(false);
                        // Overrides the isRefreshAllowed value that setRefreshingState(false) just
                        // set. When only filtering is enabled, pull-to-refresh is switched off
                        // again after a successful load.
                        swipeRefreshLayout.setEnabled(isPullRefreshEnabled);
                        contentRecycler.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // Cleared before adding so that the result replaces the old list instead
                        // of extending it.
                        dataList.clear();
                        if (extraData != null)
                            btnFilter.setVisibility(View.VISIBLE);
                        if (ts != null && !ts.isEmpty()) {
                            dataList.addAll(ts);
                            contentRecycler.scrollToPosition(0);
                        } else {
                            // An empty or null result hides the list and shows the error layout
                            // with the current errorType.
                            showErrorPanel(errorType);
                        }
                        onDataChanged(dataList);
                        adapter.notifyDataSetChanged();
                        updateAdapterState(ts, dataList.size());
                        if (needScrollToTop)
                            sendFilterPages();
                    }
                }, networkExceptionHandler);
        // Kept so that cancelRequests and onDestroy can stop the request.
        refreshDisposables.add(disposable);
    }

    /**
     * 请求加载更多的网络数据
     */
    @Override
    public final void onLoadMore() {
        // Incremented before the null check, so the counter grows even when no request is made.
        loadingCount++;
        isRefreshing = false;
        loadMoreObservable = createLoadMoreObservable();
        // The default createLoadMoreObservable returns null, so load-more does nothing unless a
        // subclass supplies a source.
        if (loadMoreObservable == null) {
            return;
        }
        Disposable disposable = loadMoreObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<T>>() {
                    @Override
                    public void accept(List<T> ts) throws Exception {
                        // Clears the footer's loading state whatever the page holds.
                        adapter.cancelLoadMore();
                        if (ts != null && !ts.isEmpty()) {
                            dataList.addAll(ts);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty page only logs here; updateAdapterState below marks the
                            // footer as complete.
                            LogUtil.logVerbose(BaseListFragment.class.toString(), "已经到底了");
                        }
                        onDataLoaded(dataList);
                        updateAdapterState(ts, dataList.size());
                    }
                }, networkExceptionHandler);
        loadMoreDisposables.add(disposable);
    }

    public abstract Observable<List<T>> createDataObservable();

    public Observable<List<T>> createLoadMoreObservable() {
        return null;
    }

    public abstract BaseListAdapter<T> createAdapter();

    /**
     * 刷新数据成功时回调
     */
    public void onDataChanged(List<T> data) {

    }

    public int getTitleColorRes() {
        return R.color.color_black_main;
    }

    /**
     * 加载更多数据成功时回调
     */
    public void onDataLoaded(List<T> data) {

    }

    /**
     * Must run after the views are found in onCreate. The flags are read from the hooks before the
     * adapter is built, because the footer setup below depends on them.
     */
    public void initViews() {
        btnFilter.setVisibility(View.INVISIBLE);
        // A status bar color of 0 means none, so the title panel falls back to white.
        if (getStatusBarColor() == 0) {
            titlePanel.setBackgroundColor(Color.WHITE);
        } else {
            titlePanel.setBackgroundResource(getStatusBarColor());
        }
        swipeRefreshLayout.setBackgroundColor(ContextCompat.getColor(this, getBackgroundColor()));
        isRefreshOnStart = isRefreshOnStartEnabled();
        isPullRefreshEnabled = isPullRefreshAllowed();
        isFooterEnabled = isFooterAllowed();
        isRefreshAllowed = isPullRefreshEnabled || isFilterEnabled();
        pageSize = getPageSize();
        errorType = getDefaultErrorType();
        filterRecycler.setVisibility(View.GONE);
        viewLine.setVisibility(isFilterVisible() ? View.VISIBLE : View.GONE);
        txtTitle.setText(getTitle2());
        txtTitle.setTextColor(ContextCompat.getColor(this, getTitleColorRes()));
        btnBack.setCompoundDrawablesWithIntrinsicBounds(getBackIcon(), 0, 0, 0);
        btnFilter.setTextColor(ContextCompat.getColor(this, getFilterTextColor()));
        adapter = createAdapter();
        // Shares the adapter's list; see dataList.
        dataList = adapter.getData();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        contentRecycler.setLayoutManager(manager);
        contentRecycler.setAdapter(adapter);
        // Load-more is wired only when the footer hook allows it; otherwise onLoadMore is never
        // triggered from the list.
        if (isFooterEnabled) {
            adapter.setLoadMoreEnabled(true);
            adapter.setLoadMoreListener(this);
            adapter.setRecyclerView(contentRecycler);
        }
        adapter.setAlwaysShowFooter(isNestedScrollingEnabled());
        adapter.setLayoutManager(manager);
        filterBeans = new ArrayList<>();
        filterAdapter = new FilterAdapter();
        filterRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterRecycler.setAdapter(filterAdapter);
        errorLayout.setListener(this);
        // The swipe gesture serves as both pull-to-refresh and the refresh after a filter change,
        // hence the combined flag.
        swipeRefreshLayout.setEnabled(isRefreshAllowed);
        if (isRefreshAllowed) {
            swipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    /**
     * The error layout's retry button shows the spinner and reloads the first page.
     */
    public void onErrorClick() {
        setRefreshingState(true);
        onRefresh();
    }

    public int getStatusBarColor() {
        return 0;
    }

    public boolean isRefreshOnStartEnabled() {
        return false;
    }

    public boolean isFooterAllowed() {
        return false;
    }


    /**
     * 下拉刷新
     */
    public boolean isPullRefreshAllowed() {
        return false;
    }

    public boolean isFilterEnabled() {
        return true;
    }

    public boolean isFilterVisible() {
        return true;
    }

    public boolean isNestedScrollingEnabled() {
        return false;
    }

    public abstract void openFilterPage(ArrayList<FilterBean> filterBeans);

    public abstract ArrayList<FilterPageBean> getFilterPages();

    public int getBackIcon() {
        return R.mipmap.btn_back_gray;
    }

    /**
     * Finishes through AppManager, the same path the back key uses in onKeyDown.
     */
    public void onBackClick() {
        AppManager.getInstance().finishCurrentActivity();
    }

    /**
     * Passes the live filter list, so the filter page sees the chips currently shown.
     */
    public final void onFilterClick() {
        openFilterPage(filterBeans);
    }

    public void onTitleClick() {
        LogUtil.logVerbose(BaseFilterActivity.class.getSimpleName(), "点击标题");
    }

    public int getBackgroundColor() {
        return R.color.color_background_gray;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void logError(Throwable throwable) {
        LogUtil.logException(throwable);
    }

    public void showError(Throwable throwable) {
        ShowErrorHelper.showErrorToastOfType(this, throwable, errorType);
    }

    /**
     * Removes by equals, hides the strip once it is empty, and refreshes. onRefresh disposes only
     * pending load-more requests, not earlier refreshes.
     */
    public void removeFilter(FilterBean filterBean) {
        filterBeans.remove(filterBean);
        filterAdapter.notifyDataSetChanged();
        if (filterBeans.isEmpty()) {
            filterRecycler.setVisibility(View.GONE);
        }
        setRefreshingState(true);
        onRefresh();
    }

    /**
     * Posts the subclass's filter pages to every RxBus subscriber and clears needScrollToTop so
     * that this happens once per reset.
     */
    public void sendFilterPages() {
        RxBus.getInstance().post(getFilterPages());
        needScrollToTop = false;
    }

    public int getFilterTextColor() {
        return R.color.color_blue;
    }

    public int getFilterBackground() {
        return R.drawable.stroke_blue;
    }

    public int getFilterCloseIcon() {
        return R.mipmap.ic_blue_close;
    }

    public int getFilterItemTextColor() {
        return R.color.color_blue;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * A null value cannot overwrite an existing one; for example, after setting A, a call with
     * null leaves A in place.
     */
    public void setExtraData(E extraData) {
        if (extraData == null && this.extraData != null)
            return;
        this.extraData = extraData;
    }

    /**
     * 显示错误布局
     */
    public void showErrorPanel(ErrorType errorType) {
        // Does nothing until both views are bound in onCreate.
        if (contentRecycler != null && errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setData(errorType);
            contentRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * 显示错误布局
     */
    public void showErrorView(ErrorType errorType) {
        // Same effect as showErrorPanel, but it hides the list before showing the error layout.
        if (contentRecycler != null && errorLayout != null) {
            contentRecycler.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setData(errorType);
        }
    }

    /**
     * Disables swipe while refreshing. On the first call with true and isRefreshOnStart set, the
     * spinner and the first onRefresh are posted to the swipe layout's queue, so the load starts
     * after layout; this is how onCreate starts loading. Without that flag, the first call only
     * shows the spinner. Later calls just mirror the argument.
     */
    public void setRefreshingState(boolean refreshing) {
        if (swipeRefreshLayout == null)
            return;
        swipeRefreshLayout.setEnabled(!refreshing && isRefreshAllowed);
        if (isFirstLoad && refreshing) {
            isFirstLoad = false;
            if (isRefreshOnStart) {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                        onRefresh();
                    }
                });
            } else {
                swipeRefreshLayout.setRefreshing(true);
            }
        } else {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    public void setCurrentPage(int page) {
        this.currentPage = page;
    }

    /**
     * 取消网络请求
     */
    public void cancelRequests() {
        RxUtils.disposeAll(refreshDisposables);
        RxUtils.disposeAll(loadMoreDisposables);
    }

    /**
     * The footer text is reset on every call. With the footer enabled, a null or empty page marks
     * loading as complete, for example when a load-more returns an empty list. The same happens
     * when currentPage equals the new list size.
     */
    public final void updateAdapterState(List<T> data, int newSize) {
        if (adapter == null)
            return;
        adapter.setLoadCompleteText(getFooterText());
        if ((data == null || data.isEmpty() || currentPage == newSize) && isFooterEnabled) {
            adapter.setLoadComplete();
        }
    }

    public String getFooterText() {
        return null;
    }

    /**
     * doAfterLogin undoes the counter step before repeating the last kind of request. onError
     * reports refresh failures with a toast and stops the spinner. Load-more failures instead
     * decrement the counter and show the error message in the footer.
     */
    public NetworkExceptionHandler networkExceptionHandler = new NetworkExceptionHandler() {
        @Override
        public void doAfterLogin() {
            loadingCount--;
            if (isRefreshing) {
                onRefresh();
            } else
                onLoadMore();
        }

        @Override
        public void onError(Throwable e) {
            if (isRefreshing) {
                showError(e);
                setRefreshingState(false);
                // When pull-to-refresh is off, swipe is still re-enabled after a failed refresh so
                // that the user can retry by pulling.
                if (!isPullRefreshEnabled && swipeRefreshLayout != null)
                    swipeRefreshLayout.setEnabled(true);
            } else {
                loadingCount--;
                adapter.updateFooter(ShowErrorHelper.getErrorType(e).getErrorMessage());
                logError(e);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Applies only a successful result for REQUEST_CODE_FILTER that carries extras.
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE_FILTER == requestCode
                && data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            ArrayList<FilterBean> filterBeans = bundle.getParcelableArrayList(BUNDLE_KEY_FILTER);
            boolean needRefresh = bundle.getBoolean(BUNDLE_NEED_REFRESH, false);
            // The returned list replaces the chips entirely; the strip is shown only when the list
            // is non-empty.
            this.filterBeans.clear();
            if (filterBeans != null && !filterBeans.isEmpty()) {
                this.filterBeans.addAll(filterBeans);
                filterRecycler.setVisibility(View.VISIBLE);
            } else {
                filterRecycler.setVisibility(View.GONE);
            }
            filterAdapter.notifyDataSetChanged();
            if (needRefresh) {
                // Earlier requests are disposed first so that they cannot overwrite the refreshed
                // list.
                cancelRequests();
                setRefreshingState(true);
                onRefresh();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the window is configured before any content is set.
        UiUtils.initEmptyWindow(getWindow());
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);
        // Created before initViews and the first refresh, which add to them.
        refreshDisposables = new ArrayList<>();
        loadMoreDisposables = new ArrayList<>();
        if (getIntent() != null && getIntent().getExtras() != null) {
            companyInfo = getIntent().getExtras().getParcelable("BUNDLE_KEY_COMPANY_INFO");
            companyType = (CompanyType) getIntent().getExtras().getSerializable("BUNDLE_KEY_COMPANY_TYPE");
        } else {
            companyInfo = new CompanyInfo();
            companyType = CompanyType.NON_REPORT;
        }
        setContentView(R.layout.activity_filter_list);
        titlePanel = findViewById(R.id.title_panel);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        contentRecycler = findViewById(R.id.content_panel);
        filterRecycler = findViewById(R.id.filter_panel);
        errorLayout = findViewById(R.id.error_layout);
        btnFilter = findViewById(R.id.btn_filter);
        txtTitle = findViewById(R.id.txt_title);
        btnBack = findViewById(R.id.btn_back);
        viewLine = findViewById(R.id.view_line);

        btnBack.setOnClickListener(clickListener);
        btnFilter.setOnClickListener(clickListener);
        txtTitle.setOnClickListener(clickListener);
        // A tinted translucent status bar is used only from Marshmallow on and only when a color
        // is given; otherwise the status bar gets light styling.
        if (StatusBarHelper.isAtLeastMarshmallow() && getStatusBarColor() != 0) {
            StatusBarHelper.setTranslucentStatus(this, true);
            StatusBarHelper.setStatusBarTintResource(this, getStatusBarColor());
        } else {
            StatusBarHelper.setLightStatusBar(true, this);
        }
        initViews();
        // With refresh-on-start, this first call posts the initial onRefresh; see
        // setRefreshingState.
        if (isRefreshOnStart) {
            setRefreshingState(true);
        }
        // Listens for the whole life of the activity and is disposed in onDestroy. Only the
        // RESET_FILTERS string acts; any other event is ignored.
        busDisposable = RxBus.getInstance().asFlowable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        if (object instanceof String && RESET_FILTERS.equalsIgnoreCase((String) object)) {
                            cancelRequests();
                            filterBeans.clear();
                            filterAdapter.notifyDataSetChanged();
                            filterRecycler.setVisibility(View.GONE);
                            BaseFilterActivity.this.needScrollToTop = true;
                            onRefresh();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the bus listener and any pending requests, so no callback touches the views after
        // destroy.
        RxUtils.dispose(busDisposable);
        RxUtils.disposeAll(refreshDisposables);
        RxUtils.disposeAll(loadMoreDisposables);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed and finished through AppManager instead of the default handling.
            case KeyEvent.KEYCODE_BACK:
                AppManager.getInstance().finishCurrentActivity();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onAdd() {
    }

    /**
     * One listener shared by the back button, the filter button and the title, dispatching on the
     * view id.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (R.id.btn_back == v.getId()) {
                onBackClick();
            } else if (R.id.btn_filter == v.getId()) {
                onFilterClick();
            } else if (R.id.txt_title == v.getId()) {
                onTitleClick();
            }
        }
    };

    /**
     * Shows one chip per entry of filterBeans; the count is read live, so every change must be
     * followed by notifyDataSetChanged.
     */
    public class FilterAdapter extends RecyclerView.Adapter<BaseFilterActivity<T, E>.FilterAdapter.FilterVH> {

        @Override
        public BaseFilterActivity<T, E>.FilterAdapter.FilterVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FilterVH(LayoutInflater.from(BaseFilterActivity.this).inflate(R.layout.item_filter_top, parent, false));
        }

        @Override
        public int getItemCount() {
            return filterBeans.size();
        }

        public class FilterVH extends RecyclerView.ViewHolder {

            public TextView textView;

            public FilterVH(View view) {
                super(view);
                textView = view.findViewById(R.id.txt);
                // Colors, background and close icon come from the overridable hooks and are
                // applied once per view holder.
                textView.setTextColor(ContextCompat.getColor(BaseFilterActivity.this, getFilterItemTextColor()));
                textView.setBackgroundResource(getFilterBackground());
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, getFilterCloseIcon(), 0);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position can be NO_POSITION while the list is changing; without this
                        // check, get would be called with -1.
                        if (RecyclerView.NO_POSITION == getAdapterPosition())
                            return;
                        removeFilter(filterBeans.get(getAdapterPosition()));
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(BaseFilterActivity<T, E>.FilterAdapter.FilterVH holder, int position) {
            // A filter with blank text shows its key instead.
            if (StringUtils.isBlank(filterBeans.get(position).getText())) {
                holder.textView.setText(filterBeans.get(position).getKey());
            } else
                holder.textView.setText(filterBeans.get(position).getText());
        }
    }

    public E getExtraDataValue() {
        return extraData;
    }
}
