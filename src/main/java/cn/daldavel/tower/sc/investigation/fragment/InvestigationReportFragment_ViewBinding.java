/*
 * Copies the six views that carry the fragment's @BindView ids from the inflated layout into the
 * fragment's fields, and sets those fields back to null on unbind.
 */
package cn.daldavel.tower.sc.investigation.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import cn.daldavel.core.view.widget.ErrorLayout;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;

public class InvestigationReportFragment_ViewBinding<T extends InvestigationReportFragment> extends BaseFragment_ViewBinding<T> {

    public InvestigationReportFragment_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if an id is missing or its view has the wrong type; the
        // quoted field name is used in that error message.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", ErrorLayout.class);
        target.bottomPanel = Utils.findRequiredViewAsType(source, R.id.bottom_panel, "field 'bottomPanel'", LinearLayout.class);
        target.btnBasic = Utils.findRequiredViewAsType(source, R.id.btn_basic, "field 'btnBasic'", LinearLayout.class);
        target.btnRisk = Utils.findRequiredViewAsType(source, R.id.btn_risk, "field 'btnRisk'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local before super.unbind(), so the fields below are cleared on that
        // instance whatever the superclass does to this.target.
        T target = this.target;
        super.unbind();

        // The fragment's null checks on errorLayout rely on this clearing to skip UI updates after
        // the view is gone.
        target.swipeRefreshLayout = null;
        target.viewPager = null;
        target.errorLayout = null;
        target.bottomPanel = null;
        target.btnBasic = null;
        target.btnRisk = null;
    }
}
