/*
 * Base fragment for a paged list with pull-to-refresh, built on a BaseListAdapter and RxJava
 * observables. onCreate copies the overridable config hooks into fields. initViews wires the views
 * and adapter. refreshData subscribes to createRefreshObservable for page 1, and onLoadMore,
 * called from the adapter footer, subscribes to createLoadMoreObservable for the next page; both
 * deliver on the main thread. Results go into items, the same list the adapter holds, and then to
 * onListUpdated, which tells the adapter when paging is finished. The refreshing flag records
 * which request is in flight, so exceptionHandler knows where to show an error and whether to undo
 * the page step.
 */
package cn.daldavel.core.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.R;
import cn.daldavel.core.base.port.OnLoadMoreListener;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.core.view.VerticalItemDecoration;
import cn.daldavel.core.view.widget.ErrorLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

@SuppressWarnings("unchecked")
public abstract class BaseListFragment<T> extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener,
        ErrorLayout.ErrorOnClickListener {
    // view
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout errorContainer;
    public FrameLayout stickyHeader;
    public ImageButton scrollTopButton;
    public RelativeLayout timeLinePanel;
    public FrameLayout bottomPanel;
    public FrameLayout topPanel;

    // data
    public List<T> items;
    /**
     * onListUpdated compares this with the new total size; when they are equal, paging is marked
     * finished. It changes only through setLastListSize.
     */
    public int lastListSize = 0;
    /**
     * Set to 1 by refreshData, raised before each load-more request, and lowered again on a
     * load-more error or before a retry.
     */
    public int pageIndex;
    public int pageSize = 10;
    /**
     * True while a refresh is the latest request; onLoadMore sets it false. exceptionHandler uses
     * it to choose where errors appear.
     */
    public boolean refreshing;
    public ErrorType errorType;
    public int backgroundColor;

    public BaseListAdapter<T> adapter;
    public Observable<List<T>> refreshObservable;
    public Observable<List<T>> loadMoreObservable;
    public Disposable refreshDisposable;
    public Disposable loadMoreDisposable;

    // config
    public boolean pullRefreshEnabled;
    public boolean loadMoreEnabled;
    public boolean keepRefreshEnabled;
    public boolean stickyHeaderEnabled;
    public boolean scrollTopEnabled;
    public boolean autoRefresh;
    /**
     * True until the first setRefreshing(true) call, which then takes the one-time auto-refresh
     * path.
     */
    public boolean pendingFirstRefresh = true;
    public boolean showRefreshIndicator;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_list_base;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Hooks are read once here, so later changes to what they return have no effect.
        // keepRefreshEnabled also forces pull-to-refresh on.
        super.onCreate(bundle);
        // read configs
        autoRefresh = isAutoRefresh();
        keepRefreshEnabled = isKeepRefreshEnabled();
        loadMoreEnabled = isLoadMoreEnabled();
        pullRefreshEnabled = keepRefreshEnabled || isPullRefreshEnabled();
        pageSize = getPageSize();
        errorType = getDefaultErrorType();
        backgroundColor = getDefaultBackgroundColor();
        stickyHeaderEnabled = isStickyHeaderEnabled();
        scrollTopEnabled = isScrollTopEnabled();
        showRefreshIndicator = shouldShowRefreshIndicator();
    }

    @Override
    public void onAdd() {
        // ignore
    }

    @Override
    public void initData() {
        // setRefreshing posts the first refreshData when autoRefresh is set, so this call starts
        // the first load.
        if (autoRefresh) {
            setRefreshing(true);
        }

    }

    @Override
    public void initViews(View rootView) {
        // find views
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        errorContainer = rootView.findViewById(R.id.ll_error_container);
        stickyHeader = rootView.findViewById(R.id.stick_header);
        scrollTopButton = rootView.findViewById(R.id.btn_scroll_top);
        timeLinePanel = rootView.findViewById(R.id.time_line_panel);
        bottomPanel = rootView.findViewById(R.id.bottom_panel);
        topPanel = rootView.findViewById(R.id.top_panel);

        swipeRefreshLayout.setBackgroundColor(backgroundColor);
        scrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onScrollTopClick(scrollTopButton);
            }
        });

        // The adapter must exist before items is taken from it; both fields then share one list.
        adapter = createAdapter();

        items = adapter.getData();

        // The same layout manager goes to the adapter below, which reads visible positions from it
        // to find the footer.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        if (hasItemDecoration()) {
            int divider = getDividerHeight();
            // Heights of zero or less are raised to 1.
            recyclerView.addItemDecoration(new VerticalItemDecoration(
                    divider <= 0 ? 1 : divider, ContextCompat.getColor(getContext(), R.color.color_background_gray), getDividerPaddingStart(), getDividerPaddingEnd()));
        }
        recyclerView.setAdapter(adapter);

        // set data
        swipeRefreshLayout.setEnabled(pullRefreshEnabled);
        if (pullRefreshEnabled) {
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        // Only with load-more does the adapter get a listener and a RecyclerView. Without it, the
        // adapter's footer-updating methods must not be called.
        if (loadMoreEnabled) {
            adapter.setLoadMoreEnabled(true);
            adapter.setLoadMoreListener(this);
            adapter.setRecyclerView(recyclerView);
        }

        if (getTopPadding() > 0) {
            swipeRefreshLayout.setPadding(0, UiUtils.dpToPx(getResources(), getTopPadding()), 0, 0);
        }
        // Shown only when both flags are true. Later, scrollListener sets visibility from
        // scrollTopEnabled and scroll position alone.
        scrollTopButton.setVisibility(!scrollTopEnabled || !isScrollTopAllowed() ? View.GONE : View.VISIBLE);
        adapter.setAlwaysShowFooter(isAlwaysShowFooter());
        adapter.setLayoutManager(layoutManager);

        // listeners
        recyclerView.addOnScrollListener(scrollListener);

        if (!stickyHeaderEnabled) {// force hide
            stickyHeader.setVisibility(View.GONE);
        }
    }

    public final void refreshData() {
        // Starts again from page 1 and clears the finished state, so the footer can load again
        // after refresh.
        pageIndex = 1;
        adapter.clearLoadComplete();
        if (keepRefreshEnabled) {
            adapter.setLoadMoreEnabled(loadMoreEnabled);
        }
        this.timeLinePanel.setVisibility(isTimeLinePanelVisible() ? View.VISIBLE : View.GONE);
        this.errorContainer.setVisibility(View.GONE);
        refreshing = true;
        refreshObservable = createRefreshObservable();
        refreshDisposable = refreshObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<T>>() {
                    @Override
                    public void accept(List<T> data) {
                        setRefreshing(false); // update UI
                        // Without keepRefreshEnabled, pull-to-refresh stays off after a successful
                        // refresh.
                        swipeRefreshLayout.setEnabled(keepRefreshEnabled);
                        recyclerView.setVisibility(View.VISIBLE);

                        // Replace mode: the list is emptied first, and an empty result shows the
                        // error view.
                        if (isClearOnRefresh()) {
                            items.clear();

                            if (data == null || data.isEmpty()) {
                                showErrorView(errorType);
                            } else {
                                // Merge mode puts new rows ahead of old ones, e.g. old [c, d] plus
                                // new [a, b] gives [a, b, c, d]; the error view shows only if the
                                // list is still empty.
                                items.addAll(0, data);
                                recyclerView.scrollToPosition(0);
                            }
                        } else {
                            if (data != null && !data.isEmpty()) {
                                items.addAll(0, data);
                            }

                            if (items.isEmpty()) {
                                showErrorView(errorType);
                            }
                        }

                        onRefreshFinished(items);
                        // Notifies the adapter before onListUpdated, so the footer reflects the
                        // new rows before it is marked finished.
                        adapter.notifyDataSetChanged();
                        onDataLoaded(BaseListFragment.this, data, items.size());
                    }
                }, exceptionHandler);
    }

    @Override
    public void onRefresh() {
        // Shows the indicator; the first call goes through setRefreshing's one-time branch.
        setRefreshing(true);
        refreshData();
    }

    /**
     * 创建一个 ErrorLayout
     */
    public final ErrorLayout createErrorLayout() {
        // Inflated with errorContainer for layout params only; addErrorView attaches it.
        ErrorLayout errorLayout = (ErrorLayout) LayoutInflater.from(
                getContext()).inflate(R.layout.include_error_layout,
                errorContainer, false);
        errorLayout.setBackgroundColor(backgroundColor);
        errorLayout.setListener(this);
        return errorLayout;
    }

    /**
     * Ends both streams so their callbacks stop changing the list and views.
     */
    public void disposeSubscriptions() {
        RxUtils.dispose(refreshDisposable);
        RxUtils.dispose(loadMoreDisposable);
    }

    /**
     * 完整的Item列表更新后
     *
     * @param list     新更新的数据
     * @param listSize 全部数据量
     */
    public final void onListUpdated(List<T> list, int listSize) {
        // Ignored before initViews has created the adapter. A null load-complete text keeps the
        // adapter's previous text.
        if (adapter == null) return;
        adapter.setLoadCompleteText(getLoadCompleteText());

        // Paging finishes when the new batch is null or empty, or the total equals lastListSize.
        // For example, a replace refresh returning nothing gives total 0, which equals the
        // starting lastListSize of 0.
        if (list == null || list.isEmpty() || lastListSize == listSize) {
            if (loadMoreEnabled) {
                adapter.setLoadComplete();
            }
        }
    }

    public List<T> getItems() {
        return items;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * These defaults are read only in onCreate; subclasses override them to change the behaviour.
     */
    public boolean isAutoRefresh() {
        return false;
    }

    public boolean isLoadMoreEnabled() {
        return false;
    }

    public boolean isKeepRefreshEnabled() {
        return false;
    }

    public boolean isPullRefreshEnabled() {
        return true;
    }

    public boolean isScrollTopEnabled() {
        return false;
    }

    public boolean isScrollTopAllowed() {
        return false;
    }

    public boolean hasItemDecoration() {
        return false;
    }

    public boolean shouldShowRefreshIndicator() {
        return true;
    }

    public boolean isStickyHeaderEnabled() {
        return false;
    }

    public boolean isTimeLinePanelVisible() {
        return false;
    }

    public abstract BaseListAdapter<T> createAdapter();

    public abstract Observable<List<T>> createRefreshObservable();

    /**
     * Returning null makes onLoadMore return without sending a request.
     */
    public Observable<List<T>> createLoadMoreObservable() {
        return null;
    }

    public void onRefreshFinished(List<T> allItems) { }

    public void onLoadMoreFinished(List<T> allItems) { }

    public void onStickyHeaderTextChanged(String text) { }

    public String getLoadCompleteText() {
        return null;
    }

    public boolean isAlwaysShowFooter() {
        return false;
    }

    /**
     * True replaces the list on refresh; false puts new rows ahead of the existing ones.
     */
    public boolean isClearOnRefresh() {
        return true;
    }

    public ErrorType getDefaultErrorType() {
        return ErrorType.Companion.getNoData();
    }

    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    public int getDividerHeight() {
        return 1;
    }

    public int getDividerPaddingStart() {
        return 0;
    }

    public int getDividerPaddingEnd() {
        return 0;
    }

    @Override
    public final void onLoadMore() {
        // Raised before the observable is built, so createLoadMoreObservable can read the page to
        // fetch, e.g. 1 after a refresh becomes 2.
        pageIndex++;
        // Load-more errors are then shown in the footer, not as a refresh error.
        refreshing = false;
        loadMoreObservable = createLoadMoreObservable();
        if (loadMoreObservable == null) return;
        loadMoreDisposable = loadMoreObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<T>>() {
                    @Override
                    public void accept(List<T> data) {
                        // Hides the footer spinner first. An empty page only logs, and
                        // onListUpdated then marks paging finished.
                        adapter.cancelLoadMore(); // update UI
                        if (data == null || data.isEmpty()) {
                            LogUtil.logWarning(BaseListFragment.class.toString(),
                                    "已经到底了");
                        } else {
                            items.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                        onLoadMoreFinished(items);
                        onDataLoaded(BaseListFragment.this, data, items.size());
                    }
                }, exceptionHandler);
    }

    public void onScrollTopClick(View v) {
        LogUtil.logVerbose(BaseListFragment.class.getName(), v.toString());
    }

    public int getTopPadding() {
        return 0;
    }

    public void logError(final Throwable t) {
        LogUtil.logException(t);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops callbacks from touching views after they are destroyed.
        RxUtils.dispose(refreshDisposable);
        RxUtils.dispose(loadMoreDisposable);
    }

    public void showError(Throwable throwable) {
        ShowErrorHelper.showErrorToastOfType(getActivity(), throwable, errorType);
    }

    public void showErrorView(ErrorType errorType) {
        // Does nothing until initViews has found the views.
        if (recyclerView != null && errorContainer != null) {
            recyclerView.setVisibility(View.GONE);
            this.timeLinePanel.setVisibility(View.GONE);
            addErrorView(errorType);
        }
    }

    public final void addErrorView(ErrorType errorType) {
        // Only one error view is shown at a time.
        errorContainer.removeAllViews();

        // The Blank type uses the subclass view from createCustomErrorView, which must be
        // overridden to return a view for that case.
        if (ErrorType.Companion.getBlank() == errorType) {
            errorContainer.addView(createCustomErrorView(errorContainer));
        } else {
            ErrorLayout errorLayout = createErrorLayout();
            errorLayout.setData(errorType);
            errorContainer.addView(errorLayout);
        }
        errorContainer.setVisibility(View.VISIBLE);
    }

    public View createCustomErrorView(ViewGroup parent) {
        return null;
    }

    public void showErrorPanel(ErrorType errorType) {
        // Same steps as showErrorView: hides the list and timeline panel, then replaces the error
        // content.
        if (recyclerView != null && errorContainer != null) {
            recyclerView.setVisibility(View.GONE);
            this.timeLinePanel.setVisibility(View.GONE);
            addErrorView(errorType);
        }
    }

    public void setRefreshing(boolean isRefreshing) {
        if (swipeRefreshLayout == null) {
            return;
        }
        // Pull-to-refresh is turned off while a refresh runs and back on after it, if it is
        // enabled.
        swipeRefreshLayout.setEnabled(!isRefreshing && pullRefreshEnabled);

        // On the first refresh with autoRefresh, the indicator and refreshData are posted so they
        // run after the layout is attached. Without autoRefresh only the indicator is set, and the
        // caller starts the request.
        if (pendingFirstRefresh && isRefreshing) {
            pendingFirstRefresh = false;
            if (autoRefresh) {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(showRefreshIndicator);
                        refreshData();
                    }
                });
            } else {
                swipeRefreshLayout.setRefreshing(showRefreshIndicator);
            }
        } else {
            swipeRefreshLayout.setRefreshing(showRefreshIndicator && isRefreshing);
        }
    }

    public void setLastListSize(int lastListSize) {
        this.lastListSize = lastListSize;
    }

    public NetworkExceptionHandler exceptionHandler = new NetworkExceptionHandler() {
        @Override
        public void onError(Throwable t) {
            // A refresh error shows a toast and stops the indicator. Pull-to-refresh is turned
            // back on unless keepRefreshEnabled is set.
            if (refreshing) {
                showError(t);
                setRefreshing(false);
                if (!keepRefreshEnabled && swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(true);
                }
            } else {
                // Undoes onLoadMore's page step. updateFooter then shows the message and resets
                // loading, so the next footer bind after a downward scroll asks again.
                pageIndex--;
                // update UI
                adapter.updateFooter(ShowErrorHelper.getErrorType(t).getErrorMessage());
                logError(t);
            }
        }

        @Override
        public void doAfterLogin() {
            // Lowered first because onLoadMore raises it again, e.g. failed page 3 goes to 2 and
            // onLoadMore asks for 3. refreshData sets page 1 anyway.
            pageIndex--;
            if (refreshing){
                refreshData();
            }else {
                onLoadMore();
            }
        }
    };

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx,
                               final int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

            // update scroll top button's visibility
            scrollTopButton.setVisibility((scrollTopEnabled && firstVisibleItem > 6) ? View.VISIBLE
                    : View.GONE);

            if (!stickyHeaderEnabled) {
                return;
            }
            // The row under the header's center at the top gives the header text through its
            // content description. With no such row or description, the header is hidden.
            final View stickView = recyclerView.findChildViewUnder(stickyHeader.getMeasuredWidth() / 2, 0);

            if (stickView != null && stickView.getContentDescription() != null) {
                onStickyHeaderTextChanged(String.valueOf(stickView.getContentDescription()));
                stickyHeader.setVisibility(View.VISIBLE);
                LogUtil.logVerbose(BaseListFragment.class.getSimpleName(), "1显示");
                // The row just below the header's bottom edge drives the push-up effect; its tag
                // must be an Integer.
                View nextUnderView = recyclerView.findChildViewUnder(stickyHeader.getMeasuredWidth() / 2, stickyHeader.getMeasuredHeight() + 1);
                if (nextUnderView == null || nextUnderView.getTag() == null) {
                    return;
                }
                int tag = (int) nextUnderView.getTag();

                // How far the header must move up to sit on top of that row, e.g. header height 40
                // and row top 30 give -10.
                int dealtY = nextUnderView.getTop() - stickyHeader.getMeasuredHeight();
                if (tag == 2) {
                    LogUtil.logVerbose(BaseListFragment.class.getSimpleName(), "2显示" + stickyHeader.getVisibility());
                    stickyHeader.setTranslationY(nextUnderView.getTop() > 0 ? dealtY : 0);
                } else if (tag == 1) {
                    LogUtil.logVerbose(BaseListFragment.class.getSimpleName(), "2显示" + stickyHeader.getVisibility());
                    stickyHeader.setTranslationY(nextUnderView.getTop() > 0 ? dealtY : 0);
                } else if (tag == 3) {
                    // Tag 3 resets the offset. Any other tag leaves the current translation
                    // unchanged.
                    stickyHeader.setTranslationY(0);
                    LogUtil.logVerbose(BaseListFragment.class.getSimpleName(), "3显示" + stickyHeader.getVisibility());
                }

            } else {
                stickyHeader.setVisibility(View.GONE);
                LogUtil.logVerbose(BaseListFragment.class.getSimpleName(), "隐藏");
            }
        }
    };

    /**
     * Passes the new batch and the new total size to onListUpdated.
     */
    public static void onDataLoaded(BaseListFragment listFragment, List data, int allDataSize) {
        listFragment.onListUpdated(data, allDataSize);
    }

}
