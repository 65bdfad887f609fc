/*
 * Binds ReportHomeFragment's recycler view from the inflated layout, on top of the base fragment's
 * bindings, and clears the field again in unbind.
 */
package cn.daldavel.tower.sc.report.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;

public class ReportHomeFragment_ViewBinding<T extends ReportHomeFragment> extends BaseFragment_ViewBinding<T> {
    public ReportHomeFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // The field is cleared after super.unbind, through the target that was captured before it.
        target.recyclerView = null;
    }
}
