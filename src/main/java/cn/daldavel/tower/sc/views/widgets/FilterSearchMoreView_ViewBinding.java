/*
 * Connects a FilterSearchMoreView to views found under a source view. The constructor fills the
 * recyclerView field and sets click listeners on the confirm and cancel buttons that call the
 * matching methods, and unbind undoes all of this once.
 */
package cn.daldavel.tower.sc.views.widgets;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class FilterSearchMoreView_ViewBinding<T extends FilterSearchMoreView> implements Unbinder {
  protected T target;

  private View confirmView;

  private View cancelView;

  public FilterSearchMoreView_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickConfirm'");
    confirmView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; the clicked view is cast to the
    // method's TextView parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm(Utils.castParam(v, "doClick", 0, "onClickConfirm", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel(Utils.castParam(v, "doClick", 0, "onClickCancel", 0));
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
