/*
 * Binds UpgradeDialogFragment's views by id: the content layout, version text and loading image,
 * plus the upgrade and cancel buttons. Debounced clicks on the two buttons call upgrade and
 * closeDialog. unbind nulls the fragment's fields, removes both listeners and clears the target; a
 * second call throws IllegalStateException.
 */
package cn.daldavel.tower.sc.settings.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class UpgradeDialogFragment_ViewBinding<T extends UpgradeDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.btnUpgrade so unbind can still detach the listener after the fragment's
   * field is nulled; cancelButtonView plays the same role for the cancel button.
   */
  private View upgradeButtonView;

  private View cancelButtonView;

  public UpgradeDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.upgradeContent = Utils.findRequiredViewAsType(source, R.id.upgrade_content, "field 'upgradeContent'", LinearLayout.class);
    View view;
    // One findRequiredView serves both the field cast and the click listener, so each button is
    // looked up only once.
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "field 'btnUpgrade' and method 'upgrade'");
    target.btnUpgrade = Utils.castView(view, R.id.btn_upgrade, "field 'btnUpgrade'", TextView.class);
    upgradeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upgrade();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'closeDialog'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    target.txtNewVersion = Utils.findRequiredViewAsType(source, R.id.txt_new_version, "field 'txtNewVersion'", TextView.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'imgLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so this check turns a repeated call
    // into an exception rather than a second round of nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.upgradeContent = null;
    target.btnUpgrade = null;
    target.btnCancel = null;
    target.txtNewVersion = null;
    target.imgLoading = null;

    upgradeButtonView.setOnClickListener(null);
    upgradeButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;

    this.target = null;
  }
}
