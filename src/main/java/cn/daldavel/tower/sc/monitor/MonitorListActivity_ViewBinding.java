/*
 * Wires MonitorListActivity's views and clicks to the layout. The constructor looks up each
 * required view by id and casts it into the target's fields. Clicks on R.id.btn_filter_status are
 * routed to filterYear, and clicks on R.id.txt_empty to closeFilter, both through
 * DebouncingOnClickListener. unbind clears those fields and listeners and works only once.
 */
package cn.daldavel.tower.sc.monitor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class MonitorListActivity_ViewBinding<T extends MonitorListActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View filterStatusView;
  private View emptyView;

  public MonitorListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_filter_status, "field 'btnFilterStatus' and method 'filterYear'");
    target.btnFilterStatus = Utils.castView(view, R.id.btn_filter_status, "field 'btnFilterStatus'", FrameLayout.class);
    filterStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterYear();
      }
    });
    target.txtFilterStatus = Utils.findRequiredViewAsType(source, R.id.txt_filter_status, "field 'txtFilterStatus'", TextView.class);
    target.filterPanel = Utils.findRequiredViewAsType(source, R.id.filter_panel, "field 'filterPanel'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_empty, "method 'closeFilter'");
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeFilter();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnFilterStatus = null;
    target.txtFilterStatus = null;
    target.filterPanel = null;
    target.recyclerView = null;

    filterStatusView.setOnClickListener(null);
    filterStatusView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;

    this.target = null;
  }
}
