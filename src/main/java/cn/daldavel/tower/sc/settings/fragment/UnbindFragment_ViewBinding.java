/*
 * Connects UnbindFragment to its layout. The constructor looks up the description text, the
 * password field and the unbind button by id and assigns them to the fragment. unbind sets all
 * three fields to null after the base binding's own unbind.
 */
package cn.daldavel.tower.sc.settings.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;
import cn.daldavel.tower.sc.views.widgets.ClearEditText;
import cn.daldavel.tower.sc.views.widgets.CustomNormalButton;

public class UnbindFragment_ViewBinding<T extends UnbindFragment> extends BaseFragment_ViewBinding<T> {
  public UnbindFragment_ViewBinding(T target, View source) {
    super(target, source);

    // If an id is missing from the inflated layout, findRequiredViewAsType throws, with the field
    // named in its message.
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", ClearEditText.class);
    target.btnUnbind = Utils.findRequiredViewAsType(source, R.id.btn_unbind, "field 'btnUnbind'", CustomNormalButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.txtDesc = null;
    target.edtPassword = null;
    target.btnUnbind = null;
  }
}
