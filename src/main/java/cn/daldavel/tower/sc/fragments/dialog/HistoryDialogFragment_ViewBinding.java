/*
 * Does the work of ButterKnife.bind for the dialog: it assigns the recycler view field and
 * attaches the two click handlers, keeping the clicked views so that unbind can detach them.
 */
package cn.daldavel.tower.sc.fragments.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class HistoryDialogFragment_ViewBinding<T extends HistoryDialogFragment> implements Unbinder {
  protected T target;

  private View viewBtnConfirm;

  private View viewTxtTitle;

  public HistoryDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If a required id is missing from the inflated layout, the lookup fails and the quoted text
    // names the field or method.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'closeDialog'");
    viewBtnConfirm = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // calls closeDialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_title, "method 'clickEmpty'");
    viewTxtTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEmpty();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    // Clearing the listeners stops the views from keeping references to the fragment after its
    // view is destroyed.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewTxtTitle.setOnClickListener(null);
    viewTxtTitle = null;

    this.target = null;
  }
}
