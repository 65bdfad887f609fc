/*
 * Connects views in the activity's layout to the activity's fields and sends two debounced clicks
 * to its methods, then undoes all of it in unbind. The constructor looks up each view by id inside
 * the source view, checks it against the expected widget type, and keeps the two clickable views
 * so that unbind can detach their listeners.
 */
package cn.daldavel.tower.sc.investigation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class InvestigationListActivity_ViewBinding<T extends InvestigationListActivity> implements Unbinder {
  protected T target;

  private View btnFilterStatusView;

  private View txtEmptyView;

  public InvestigationListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the click method, so a missing btn_filter_status view
    // is reported against both.
    view = Utils.findRequiredView(source, R.id.btn_filter_status, "field 'btnFilterStatus' and method 'filterYear'");
    target.btnFilterStatus = Utils.castView(view, R.id.btn_filter_status, "field 'btnFilterStatus'", FrameLayout.class);
    btnFilterStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterYear();
      }
    });
    target.txtFilterStatus = Utils.findRequiredViewAsType(source, R.id.txt_filter_status, "field 'txtFilterStatus'", TextView.class);
    target.filterPanel = Utils.findRequiredViewAsType(source, R.id.filter_panel, "field 'filterPanel'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // txt_empty is looked up only for its click: it is not stored on the target, and a tap on it
    // calls closeFilter.
    view = Utils.findRequiredView(source, R.id.txt_empty, "method 'closeFilter'");
    txtEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeFilter();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, because target is cleared last; a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btnFilterStatus = null;
    target.txtFilterStatus = null;
    target.filterPanel = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous listeners, which still reference the activity.
    btnFilterStatusView.setOnClickListener(null);
    btnFilterStatusView = null;
    txtEmptyView.setOnClickListener(null);
    txtEmptyView = null;

    this.target = null;
  }
}
