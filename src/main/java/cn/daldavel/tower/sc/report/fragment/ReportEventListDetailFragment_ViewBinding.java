/*
 * Adds the recyclerView lookup to the base fragment binding, and unbind() clears that field after
 * the base unbind.
 */
package cn.daldavel.tower.sc.report.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;

public class ReportEventListDetailFragment_ViewBinding<T extends ReportEventListDetailFragment> extends BaseFragment_ViewBinding<T> {
  public ReportEventListDetailFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), so the field can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.recyclerView = null;
  }
}
