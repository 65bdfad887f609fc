/*
 * Binds the verify-code dialog activity's views: four DetectDelEventEditText inputs, a code text
 * view, and a close button whose debounced click calls closeDialog on the target. unbind reverses
 * this by nulling the target's fields, detaching the click listener and clearing the target.
 */
package cn.daldavel.tower.sc.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.core.view.DetectDelEventEditText;
import cn.daldavel.tower.sc.R;

public class VerifyCodeDialogActivity_ViewBinding<T extends VerifyCodeDialogActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its click listener after the target's fields are gone.
   */
  private View closeButtonView;

  public VerifyCodeDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.edt0 = Utils.findRequiredViewAsType(source, R.id.edt_0, "field 'edt0'", DetectDelEventEditText.class);
    target.edt1 = Utils.findRequiredViewAsType(source, R.id.edt_1, "field 'edt1'", DetectDelEventEditText.class);
    target.edt2 = Utils.findRequiredViewAsType(source, R.id.edt_2, "field 'edt2'", DetectDelEventEditText.class);
    target.edt3 = Utils.findRequiredViewAsType(source, R.id.edt_3, "field 'edt3'", DetectDelEventEditText.class);
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'txtCode'", TextView.class);
    closeButtonView = Utils.findRequiredView(source, R.id.btn_close, "method 'closeDialog'");
    closeButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so a second call finds null and throws
    // IllegalStateException instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edt0 = null;
    target.edt1 = null;
    target.edt2 = null;
    target.edt3 = null;
    target.txtCode = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    this.target = null;
  }
}
