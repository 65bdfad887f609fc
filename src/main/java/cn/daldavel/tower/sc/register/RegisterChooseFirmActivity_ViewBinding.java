/*
 * Binds RegisterChooseFirmActivity's annotated view fields to views found by id. The constructor
 * assigns each field from the source view. unbind nulls them again and can succeed once per
 * binding.
 */
package cn.daldavel.tower.sc.register;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.views.widgets.ClearEditText;

public class RegisterChooseFirmActivity_ViewBinding<T extends RegisterChooseFirmActivity> implements Unbinder {
    protected T target;

    public RegisterChooseFirmActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A view missing from the layout, or of the wrong class, fails here while binding, not
        // later when used.
        target.companyName = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'companyName'", ClearEditText.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnCancel'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.ll_company_container, "field 'container'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.companyName = null;
        target.btnCancel = null;
        target.container = null;
        target.recyclerView = null;

        this.target = null;
    }
}
