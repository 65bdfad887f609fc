/*
 * Looks up the six child views of a MonitorTrendsItemView under the given root view and assigns
 * them to its fields: five TextViews and the GridLayout of detail rows. unbind nulls all of them
 * and the target.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class MonitorTrendsItemView_ViewBinding<T extends MonitorTrendsItemView> implements Unbinder {
    protected T target;

    public MonitorTrendsItemView_ViewBinding(T target, View source) {
        this.target = target;

        target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_company_name, "field 'txtCompanyName'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
        // The grid must be a GridLayout, because the item view adds rows to it with
        // GridLayout.LayoutParams.
        target.gridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'gridLayout'", GridLayout.class);
        target.txtDivider = Utils.findRequiredViewAsType(source, R.id.txt_divider, "field 'txtDivider'", TextView.class);
        target.txtLine = Utils.findRequiredViewAsType(source, R.id.txt_line, "field 'txtLine'", TextView.class);
        target.txtDividerTop = Utils.findRequiredViewAsType(source, R.id.txt_divider_top, "field 'txtDividerTop'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind; the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtCompanyName = null;
        target.txtDate = null;
        target.gridLayout = null;
        target.txtDivider = null;
        target.txtLine = null;
        target.txtDividerTop = null;

        // Dropping target means this binding no longer keeps a reference to the item view.
        this.target = null;
    }
}
