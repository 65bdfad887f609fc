/*
 * Binds the recycler view into AntiFraudEmptyFragment on creation and clears the reference on
 * unbind.
 */
package cn.daldavel.tower.sc.antifraud.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;

public class AntiFraudEmptyFragment_ViewBinding<T extends AntiFraudEmptyFragment> extends BaseFragment_ViewBinding<T> {
  public AntiFraudEmptyFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Butter Knife throws if the layout has no view with this id or it is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Nulled after the base unbind so the fragment stops holding the view.
    target.recyclerView = null;
  }
}
