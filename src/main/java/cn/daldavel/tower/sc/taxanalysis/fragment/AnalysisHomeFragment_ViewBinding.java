/*
 * Wires the three analysis buttons of AnalysisHomeFragment. For each id it looks up the required
 * view, casts it into the fragment's TextView field and sets a debouncing click listener that
 * calls the matching handler method. It keeps its own reference to each view, so unbind can remove
 * the listeners and null both those references and the fragment's fields.
 */
package cn.daldavel.tower.sc.taxanalysis.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;

public class AnalysisHomeFragment_ViewBinding<T extends AnalysisHomeFragment> extends BaseFragment_ViewBinding<T> {
  public AnalysisHomeFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The description string names the field and method so a missing or mistyped view produces an
    // error that points at them.
    view = Utils.findRequiredView(source, R.id.btn_profit, "field 'btnProfit' and method 'analysisProfit'");
    target.btnProfit = Utils.castView(view, R.id.btn_profit, "field 'btnProfit'", TextView.class);
    profitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.analysisProfit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_operation, "field 'btnOperation' and method 'analysisOperation'");
    target.btnOperation = Utils.castView(view, R.id.btn_operation, "field 'btnOperation'", TextView.class);
    operationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.analysisOperation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_growing, "field 'btnGrowing' and method 'analysisGrowing'");
    target.btnGrowing = Utils.castView(view, R.id.btn_growing, "field 'btnGrowing'", TextView.class);
    growingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.analysisGrowing();
      }
    });
  }

  private View profitView;

  private View operationView;

  private View growingView;

  @Override
  public void unbind() {
    // Copied before super.unbind so the fragment fields below can still be cleared even if the
    // base class clears this.target.
    T target = this.target;

    super.unbind();
    target.btnProfit = null;
    target.btnOperation = null;
    target.btnGrowing = null;
    // Listeners are removed so the views no longer call back into the fragment after unbinding.
    profitView.setOnClickListener(null);
    profitView = null;
    operationView.setOnClickListener(null);
    operationView = null;
    growingView.setOnClickListener(null);
    growingView = null;
  }
}
