/*
 * Fills the view fields of a CompanyItemView from a source view and later clears them. The
 * constructor looks up each id in the source through ButterKnife's Utils and writes the cast view
 * straight into the target's fields, so those fields must be reachable from this package and the
 * layout must hold every id with a matching view type. unbind nulls the same fields and drops the
 * target, so it may run only once per binding.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.views.widgets.FlowLayout;

public class CompanyItemView_ViewBinding<T extends CompanyItemView> implements Unbinder {
  protected T target;

  public CompanyItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_company_name, "field 'txtCompanyName'", TextView.class);
    target.txtCreateTime = Utils.findRequiredViewAsType(source, R.id.txt_create_time, "field 'txtCreateTime'", TextView.class);
    target.txtUpdateTime = Utils.findRequiredViewAsType(source, R.id.txt_update_time, "field 'txtUpdateTime'", TextView.class);
    target.txtMonitorStatus = Utils.findRequiredViewAsType(source, R.id.txt_monitor_status, "field 'txtMonitorStatus'", TextView.class);
    target.imgPoint = Utils.findRequiredViewAsType(source, R.id.img_point, "field 'imgPoint'", ImageView.class);
    target.companyStatus = Utils.findRequiredViewAsType(source, R.id.company_status, "field 'companyStatus'", FlowLayout.class);
    target.timePanel = Utils.findRequiredViewAsType(source, R.id.time_panel, "field 'timePanel'", LinearLayout.class);
    target.txtLine = Utils.findRequiredViewAsType(source, R.id.txt_line, "field 'txtLine'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtCompanyName = null;
    target.txtCreateTime = null;
    target.txtUpdateTime = null;
    target.txtMonitorStatus = null;
    target.imgPoint = null;
    target.companyStatus = null;
    target.timePanel = null;
    target.txtLine = null;

    this.target = null;
  }
}
