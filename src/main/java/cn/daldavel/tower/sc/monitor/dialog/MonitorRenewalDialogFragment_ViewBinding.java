/*
 * Adds to the base binding the selected-month text field and a debounced confirm listener for
 * MonitorRenewalDialogFragment, and undoes both in unbind after the base bindings are cleared.
 */
package cn.daldavel.tower.sc.monitor.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class MonitorRenewalDialogFragment_ViewBinding<T extends MonitorRenewalDialogFragment> extends BaseCreateDialogFragment_ViewBinding<T> {
  private View btnConfirmView;

  public MonitorRenewalDialogFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.txtSelectedMonth = Utils.findRequiredViewAsType(source, R.id.txt_selected_month, "field 'txtSelectedMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind nulls this.target; a repeated unbind throws in super before these
    // fields are touched.
    T target = this.target;

    super.unbind();

    target.txtSelectedMonth = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
