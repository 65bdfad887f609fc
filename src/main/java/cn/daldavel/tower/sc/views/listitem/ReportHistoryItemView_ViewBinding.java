/*
 * Implements ButterKnife's Unbinder for ReportHistoryItemView: the constructor resolves each of
 * the six views under source by id into target's fields, and unbind sets them back to null and
 * releases target.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class ReportHistoryItemView_ViewBinding<T extends ReportHistoryItemView> implements Unbinder {
    protected T target;

    public ReportHistoryItemView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws with the field name in its message when the id is missing or the view
        // is not a TextView.
        target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_company_name, "field 'txtCompanyName'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
        target.txtRegisterDate = Utils.findRequiredViewAsType(source, R.id.txt_register_date, "field 'txtRegisterDate'", TextView.class);
        target.txtDividerTop = Utils.findRequiredViewAsType(source, R.id.txt_divider_top, "field 'txtDividerTop'", TextView.class);
        target.txtDividerBottom = Utils.findRequiredViewAsType(source, R.id.txt_divider_bottom, "field 'txtDividerBottom'", TextView.class);
        target.txtRegisterAddress = Utils.findRequiredViewAsType(source, R.id.txt_register_address, "field 'txtRegisterAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, since target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtCompanyName = null;
        target.txtDate = null;
        target.txtRegisterDate = null;
        target.txtDividerTop = null;
        target.txtDividerBottom = null;
        target.txtRegisterAddress = null;

        this.target = null;
    }
}
