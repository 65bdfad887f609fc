/*
 * Binds the fragment's views by id and wires taps to its annotated methods, and unbind reverses
 * that. The constructor looks up each required view, assigns the fields, and attaches debouncing
 * click listeners that call operateMonitorStatus, monitorTimeLine and monitorAlert. unbind clears
 * the three fields, detaches the three listeners and drops the held views.
 */
package cn.daldavel.tower.sc.monitor.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;

public class MonitorHomeFragment_ViewBinding<T extends MonitorHomeFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * These views are kept only so unbind can detach their listeners.
   */
  private View monitorStatusView;
  private View timeLineButtonView;
  private View alertButtonView;

  public MonitorHomeFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The status panel is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.monitor_status, "field 'monitorStatusPanel' and method 'operateMonitorStatus'");
    target.monitorStatusPanel = Utils.castView(view, R.id.monitor_status, "field 'monitorStatusPanel'", LinearLayout.class);
    monitorStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operateMonitorStatus();
      }
    });
    target.txtMonitorStatus = Utils.findRequiredViewAsType(source, R.id.txt_monitor_status, "field 'txtMonitorStatus'", TextView.class);
    target.txtMonitorTime = Utils.findRequiredViewAsType(source, R.id.txt_monitor_time, "field 'txtMonitorTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_time_line, "method 'monitorTimeLine'");
    timeLineButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monitorTimeLine();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alert, "method 'monitorAlert'");
    alertButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monitorAlert();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured first so its fields can still be cleared after the base class
    // unbinds.
    T target = this.target;

    super.unbind();
    target.monitorStatusPanel = null;
    target.txtMonitorStatus = null;
    target.txtMonitorTime = null;

    monitorStatusView.setOnClickListener(null);
    monitorStatusView = null;
    timeLineButtonView.setOnClickListener(null);
    timeLineButtonView = null;
    alertButtonView.setOnClickListener(null);
    alertButtonView = null;
  }
}
