/*
 * Connects the fragment's recyclerView field to the R.id.recycler_view view when constructed, and
 * clears it on unbind after the base unbinding.
 */
package cn.daldavel.tower.sc.investigation.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;

public class InvestigationRiskFragment_ViewBinding<T extends InvestigationRiskFragment> extends BaseFragment_ViewBinding<T> {
  public InvestigationRiskFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Throws if that view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.recyclerView = null;
  }
}
