/*
 * Fills the nine view fields RegisterVerCodeActivity declares with @BindView and releases them
 * again. The constructor sets the activity's fields from the given root view. unbind clears those
 * fields and its own target reference, so it can run only once.
 */
package cn.daldavel.tower.sc.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.core.view.DetectDelEventEditText;
import cn.daldavel.tower.sc.R;

public class RegisterVerCodeActivity_ViewBinding<T extends RegisterVerCodeActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup by id fails, with a message naming the field, if the view is absent or of
     * another type, so a layout missing any of these ids fails at bind time.
     */
    public RegisterVerCodeActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.edt0 = Utils.findRequiredViewAsType(source, R.id.edt_0, "field 'edt0'", DetectDelEventEditText.class);
        target.edt1 = Utils.findRequiredViewAsType(source, R.id.edt_1, "field 'edt1'", DetectDelEventEditText.class);
        target.edt2 = Utils.findRequiredViewAsType(source, R.id.edt_2, "field 'edt2'", DetectDelEventEditText.class);
        target.edt3 = Utils.findRequiredViewAsType(source, R.id.edt_3, "field 'edt3'", DetectDelEventEditText.class);
        target.edt4 = Utils.findRequiredViewAsType(source, R.id.edt_4, "field 'edt4'", DetectDelEventEditText.class);
        target.edt5 = Utils.findRequiredViewAsType(source, R.id.edt_5, "field 'edt5'", DetectDelEventEditText.class);
        target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'btnSendCode'", TextView.class);
        target.phoneNumberInfo = Utils.findRequiredViewAsType(source, R.id.tv_phone_number_info, "field 'phoneNumberInfo'", TextView.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_ver_code_back, "field 'btnBack'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to its views; the activity calls
        // unbind on its stored Unbinder in onDestroy.
        target.edt0 = null;
        target.edt1 = null;
        target.edt2 = null;
        target.edt3 = null;
        target.edt4 = null;
        target.edt5 = null;
        target.btnSendCode = null;
        target.phoneNumberInfo = null;
        target.btnBack = null;

        this.target = null;
    }
}
