/*
 * Connects ForgetPasswordThreeFragment to its layout. The constructor looks up the completion
 * button and the password field by id and stores them on the fragment. unbind clears both fields
 * after the base binding's own unbind.
 */
package cn.daldavel.tower.sc.settings.fragment;

import android.view.View;

import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;
import cn.daldavel.tower.sc.views.widgets.ClearEditText;
import cn.daldavel.tower.sc.views.widgets.CustomNormalButton;

public class ForgetPasswordThreeFragment_ViewBinding<T extends ForgetPasswordThreeFragment> extends BaseFragment_ViewBinding<T> {
  public ForgetPasswordThreeFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", CustomNormalButton.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    // Reads target before calling super.unbind, so the fields below are cleared on this same
    // instance whatever the base class does with this.target.
    T target = this.target;

    super.unbind();

    target.btnComplete = null;
    target.edtPassword = null;
  }
}
