/*
 * Extends the base binding with the six period views and the confirm button of
 * CreateMonitorDialogFragment. Each period view is both stored on the fragment and given a
 * debounced listener that calls its matching select method. The confirm button only gets a
 * listener here, because its field is already bound by the base class. unbind clears the base
 * first and then detaches every listener and reference added here.
 */
package cn.daldavel.tower.sc.monitor.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class CreateMonitorDialogFragment_ViewBinding<T extends CreateMonitorDialogFragment> extends BaseCreateDialogFragment_ViewBinding<T> {
  private View txtOneMonthView;

  private View txtTwoMonthView;

  private View txtThreeMonthView;

  private View txtSixMonthView;

  private View txtNineMonthView;

  private View txtOneYearView;

  private View btnConfirmView;

  public CreateMonitorDialogFragment_ViewBinding(final T target, View source) {
    // The base constructor runs first, binding the title and confirm fields and the close,
    // outside-tap and disclaimer listeners before the period views.
    super(target, source);

    View view;
    // Looked up once and cast separately because the same view serves both a field and a click
    // method.
    view = Utils.findRequiredView(source, R.id.txt_one_month, "field 'txtOneMonth' and method 'selectedOneMonth'");
    target.txtOneMonth = Utils.castView(view, R.id.txt_one_month, "field 'txtOneMonth'", TextView.class);
    txtOneMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedOneMonth();
      }
    });
    // The same pattern repeats for each remaining period view, in the same order as periodViews.
    view = Utils.findRequiredView(source, R.id.txt_two_month, "field 'txtTwoMonth' and method 'selectedTwoMonth'");
    target.txtTwoMonth = Utils.castView(view, R.id.txt_two_month, "field 'txtTwoMonth'", TextView.class);
    txtTwoMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedTwoMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_three_month, "field 'txtThreeMonth' and method 'selectedThreeMonth'");
    target.txtThreeMonth = Utils.castView(view, R.id.txt_three_month, "field 'txtThreeMonth'", TextView.class);
    txtThreeMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedThreeMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_six_month, "field 'txtSixMonth' and method 'selectedSixMonth'");
    target.txtSixMonth = Utils.castView(view, R.id.txt_six_month, "field 'txtSixMonth'", TextView.class);
    txtSixMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedSixMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_nine_month, "field 'txtNineMonth' and method 'selectedNineMonth'");
    target.txtNineMonth = Utils.castView(view, R.id.txt_nine_month, "field 'txtNineMonth'", TextView.class);
    txtNineMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedNineMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_one_year, "field 'txtOneYear' and method 'selectedOneYear'");
    target.txtOneYear = Utils.castView(view, R.id.txt_one_year, "field 'txtOneYear'", TextView.class);
    txtOneYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedOneYear();
      }
    });
    // Setting a listener here on the confirm view makes confirm run on tap; the base binding only
    // assigned the btnConfirm field.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    // Target is read before super.unbind, which nulls this.target and throws if bindings were
    // already cleared, so a repeated unbind stops before touching anything below.
    T target = this.target;

    super.unbind();

    target.txtOneMonth = null;
    target.txtTwoMonth = null;
    target.txtThreeMonth = null;
    target.txtSixMonth = null;
    target.txtNineMonth = null;
    target.txtOneYear = null;

    // Listeners are removed so the views no longer hold references to the fragment after its view
    // is destroyed.
    txtOneMonthView.setOnClickListener(null);
    txtOneMonthView = null;
    txtTwoMonthView.setOnClickListener(null);
    txtTwoMonthView = null;
    txtThreeMonthView.setOnClickListener(null);
    txtThreeMonthView = null;
    txtSixMonthView.setOnClickListener(null);
    txtSixMonthView = null;
    txtNineMonthView.setOnClickListener(null);
    txtNineMonthView = null;
    txtOneYearView.setOnClickListener(null);
    txtOneYearView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
