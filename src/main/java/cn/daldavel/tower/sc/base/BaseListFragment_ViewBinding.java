/*
 * Extends the base fragment binding with the list screen's views. The constructor first runs the
 * parent bindings, then finds the list views, and wires the scroll-top button to clickFloatButton
 * through a debouncing click listener. unbind clears the parent fields, then its own fields, then
 * detaches the button's listener.
 */
package cn.daldavel.tower.sc.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.core.view.widget.ErrorLayout;
import cn.daldavel.tower.sc.R;

/**
 * Covers the fields BaseListFragment declares; the base fields come from the parent binding.
 */
@SuppressWarnings("unchecked")
public class BaseListFragment_ViewBinding<T extends BaseListFragment> extends BaseFragment_ViewBinding<T> {
    private View scrollTopView;

    public BaseListFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", ErrorLayout.class);
        target.stickHeader = Utils.findRequiredViewAsType(source, R.id.stick_header, "field 'stickHeader'", FrameLayout.class);
        View view;
        // Kept as a plain View first so the same reference can get the click listener and be held
        // for unbind.
        view = Utils.findRequiredView(source, R.id.btn_scroll_top, "field 'mBtnScrollTop' and method 'clickFloatButton'");
        target.mBtnScrollTop = Utils.castView(view, R.id.btn_scroll_top, "field 'mBtnScrollTop'", ImageButton.class);
        scrollTopView = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession before
        // forwarding to clickFloatButton.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFloatButton();
            }
        });
        target.timeLinePanel = Utils.findRequiredViewAsType(source, R.id.time_line_panel, "field 'timeLinePanel'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind, which nulls this.target and throws on a second unbind, so
        // fields below are never cleared twice.
        T target = this.target;

        super.unbind();

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.errorLayout = null;
        target.stickHeader = null;
        target.mBtnScrollTop = null;
        target.timeLinePanel = null;

        // Detaching the listener drops the button's reference to the fragment held by the
        // anonymous listener.
        scrollTopView.setOnClickListener(null);
        scrollTopView = null;
    }
}
