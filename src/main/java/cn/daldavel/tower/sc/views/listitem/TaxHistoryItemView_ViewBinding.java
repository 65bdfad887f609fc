/*
 * Connects the four annotated fields of TaxHistoryItemView to views under its inflated layout and
 * clears them on unbind.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class TaxHistoryItemView_ViewBinding<T extends TaxHistoryItemView> implements Unbinder {
    protected T target;

    public TaxHistoryItemView_ViewBinding(T target, View source) {
        this.target = target;

        // Each id must exist under source; a missing one throws with the quoted field label in its
        // message.
        target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_company_name, "field 'txtCompanyName'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
        target.txtDividerTop = Utils.findRequiredViewAsType(source, R.id.txt_divider_top, "field 'txtDividerTop'", TextView.class);
        target.txtDividerBottom = Utils.findRequiredViewAsType(source, R.id.txt_divider_bottom, "field 'txtDividerBottom'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled after the fields, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtCompanyName = null;
        target.txtDate = null;
        target.txtDividerTop = null;
        target.txtDividerBottom = null;

        this.target = null;
    }
}
