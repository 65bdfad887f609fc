/*
 * Looks up four TextViews by resource id under the given root view and stores them in the matching
 * fields of a MonitorCompanyItemView, then clears those fields on unbind. Every lookup happens in
 * the constructor, and unbind works only once.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class MonitorCompanyItemView_ViewBinding<T extends MonitorCompanyItemView> implements Unbinder {
    protected T target;

    public MonitorCompanyItemView_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name is used only in the failure message when the id is missing or the
        // view has the wrong type.
        target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_company_name, "field 'txtCompanyName'", TextView.class);
        target.txtMonitorStatus = Utils.findRequiredViewAsType(source, R.id.txt_monitor_status, "field 'txtMonitorStatus'", TextView.class);
        target.txtMonitorDate = Utils.findRequiredViewAsType(source, R.id.txt_monitor_date, "field 'txtMonitorDate'", TextView.class);
        target.txtDivider = Utils.findRequiredViewAsType(source, R.id.txt_divider, "field 'txtDivider'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtCompanyName = null;
        target.txtMonitorStatus = null;
        target.txtMonitorDate = null;
        target.txtDivider = null;

        this.target = null;
    }
}
