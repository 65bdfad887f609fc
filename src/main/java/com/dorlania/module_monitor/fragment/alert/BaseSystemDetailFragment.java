/*
 * Base for the alert-rule detail list screens, where each subclass supplies only an adapter and
 * one paged query. The rule context is read from the fragment arguments in onCreate. Refresh and
 * load-more both return the subclass's createDataObservable(), which reads the inherited pageIndex
 * and pageSize when it is built. A scroll listener added in initViews toggles the shadow and, for
 * subclasses that enable it, drives the sticky header. It sets the header's text, visibility and
 * vertical offset from the rows under it. Errors are routed through one final showError.
 */
package com.dorlania.module_monitor.fragment.alert;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.network.ShowErrorHelper;

import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.adapter.AlertAnalysisDetailBaseAdapter;

import io.reactivex.Observable;

import java.util.List;

public abstract class BaseSystemDetailFragment<T> extends BaseListFragment<T> implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * These four fields are filled in onCreate. Every subclass passes them to its adapter, and its
     * query uses ruleId and companyInfo's monitor id, so they must be set before either is built.
     */
    public CompanyInfo companyInfo;
    public long ruleId;
    public String ruleName;
    public String ruleDesc;

    /**
     * The shadow shows once the first visible position is 1 or more. The sticky header work below runs only when
     * isStickyHeaderEnabled() is true.
     */
    public RecyclerView.OnScrollListener stickyHeaderScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast assumes the list uses a LinearLayoutManager, or a subclass of it; any other
            // layout manager throws ClassCastException on the first scroll.
            int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            setShadowVisible(position >= 1 ? true : false);
            if (!isStickyHeaderEnabled()) return;
            stickyHeader.setVisibility(position >= 1 ? View.VISIBLE : View.GONE);
            stickyHeader.setSelected(position >= 1 ? true : false);
            //在行居中的位置，找到的View
            View childUnderCenterOfLine = recyclerView.findChildViewUnder(
                    stickyHeader.getMeasuredWidth()  / 2f, 5);
            // A row sends its text to the header through its content description, probed 5 px
            // below the list top. Rows with no description leave the header text as it was.
            if (childUnderCenterOfLine != null && childUnderCenterOfLine.getContentDescription() != null) {
                onStickyHeaderTextChanged(String.valueOf(childUnderCenterOfLine.getContentDescription()));
            }

            // 获取在recyclerView中第一个可见的View
            View firstViewInList = recyclerView.findChildViewUnder(
                    stickyHeader.getMeasuredWidth() / 2f, // 行居中的宽度=行的宽度（列表宽度）/2
                    stickyHeader.getMeasuredHeight() + 1);
            // The probe sits one pixel below the header's bottom edge. The row found there must
            // carry an Integer tag, because the cast fails for any other tag type.
            if (firstViewInList != null && firstViewInList.getTag() != null) {
                int firstPosition = (int) firstViewInList.getTag();
                // 计算分组标题栏对顶的偏移
                int topOffset = firstViewInList.getTop() - stickyHeader
                        .getMeasuredHeight();
                // The tag names a row kind; for tags 1 and 2 the header is pushed up by the row's
                // top. Example: header height 40 and row top 30 give topOffset -10, so the header
                // moves up 10 px. A top of 0 or less resets it to 0.
                if (firstPosition == 2 || firstPosition == 1) {
                    stickyHeader.setTranslationY(firstViewInList.getTop() > 0 ? topOffset : 0);
                } else if (firstPosition == 3) {
                    // Tag 3 resets the offset. Any other tag leaves the last translation in place.
                    stickyHeader.setTranslationY(0);
                }
            }
        }
    };




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        companyInfo = bundle.getParcelable("BUNDLE_KEY_COMPANY_INFO");
        ruleId = bundle.getLong("BUNDLE_KEY_RULE_ID");
        ruleName = bundle.getString("BUNDLE_KEY_RULE_NAME");
        ruleDesc = bundle.getString("BUNDLE_KEY_RULE_DESC");
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // The listener is added once per view creation. It reads stickyHeader, which the sticky
        // subclasses fill with their own layout after this super call.
        recyclerView.addOnScrollListener(stickyHeaderScrollListener);
        // Only adapters of this type get the header color. Others are left unchanged.
        if (adapter instanceof AlertAnalysisDetailBaseAdapter){
            ((AlertAnalysisDetailBaseAdapter) adapter).setHeaderBackgroundColor(getHeaderBackgroundColor());
        }
    }


    /**
     * Subclasses can override this to tint the adapter's header. The default is the gray
     * background resource.
     */
    public int getHeaderBackgroundColor(){
        return ContextCompat.getColor(getContext(),R.color.color_background_gray);

    }

    @Override
    public final boolean isAutoRefresh() {
        return true;
    }

    @Override
    public final boolean isLoadMoreEnabled() {
        return true;
    }


    /**
     * Marked final, along with load-more, so both paths run the same subclass query. They differ
     * only in the pageIndex value at the moment of the call.
     */
    @Override
    public final Observable<List<T>> createRefreshObservable() {
        return createDataObservable();
    }

    @Override
    public final Observable<List<T>> createLoadMoreObservable() {
        return createDataObservable();
    }

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(),R.color.color_background_gray);
    }

    public abstract Observable<List<T>> createDataObservable();

    /**
     * The throwable is resolved with the NoData error type as the second argument, and the panel
     * shows the resolved type. Being final, subclasses cannot change this.
     */
    @Override
    public final void showError(Throwable throwable) {
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.Companion.getNoData()));
    }

    /**
     * Only subclasses that inflate content into stickyHeader should return true. The scroll
     * listener skips all header work otherwise.
     */
    @Override
    public boolean isStickyHeaderEnabled() {
        return false;
    }
}
