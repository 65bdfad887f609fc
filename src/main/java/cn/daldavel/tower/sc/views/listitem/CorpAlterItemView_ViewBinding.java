/*
 * Binds the fields of a CorpAlterItemView by id from a source view and wires the txt_more view to
 * the target's flodInfo. Each lookup fails when the id is missing or the view has another type, so
 * every listed id must exist in the item layout. The clickable view is kept in moreView so unbind
 * can remove its listener; unbind then nulls the fields and the target, and a second call throws.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class CorpAlterItemView_ViewBinding<T extends CorpAlterItemView> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener from the same view it was set on.
     */
    private View moreView;

    public CorpAlterItemView_ViewBinding(final T target, View source) {
        this.target = target;

        target.txtAlterType = Utils.findRequiredViewAsType(source, R.id.txt_alter_type, "field 'txtAlterType'", TextView.class);
        target.txtAlterBefore = Utils.findRequiredViewAsType(source, R.id.txt_alter_before, "field 'txtAlterBefore'", TextView.class);
        target.txtAlterAfter = Utils.findRequiredViewAsType(source, R.id.txt_alter_after, "field 'txtAlterAfter'", TextView.class);
        target.txtAlterTime = Utils.findRequiredViewAsType(source, R.id.txt_alter_time, "field 'txtAlterTime'", TextView.class);
        // The view is fetched once and then cast, because the same object serves as the txtMore
        // field and as the click source.
        View txtMoreView = Utils.findRequiredView(source, R.id.txt_more, "field 'txtMore' and method 'flodInfo'");
        target.txtMore = Utils.castView(txtMoreView, R.id.txt_more, "field 'txtMore'", TextView.class);
        moreView = txtMoreView;
        // The debouncing listener ignores repeat clicks that arrive in quick succession before it
        // calls flodInfo, which toggles the expanded state.
        txtMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.flodInfo();
            }
        });
        target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txt_title_1, "field 'txtTitle1'", TextView.class);
        target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txt_title_2, "field 'txtTitle2'", TextView.class);
        target.txtTitle0 = Utils.findRequiredViewAsType(source, R.id.txt_title_0, "field 'txtTitle0'", TextView.class);
        target.txtAlterTime1 = Utils.findRequiredViewAsType(source, R.id.txt_alter_time_1, "field 'txtAlterTime1'", TextView.class);
        target.txtAlertDate = Utils.findRequiredViewAsType(source, R.id.txt_alert_date, "field 'txtAlertDate'", TextView.class);
        target.alterPanel = Utils.findRequiredViewAsType(source, R.id.alter_panel, "field 'alterPanel'", RelativeLayout.class);
        // The txt_line id fills the field txtDivider, so the layout id and the field name differ.
        target.txtDivider = Utils.findRequiredViewAsType(source, R.id.txt_line, "field 'txtDivider'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtAlterType = null;
        target.txtAlterBefore = null;
        target.txtAlterAfter = null;
        target.txtAlterTime = null;
        target.txtMore = null;
        target.txtTitle1 = null;
        target.txtTitle2 = null;
        target.txtTitle0 = null;
        target.txtAlterTime1 = null;
        target.txtAlertDate = null;
        target.alterPanel = null;
        target.txtDivider = null;

        // Removing the listener before dropping the reference stops the view from calling flodInfo
        // on a target whose fields are now null.
        moreView.setOnClickListener(null);
        moreView = null;

        this.target = null;
    }
}
