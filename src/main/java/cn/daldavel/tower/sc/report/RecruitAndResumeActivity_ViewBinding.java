/*
 * Fills and clears the activity's five @BindView fields: the constructor finds each view by id in
 * source and casts it to the field's type, and unbind nulls the same fields and then its own
 * target reference. The activity keeps this Unbinder from ButterKnife.bind and calls unbind in
 * onDestroy.
 */
package cn.daldavel.tower.sc.report;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.core.view.MyTabIndicator;
import cn.daldavel.core.view.widget.ErrorLayout;
import cn.daldavel.tower.sc.R;

public class RecruitAndResumeActivity_ViewBinding<T extends RecruitAndResumeActivity>
        implements Unbinder {
    protected T target;

    /**
     * Each lookup is required, so a missing or wrongly typed view throws, and the quoted field
     * name appears in that error.
     */
    public RecruitAndResumeActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // 下拉刷新布局
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(
                source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'",
                SwipeRefreshLayout.class);
        // 用来切换报告的TabLayout
        target.mTabLayout = Utils.findRequiredViewAsType(
                source, R.id.tab_indicator, "field 'mTabLayout'", MyTabIndicator.class);
        // 切换报告使用的ViewPager
        target.viewPager = Utils.findRequiredViewAsType(
                source, R.id.view_pager, "field 'viewPager'", ViewPager.class);

        target.errorLayout = Utils.findRequiredViewAsType(
                source, R.id.error_layout, "field 'errorLayout'", ErrorLayout.class);
        target.contentPanel = Utils.findRequiredViewAsType(
                source, R.id.content_panel, "field 'contentPanel'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.swipeRefreshLayout = null;
        target.mTabLayout = null;
        target.viewPager = null;
        target.errorLayout = null;
        target.contentPanel = null;

        this.target = null;
    }
}
