/*
 * Paged list screen built on BaseFragment, with a swipe-refresh list, an error layout, a sticky
 * header and a scroll-to-top button in the content area. onCreate copies the overridable hooks
 * into fields, and initViews wires the adapter and listeners from them. onRefresh loads page 1 and
 * replaces the data, while onLoadMore advances index and appends. Both share requestCallback,
 * which reads isRefreshRequest to tell which request failed. data is the adapter's own list, and
 * updateFooter ends load-more once a page comes back short or empty or totalCount is reached.
 */
package cn.daldavel.tower.sc.base;

import a.a.b.b_2;
import a.a.d.d_2;
import a.a.h_2;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldavel.core.ErrorCode;
import cn.daldavel.core.base.LoadMoreAdapter;
import cn.daldavel.core.base.listener.OnLoadMoreListener;
import cn.daldavel.core.error.ErrorMessages;
import cn.daldavel.core.util.DensityUtils;
import cn.daldavel.core.util.RxUtils;
import cn.daldavel.core.util.ThemeColors;
import cn.daldavel.core.view.widget.ErrorLayout;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.net.RequestCallback;
import cn.daldavel.tower.sc.views.widgets.GridDividerDecoration;

import java.util.List;

/**
 * Only createRefreshObservable and createAdapter must be supplied; every other hook has a default.
 */
