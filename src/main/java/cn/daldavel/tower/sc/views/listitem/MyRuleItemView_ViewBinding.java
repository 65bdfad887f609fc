/*
 * Assigns the two TextViews of a MyRuleItemView from the given root view and nulls them again on
 * unbind, which may run only once.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class MyRuleItemView_ViewBinding<T extends MyRuleItemView> implements Unbinder {
    protected T target;

    public MyRuleItemView_ViewBinding(T target, View source) {
        this.target = target;

        // The txt_title id fills the field named txtAbstract, which holds the summary line.
        target.txtAbstract = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtAbstract'", TextView.class);
        target.txtUpdateTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtUpdateTime'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtAbstract = null;
        target.txtUpdateTime = null;

        this.target = null;
    }
}
