/*
 * Binds RegisterPerfectInfoActivity's annotated view fields to views found by id, and clears them
 * in unbind. This pairs with ButterKnife.bind in onCreate and unbinder.unbind in onDestroy.
 */
package cn.daldavel.tower.sc.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.views.widgets.ClearEditText;
import cn.daldavel.tower.sc.views.widgets.CustomNormalButton;

public class RegisterPerfectInfoActivity_ViewBinding<T extends RegisterPerfectInfoActivity> implements Unbinder {
    protected T target;

    public RegisterPerfectInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails while binding if the id is missing from the layout or the view has
        // another class.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_ver_code_back, "field 'btnBack'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'userName'", ClearEditText.class);
        target.firmName = Utils.findRequiredViewAsType(source, R.id.edit_firm_name, "field 'firmName'", TextView.class);
        target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete_register, "field 'btnComplete'", CustomNormalButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Once cleared, the binding cannot be unbound again; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.btnBack = null;
        target.userName = null;
        target.firmName = null;
        target.btnComplete = null;

        this.target = null;
    }
}
