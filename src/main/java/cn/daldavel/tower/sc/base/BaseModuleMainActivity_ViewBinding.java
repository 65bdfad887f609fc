/*
 * Connects the activity's layout to its fields. The constructor looks up each required view in
 * source, casts it and assigns it to target. It also attaches debounced click listeners to the
 * add, history and back views, which call startSearch, startRight and back. The clicked views are
 * kept in fields so that unbind can detach their listeners; unbind also nulls the target's view
 * fields and target itself.
 */
package cn.daldavel.tower.sc.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class BaseModuleMainActivity_ViewBinding<T extends BaseModuleMainActivity> implements Unbinder {
  protected T target;

  private View viewBtnAdd;

  private View viewBtnHistory;

  private View viewBtnBack;

  /**
   * The required lookups fail with an exception if a view is missing or has another type; the
   * description strings name the field or method in that message.
   */
  public BaseModuleMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerPanel = Utils.findRequiredViewAsType(source, R.id.header_panel, "field 'headerPanel'", RelativeLayout.class);
    target.headerBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'headerBackground'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDivider = Utils.findRequiredViewAsType(source, R.id.txt_divider, "field 'txtDivider'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The add view is both a field and a click source, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'startSearch'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageView.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'startRight'");
    target.btnHistory = Utils.castView(view, R.id.btn_history, "field 'btnHistory'", ImageView.class);
    viewBtnHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRight();
      }
    });
    // The back view has no field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerPanel = null;
    target.headerBackground = null;
    target.txtTitle = null;
    target.txtDivider = null;
    target.recyclerView = null;
    target.btnAdd = null;
    target.btnHistory = null;

    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBtnHistory.setOnClickListener(null);
    viewBtnHistory = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;

    this.target = null;
  }
}
