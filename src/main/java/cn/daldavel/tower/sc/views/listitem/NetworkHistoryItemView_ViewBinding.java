/*
 * Looks up the eight TextViews of a NetworkHistoryItemView under the given root view and stores
 * them in its fields. These are the name, date, four count fields and two dividers. The
 * constructor fails if any id is missing or has the wrong type. unbind nulls every field and then
 * the target, and a second unbind throws.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class NetworkHistoryItemView_ViewBinding<T extends NetworkHistoryItemView> implements Unbinder {
    protected T target;

    public NetworkHistoryItemView_ViewBinding(T target, View source) {
        this.target = target;

        target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_company_name, "field 'txtCompanyName'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
        target.txtPersonalShareholder = Utils.findRequiredViewAsType(source, R.id.txt_personal_shareholder, "field 'txtPersonalShareholder'", TextView.class);
        target.txtCompanyShareholder = Utils.findRequiredViewAsType(source, R.id.txt_company_shareholder, "field 'txtCompanyShareholder'", TextView.class);
        target.txtCompanyExecutives = Utils.findRequiredViewAsType(source, R.id.txt_company_executives, "field 'txtCompanyExecutives'", TextView.class);
        target.txtCompanyInvest = Utils.findRequiredViewAsType(source, R.id.txt_company_invest, "field 'txtCompanyInvest'", TextView.class);
        // Both dividers must exist, because bindData always sets the visibility of each one.
        target.txtDividerTop = Utils.findRequiredViewAsType(source, R.id.txt_divider_top, "field 'txtDividerTop'", TextView.class);
        target.txtDividerBottom = Utils.findRequiredViewAsType(source, R.id.txt_divider_bottom, "field 'txtDividerBottom'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already cleared and stops with an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtCompanyName = null;
        target.txtDate = null;
        target.txtPersonalShareholder = null;
        target.txtCompanyShareholder = null;
        target.txtCompanyExecutives = null;
        target.txtCompanyInvest = null;
        target.txtDividerTop = null;
        target.txtDividerBottom = null;

        // Clearing target last ensures that the null check above catches any later unbind call.
        this.target = null;
    }
}
