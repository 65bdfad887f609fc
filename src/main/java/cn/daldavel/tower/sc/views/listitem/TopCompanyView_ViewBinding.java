/*
 * Binds the five annotated fields of a TopCompanyView to views found by id in the source view, and
 * clears them again on unbind. Each lookup fails with an exception naming the field when the view
 * is missing or has the wrong type.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class TopCompanyView_ViewBinding<T extends TopCompanyView> implements Unbinder {
  protected T target;

  public TopCompanyView_ViewBinding(T target, View source) {
    this.target = target;

    target.contentPanel = Utils.findRequiredViewAsType(source, R.id.content_panel, "field 'contentPanel'", RelativeLayout.class);
    target.txtPackUp = Utils.findRequiredViewAsType(source, R.id.txt_pack_up, "field 'txtPackUp'", TextView.class);
    target.txtCompanyTitle = Utils.findRequiredViewAsType(source, R.id.txt_company_title, "field 'txtCompanyTitle'", TextView.class);
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_company_name, "field 'txtCompanyName'", TextView.class);
    target.companyInfo = Utils.findRequiredViewAsType(source, R.id.company_info, "field 'companyInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentPanel = null;
    target.txtPackUp = null;
    target.txtCompanyTitle = null;
    target.txtCompanyName = null;
    target.companyInfo = null;

    this.target = null;
  }
}
