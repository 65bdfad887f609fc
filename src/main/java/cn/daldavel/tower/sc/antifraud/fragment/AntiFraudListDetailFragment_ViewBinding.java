/*
 * Assigns the fragment's recyclerView field from the layout by id, and nulls it again when
 * unbinding.
 */
package cn.daldavel.tower.sc.antifraud.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;

public class AntiFraudListDetailFragment_ViewBinding<T extends AntiFraudListDetailFragment> extends BaseFragment_ViewBinding<T> {
  public AntiFraudListDetailFragment_ViewBinding(T target, View source) {
    super(target, source);

    // This throws if recycler_view is missing from the layout or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AntiFraudListDetailFragment target = this.target;
    super.unbind();

    target.recyclerView = null;
  }
}