public abstract class BaseListFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener
{
    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.stick_header)
    protected FrameLayout stickHeader;
    @BindView(R.id.btn_scroll_top)
    ImageButton mBtnScrollTop;
    @BindView(R.id.time_line_panel)
    RelativeLayout timeLinePanel;
    @BindView(R.id.error_layout)
    ErrorLayout errorLayout;
    boolean loadMoreEnabled;
    boolean pullToRefresh;
    boolean refreshEnabled;
    boolean refreshOnStart;
    boolean scrollTopButtonEnabled;
    /**
     * Page number of the request in flight: onRefresh sets 1, onLoadMore increments before
     * requesting, and a failed load-more decrements so the same page is asked for again.
     */
    protected int index;
    /**
     * Copied back from getPageSize in onCreate; the default getPageSize returns this field, so it
     * stays 10 unless overridden.
     */
    protected int pageSize = 10;
    /**
     * Cleared by the first setRefreshing(true); later calls take the plain path.
     */
    boolean firstRefreshPending = true;
    /**
     * Set through setTotalCount; when the list size equals it, updateFooter ends load-more.
     */
    int totalCount = 0;
    /**
     * Set just before each request and read by requestCallback; a single flag, so the most
     * recently started request decides how an error is handled.
     */
    boolean isRefreshRequest;
    private int backgroundColor;
    b_2 refreshDisposable;
    b_2 loadMoreDisposable;
    h_2<List<T>> refreshObservable;
    h_2<List<T>> loadMoreObservable;
    protected LoadMoreAdapter<T> adapter;
    /**
     * Same list object the adapter holds, so changing it changes what the adapter shows once
     * notified.
     */
    List<T> data;
    boolean stickHeaderEnabled;
    ErrorCode errorType;

    RequestCallback requestCallback = new RequestCallback()
    {
        @Override
        public void onError(Throwable throwable)
        {
            // A failed refresh reports the error and stops the spinner; with pull-to-refresh off
            // the swipe is still re-enabled so the user can pull to retry.
            if (isRefreshRequest)
            {
                handleError(throwable);
                setRefreshing(false);
                if (!pullToRefresh && swipeRefreshLayout != null)
                    swipeRefreshLayout.setEnabled(true);
            } else
            {
                // E.g. index 3 fails and becomes 2, so the next onLoadMore requests page 3 again.
                index--;
                adapter.showLoadMoreError(ErrorMessages.from(throwable).getMessage());
                logError(throwable);
            }
        }

        @Override
        public void doAfterLogin()
        {
            // For load-more, onLoadMore's increment brings index back to the same page; for
            // refresh, onRefresh resets it to 1 anyway.
            index--;
            if (isRefreshRequest)
                onRefresh();
            else
                onLoadMore();
        }
    };

    protected boolean isStickHeaderEnabled()
    {
        return false;
    }

    public ErrorCode getDefaultErrorType()
    {
        return ErrorCode.DEFAULT;
    }

    public void setErrorType(ErrorCode errorType)
    {
        this.errorType = errorType;
    }

    public int getPageSize()
    {
        return pageSize;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The hooks are read once here, so a hook returning a different value later has no effect
        // on this instance.
        refreshOnStart = isRefreshOnStart();
        pullToRefresh = isPullToRefreshEnabled();
        loadMoreEnabled = isLoadMoreEnabled();
        // With the default isPullRefreshAllowed returning true, swiping is enabled even when
        // pull-to-refresh is off.
        refreshEnabled = pullToRefresh || isPullRefreshAllowed();
        pageSize = getPageSize();
        errorType = getDefaultErrorType();
        backgroundColor = getListBackgroundColor();
        stickHeaderEnabled = isStickHeaderEnabled();
        scrollTopButtonEnabled = isScrollTopButtonEnabled();
    }

    @Override
    public int getContentLayoutId()
    {
        return R.layout.fragment_list_base;
    }

    @Override
    public void onContentViewCreated()
    {
        // Goes through setRefreshing's first-call path, which posts the initial onRefresh.
        if (refreshOnStart)
            setRefreshing(true);
    }

    @Override
    public void initViews()
    {
        swipeRefreshLayout.setBackgroundColor(backgroundColor);
        errorLayout.setOnActionClickListener(this);
        adapter = createAdapter();
        // Taken from the adapter so both refer to one list.
        data = adapter.getData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (isItemDecorationEnabled())
        {
            // A span count of zero or less is treated as 1 for the divider.
            int spanCount = getSpanCount();
            recyclerView.a(new GridDividerDecoration(spanCount > 0 ? spanCount : 1, getDividerSpacing(), getDividerMargin(), ThemeColors.DIVIDER_COLOR, isDividerIncludeEdge(), isDividerHorizontalEnabled()));
        }
        recyclerView.setAdapter(adapter);
        // The swipe gesture is enabled only when refreshEnabled, and the listener is registered
        // only in that case.
        swipeRefreshLayout.setEnabled(refreshEnabled);
        if (refreshEnabled)
            swipeRefreshLayout.setOnRefreshListener(this);
        if (loadMoreEnabled)
        {
            adapter.setLoadMoreEnabled(true);
            adapter.setOnLoadMoreListener(this);
            // Load-more is wired to the adapter only when the hook enables it.
            adapter.attachRecyclerView(recyclerView);
        }
        if (getListPaddingTop() > 0)
        {
            // getListPaddingTop is in dp; e.g. 8 becomes DensityUtils.dp2px of 8 for the current
            // screen.
            swipeRefreshLayout.setPadding(0, DensityUtils.dp2px(getResources(), getListPaddingTop()), 0, 0);
        }
        mBtnScrollTop.setVisibility(scrollTopButtonEnabled || !isScrollTopHidden() ? View.GONE : View.VISIBLE);
        adapter.setEmptyViewEnabled(isEmptyViewEnabled());
        adapter.setLayoutManager(linearLayoutManager);
        recyclerView.a(scrollListener);
        // With the sticky header disabled it is hidden once here, and the scroll listener returns
        // before touching it.
        if (!stickHeaderEnabled)
            stickHeader.setVisibility(View.GONE);
    }

    /**
     * 滚动时控制回到顶部按钮，并根据列表顶部的条目更新悬停标题
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener()
    {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItem = layoutManager.ko();
            // Shown only when enabled and lastVisibleItem is above 6; e.g. 7 shows it, 6 hides it.
            mBtnScrollTop.setVisibility(scrollTopButtonEnabled && lastVisibleItem > 6 ? View.VISIBLE : View.GONE);
            if (!stickHeaderEnabled)
                return;
            // Probes the child under the horizontal centre of the sticky header at the very top;
            // its content description carries the header text.
            View viewAtLocationTop = recyclerView.findChildViewUnder(stickHeader.getMeasuredWidth() / 2, 0);
            // No child there, or a child without a description, hides the sticky header.
            if (viewAtLocationTop == null || viewAtLocationTop.getContentDescription() == null)
            {
                stickHeader.setVisibility(View.GONE);
                return;
            }
            String formatDate = String.valueOf(viewAtLocationTop.getContentDescription());
            updateStickHeader(formatDate);
            stickHeader.setVisibility(View.VISIBLE);
            // Probes one pixel below the header's bottom edge to find the item sliding up
            // underneath it.
            View topView = recyclerView.findChildViewUnder(stickHeader.getMeasuredWidth() / 2, stickHeader.getMeasuredHeight() + 1);
            if (topView != null && topView.getTag() != null)
            {
                // The tag is cast to int, so items that set a tag there must tag with an Integer.
                int viewType = (int) topView.getTag();
                final int SECOND = 1;
                final int THIRD = 2;
                final int LAST = 3;
                // E.g. header 40 px tall and next item top at 25 gives dis -15, pushing the header
                // up 15 px; a top at or above 0 resets it to 0. Other tag values leave the
                // translation as it was.
                int dis = topView.getTop() - stickHeader.getMeasuredHeight();
                if (viewType == SECOND || viewType == THIRD)
                    stickHeader.setTranslationY(topView.getTop() > 0 ? dis : 0);
                else if (viewType == LAST)
                    stickHeader.setTranslationY(0);
            }
        }
    };

    @OnClick(R.id.btn_scroll_top)
    public void clickFloatButton()
    {
        // Only logs the button; scrolling is left to subclasses.
        logView(mBtnScrollTop);
    }

    @Override
    public final void onRefresh()
    {
        // Refresh always restarts at page 1 and resets the adapter's load-more state.
        index = 1;
        adapter.resetLoadMore();
        if (pullToRefresh)
            adapter.setLoadMoreEnabled(loadMoreEnabled);
        // Marks the request so requestCallback handles a failure as a refresh error.
        isRefreshRequest = true;
        refreshObservable = createRefreshObservable();
        refreshDisposable = refreshObservable
                .c(a.a.a.b.a_2.yC())
                .a(new d_2<List<T>>()
                {
                    @Override
                    public void accept(List<T> result)
                    {
                        setRefreshing(false);
                        swipeRefreshLayout.setEnabled(pullToRefresh);
                        recyclerView.setVisibility(View.VISIBLE);
                        timeLinePanel.setVisibility(isTimeLineVisible() ? View.VISIBLE : View.GONE);
                        errorLayout.setVisibility(View.GONE);
                        // Cleared before refilling so a refresh replaces the list rather than
                        // appending; a null or empty result shows errorType in place of the list.
                        data.clear();
                        if (result == null || result.isEmpty())
                            showErrorInPlace(errorType);
                        else
                        {
                            data.addAll(result);
                            recyclerView.ct(0);
                        }
                        // Called with the live list before the adapter is notified.
                        onDataLoaded(data);
                        adapter.notifyDataSetChanged();
                        // Given the raw result, so a null or empty page also counts as no more
                        // data.
                        updateFooter(result, data.size());
                    }
                }, requestCallback);
    }

    @Override
    public final void onLoadMore()
    {
        // Advanced before the request so index names the page being fetched.
        index++;
        isRefreshRequest = false;
        loadMoreObservable = createLoadMoreObservable();
        // With the default null source, nothing is requested.
        if (loadMoreObservable == null)
            return;
        loadMoreDisposable = loadMoreObservable
                .c(a.a.a.b.a_2.yC())
                .a(new d_2<List<T>>()
                {
                    @Override
                    public void accept(List<T> result)
                    {
                        // Completed first so the adapter leaves its loading state even for an
                        // empty page.
                        adapter.loadMoreComplete();
                        if (result == null || result.isEmpty())
                            Log.i(BaseListFragment.class.toString(), "已经到底了");
                        else
                        {
                            data.addAll(result);
                            adapter.notifyDataSetChanged();
                        }
                        // Receives the whole accumulated list, not just the new page.
                        onMoreDataLoaded(data);
                        updateFooter(result, data.size());
                    }
                }, requestCallback);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Runs after super.onDestroyView has unbound the views.
        RxUtils.dispose(refreshDisposable);
        RxUtils.dispose(loadMoreDisposable);
    }

    public void disposeRequests()
    {
        RxUtils.dispose(refreshDisposable);
        RxUtils.dispose(loadMoreDisposable);
    }

    /**
     * 首次开始刷新时，若需自动加载则等控件就绪后再开始请求
     */
    public void setRefreshing(boolean refreshing)
    {
        // Null before binding and after unbind, so calls outside the view's lifetime are ignored.
        if(swipeRefreshLayout == null)
            return;
        // Swiping is disabled while a refresh shows, so a pull cannot start a second refresh.
        swipeRefreshLayout.setEnabled(!refreshing && refreshEnabled);
        // On the first true call with refreshOnStart, the spinner and onRefresh are posted to run
        // once the layout is attached; otherwise only the spinner is shown and the caller starts
        // the request.
        if (firstRefreshPending && refreshing)
        {
            firstRefreshPending = false;
            if (refreshOnStart)
                swipeRefreshLayout.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        swipeRefreshLayout.setRefreshing(true);
                        onRefresh();
                    }
                });
            else
                swipeRefreshLayout.setRefreshing(true);
        } else
            swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void showErrorInPlace(ErrorCode errorType)
    {
        // Ignored when the views are not bound.
        if (recyclerView == null || errorLayout == null)
            return;
        errorLayout.setError(errorType);
        recyclerView.setVisibility(View.GONE);
        timeLinePanel.setVisibility(View.GONE);
    }

    public void showErrorFullScreen(ErrorCode errorType)
    {
        if (recyclerView == null || errorLayout == null)
            return;
        recyclerView.setVisibility(View.GONE);
        timeLinePanel.setVisibility(View.GONE);
        errorLayout.setError(errorType);
    }

    /**
     * The default null keeps onLoadMore from issuing any request.
     */
    public h_2<List<T>> createLoadMoreObservable()
    {
        return null;
    }

    public abstract h_2<List<T>> createRefreshObservable();

    public abstract LoadMoreAdapter<T> createAdapter();

    public int getListPaddingTop()
    {
        return 0;
    }

    public int getSpanCount()
    {
        return 1;
    }

    public int getDividerSpacing()
    {
        return 0;
    }

    public int getDividerMargin()
    {
        return 0;
    }

    public boolean isDividerIncludeEdge()
    {
        return false;
    }

    public boolean isDividerHorizontalEnabled()
    {
        return true;
    }

    public boolean isTimeLineVisible()
    {
        return false;
    }

    public void handleError(Throwable throwable)
    {
        // Uses the current errorType, which setErrorType can change.
        ErrorMessages.handle(getActivity(), throwable, errorType);
    }

    public void logError(Throwable throwable)
    {
        throwable.printStackTrace();
    }

    public void updateStickHeader(String time)
    {

    }

    public boolean isScrollTopButtonEnabled()
    {
        return false;
    }

    public boolean isScrollTopHidden()
    {
        return false;
    }

    public boolean isRefreshOnStart()
    {
        return false;
    }

    /**
     * 更新底部文字，没有更多数据时结束加载更多
     */
    private void updateFooter(List<T> result, int dataSize)
    {
        if (adapter == null)
            return;
        adapter.setFooterText(getFooterText());
        // E.g. pageSize 10 with 10 results, totalCount 0 and 20 items gives true; 7 results, or
        // totalCount 30 with 30 items, gives false.
        boolean hasMoreData = !(result == null || result.isEmpty() || result.size() < pageSize || totalCount == dataSize);
        // loadMoreEnd is called only when load-more was enabled in onCreate.
        if (!hasMoreData && loadMoreEnabled)
            adapter.loadMoreEnd();
    }

    public String getFooterText()
    {
        return null;
    }

    public boolean isPullRefreshAllowed()
    {
        return true;
    }

    public boolean isEmptyViewEnabled()
    {
        return false;
    }

    public boolean isLoadMoreEnabled()
    {
        return false;
    }

    public int getListBackgroundColor()
    {
        return Color.WHITE;
    }

    public boolean isItemDecorationEnabled()
    {
        return false;
    }

    protected boolean isPullToRefreshEnabled()
    {
        return false;
    }

    public void onDataLoaded(List<T> data)
    {

    }

    public void onMoreDataLoaded(List<T> data)
    {

    }

    public void addStickHeaderView(View view)
    {
        if (stickHeader != null)
            stickHeader.addView(view);
    }

    public void logView(View view)
    {
        Log.d(BaseListFragment.class.getName(), view.toString());
    }

    public void showContentState()
    {
        if (swipeRefreshLayout == null)
            return;
        swipeRefreshLayout.setEnabled(pullToRefresh);
        recyclerView.setVisibility(View.VISIBLE);
        timeLinePanel.setVisibility(isTimeLineVisible() ? View.VISIBLE : View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onErrorActionClick(View v)
    {
        // The error layout's action retries by showing the spinner and refreshing.
        setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onHintActionClick(View v)
    {

    }

    public FrameLayout getStickHeader()
    {
        return stickHeader;
    }

    public List<T> getData()
    {
        // Returns the live list shared with the adapter.
        return data;
    }

    public void setTotalCount(int totalCount)
    {
        // Compared with the list size in updateFooter after each page is added.
        this.totalCount = totalCount;
    }
}
