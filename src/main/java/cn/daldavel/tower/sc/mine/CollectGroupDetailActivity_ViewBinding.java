/*
 * Connects the activity's view fields to the inflated layout. The constructor looks up each view
 * by id and casts it, and findRequiredViewAsType fails with the quoted field name when a view is
 * missing or has another type. unbind clears the same fields and drops the target so the activity
 * no longer holds the views.
 */
package cn.daldavel.tower.sc.mine;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class CollectGroupDetailActivity_ViewBinding<T extends CollectGroupDetailActivity> implements Unbinder {
    protected T target;

    public CollectGroupDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
        target.moreOperate = Utils.findRequiredViewAsType(source, R.id.con_more_operate, "field 'moreOperate'", ConstraintLayout.class);
        target.llOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'llOperate'", LinearLayout.class);
        target.changeGroupName = Utils.findRequiredViewAsType(source, R.id.tv_change_group_name, "field 'changeGroupName'", TextView.class);
        target.editFirm = Utils.findRequiredViewAsType(source, R.id.tv_edit_firm, "field 'editFirm'", TextView.class);
        target.deleteGroup = Utils.findRequiredViewAsType(source, R.id.tv_delete_group, "field 'deleteGroup'", TextView.class);
        target.selectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'selectAll'", TextView.class);
        target.moveCollect = Utils.findRequiredViewAsType(source, R.id.tv_move_collect, "field 'moveCollect'", TextView.class);
        target.deleteCollect = Utils.findRequiredViewAsType(source, R.id.tv_delete_collect, "field 'deleteCollect'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.constraintLayout = null;
        target.moreOperate = null;
        target.llOperate = null;
        target.changeGroupName = null;
        target.editFirm = null;
        target.deleteGroup = null;
        target.selectAll = null;
        target.moveCollect = null;
        target.deleteCollect = null;

        // Clearing target marks this binding as used, which the check above relies on.
        this.target = null;
    }
}
