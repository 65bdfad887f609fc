/*
 * Connects AddTaxCheckFragment to its layout. The constructor assigns the list view and sends taps
 * on the check button to startTaxCheck, and unbind removes both links again.
 */
package cn.daldavel.tower.sc.taxcheck.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;

public class AddTaxCheckFragment_ViewBinding<T extends AddTaxCheckFragment> extends BaseFragment_ViewBinding<T> {
  private View checkButton;

  public AddTaxCheckFragment_ViewBinding(T target, View source) {
    super(target, source);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The string names the method in the error that Utils.findRequiredView raises when the layout
    // lacks btn_check.
    checkButton = Utils.findRequiredView(source, R.id.btn_check, "method 'startTaxCheck'");
    // DebouncingOnClickListener ignores a second tap that arrives straight after the first, which
    // keeps duplicate check requests down.
    checkButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view)  {
        target.startTaxCheck();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so its fields can still be
    // cleared afterward.
    T target = this.target;
    super.unbind();
    target.recyclerView = null;
    checkButton.setOnClickListener(null);
    checkButton = null;
  }
}
