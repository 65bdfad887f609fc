/*
 * Wires a BaseCreateDialogFragment to its inflated views: the constructor fills the title and
 * confirm fields and attaches debounced click listeners that forward to the fragment's close,
 * outside-tap and disclaimer methods, and unbind reverses all of it. Subclass bindings call this
 * constructor first and read the protected target before their own unbind calls super.
 */
package cn.daldavel.tower.sc.monitor.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class BaseCreateDialogFragment_ViewBinding<T extends BaseCreateDialogFragment> implements Unbinder {
  protected T target;

  private View btnCloseView;

  private View txtEmptyView;

  private View txtInfoDisclaimerView;

  public BaseCreateDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    // Each required lookup fails with the quoted description if the id is absent from the source
    // view.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'closeDialog'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_empty, "method 'clickEmptyToCloseDialog'");
    txtEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmptyToCloseDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_info_disclaimer, "method 'goDisclaimer'");
    txtInfoDisclaimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDisclaimer();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since target is nulled at the end; subclasses reach this check
    // through super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.btnConfirm = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    txtEmptyView.setOnClickListener(null);
    txtEmptyView = null;
    txtInfoDisclaimerView.setOnClickListener(null);
    txtInfoDisclaimerView = null;

    this.target = null;
  }
}
