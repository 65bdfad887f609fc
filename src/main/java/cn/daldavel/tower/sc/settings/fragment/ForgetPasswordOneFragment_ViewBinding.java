/*
 * Binds ForgetPasswordOneFragment's button and phone field to the layout and sends clicks on the
 * btn_unbind view to unbindTip, then reverses both in unbind.
 */
package cn.daldavel.tower.sc.settings.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;
import cn.daldavel.tower.sc.views.widgets.ClearEditText;
import cn.daldavel.tower.sc.views.widgets.CustomNormalButton;

public class ForgetPasswordOneFragment_ViewBinding<T extends ForgetPasswordOneFragment> extends BaseFragment_ViewBinding<T> {

  /**
   * The unbind-tip view has no field in the fragment, so the binding keeps it here to remove the
   * listener later.
   */
  private View btnUnbindView;

  public ForgetPasswordOneFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", CustomNormalButton.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", ClearEditText.class);
    // The description names only the method because btn_unbind is bound for its click alone.
    view = Utils.findRequiredView(source, R.id.btn_unbind, "method 'unbindTip'");
    btnUnbindView = view;
    // Debounced, so one quick double tap opens only one tip dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unbindTip();
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the fragment's fields can still be cleared after it.
    ForgetPasswordOneFragment target = (ForgetPasswordOneFragment) this.target;

    super.unbind();

    target.btnNext = null;
    target.edtPhone = null;

    btnUnbindView.setOnClickListener(null);
    btnUnbindView = null;

  }

}
