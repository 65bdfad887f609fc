/*
 * Connects the six annotated fields of TimeLineItemView to views under its inflated layout and
 * clears them on unbind.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.views.widgets.EllipsizeTextView;

public class TimeLineItemView_ViewBinding<T extends TimeLineItemView> implements Unbinder {
    protected T target;

    public TimeLineItemView_ViewBinding(T target, View source) {
        this.target = target;

        // Both text fields are looked up as EllipsizeTextView, so the views with these ids must be
        // that widget type or the lookup fails.
        target.txtTile = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTile'", EllipsizeTextView.class);
        target.txtAbstract = Utils.findRequiredViewAsType(source, R.id.txt_abstract, "field 'txtAbstract'", EllipsizeTextView.class);
        target.txtCompanyType = Utils.findRequiredViewAsType(source, R.id.txt_company_type, "field 'txtCompanyType'", TextView.class);
        // Every id here is required; a missing one fails with a message quoting the field label.
        target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_company_name, "field 'txtCompanyName'", TextView.class);
        target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
        target.txtUpdateTime = Utils.findRequiredViewAsType(source, R.id.txt_update_time, "field 'txtUpdateTime'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Clearing target last makes a second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtTile = null;
        target.txtAbstract = null;
        target.txtCompanyType = null;
        target.txtCompanyName = null;
        target.txtStatus = null;
        target.txtUpdateTime = null;

        this.target = null;
    }
}
