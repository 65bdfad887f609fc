/*
 * Binds RecruitFragment's views on top of the base fragment binding and sends taps on the salary
 * and degree tabs to showSalary and showDegree. The two clickable views are kept in fields so that
 * unbind() can detach their listeners after it nulls the fragment's view fields.
 */
package cn.daldavel.tower.sc.report.fragment;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;
import cn.daldavel.tower.sc.views.widgets.HorizontalHistogramView;

public class RecruitFragment_ViewBinding<T extends RecruitFragment> extends BaseFragment_ViewBinding<T> {
  private View salaryDisView;
  private View degreeDisView;

  public RecruitFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.horizontalHistogramView = Utils.findRequiredViewAsType(source, R.id.histogram_view, "field 'horizontalHistogramView'", HorizontalHistogramView.class);
    target.txtScale = Utils.findRequiredViewAsType(source, R.id.txt_scale, "field 'txtScale'", TextView.class);
    target.txtYear = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'txtYear'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.txtSalaryAvg = Utils.findRequiredViewAsType(source, R.id.txt_salary_avg, "field 'txtSalaryAvg'", TextView.class);
    target.posPanel = Utils.findRequiredViewAsType(source, R.id.pos_panel, "field 'posPanel'", GridLayout.class);
    View view;
    // The untyped lookup followed by castView is used because the same view is both stored on the
    // fragment and given a listener; the description names both uses for the error raised when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.txt_salary_dis, "field 'txtSalaryDis' and method 'showSalary'");
    target.txtSalaryDis = Utils.castView(view, R.id.txt_salary_dis, "field 'txtSalaryDis'", TextView.class);
    salaryDisView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap runs showSalary only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSalary();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_degree_dis, "field 'txtDegreeDis' and method 'showDegree'");
    target.txtDegreeDis = Utils.castView(view, R.id.txt_degree_dis, "field 'txtDegreeDis'", TextView.class);
    degreeDisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDegree();
      }
    });
    target.txtPositionTitle = Utils.findRequiredViewAsType(source, R.id.txt_position_title, "field 'txtPositionTitle'", TextView.class);
    target.txtDivider = Utils.findRequiredViewAsType(source, R.id.txt_divider, "field 'txtDivider'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind(), so the fields below can still be cleared
    // whatever the base unbinding does to the shared reference.
    T target = this.target;
    super.unbind();

    target.horizontalHistogramView = null;
    target.txtScale = null;
    target.txtYear = null;
    target.txtLocation = null;
    target.txtSalaryAvg = null;
    target.posPanel = null;
    target.txtSalaryDis = null;
    target.txtDegreeDis = null;
    target.txtPositionTitle = null;
    target.txtDivider = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // fragment.
    salaryDisView.setOnClickListener(null);
    salaryDisView = null;
    degreeDisView.setOnClickListener(null);
    degreeDisView = null;
  }
}
