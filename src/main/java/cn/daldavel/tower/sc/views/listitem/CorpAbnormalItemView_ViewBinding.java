/*
 * Binds the seven view fields of a CorpAbnormalItemView by id from a source view and clears them
 * again on unbind. Each lookup fails when the id is missing or the view has another type, so the
 * layout inflated by the target must hold all these ids. After unbind both the target's fields and
 * the stored target are null, and a second call throws.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class CorpAbnormalItemView_ViewBinding<T extends CorpAbnormalItemView> implements Unbinder {
    protected T target;

    /**
     * Lookups run in order, so the first failing id stops binding and leaves the later fields
     * unset.
     */
    public CorpAbnormalItemView_ViewBinding(T target, View source) {
        this.target = target;

        target.txtDivider = Utils.findRequiredViewAsType(source, R.id.txt_divider, "field 'txtDivider'", TextView.class);
        target.abnormalRemove = Utils.findRequiredViewAsType(source, R.id.abnormal_remove, "field 'abnormalRemove'", RelativeLayout.class);
        target.txtAddTime = Utils.findRequiredViewAsType(source, R.id.txt_add_time, "field 'txtAddTime'", TextView.class);
        target.txtAdd = Utils.findRequiredViewAsType(source, R.id.txt_add, "field 'txtAdd'", TextView.class);
        target.txtRemove = Utils.findRequiredViewAsType(source, R.id.txt_remove, "field 'txtRemove'", TextView.class);
        target.txtRemoveTime = Utils.findRequiredViewAsType(source, R.id.txt_remove_time, "field 'txtRemoveTime'", TextView.class);
        target.txtBreviary = Utils.findRequiredViewAsType(source, R.id.txt_breviary, "field 'txtBreviary'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtDivider = null;
        target.abnormalRemove = null;
        target.txtAddTime = null;
        target.txtAdd = null;
        target.txtRemove = null;
        target.txtRemoveTime = null;
        target.txtBreviary = null;

        this.target = null;
    }
}
