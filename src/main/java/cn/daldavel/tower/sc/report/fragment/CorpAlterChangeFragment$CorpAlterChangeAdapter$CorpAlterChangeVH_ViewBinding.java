/*
 * Wires the five TextViews of one change-record row into its view holder: the constructor looks
 * each one up in the row view by id and assigns it to the matching holder field, and unbind() sets
 * those fields and the stored target back to null.
 */
package cn.daldavel.tower.sc.report.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class CorpAlterChangeFragment$CorpAlterChangeAdapter$CorpAlterChangeVH_ViewBinding<T extends CorpAlterChangeFragment.CorpAlterChangeAdapter.CorpAlterChangeVH> implements Unbinder {
  protected T target;

  public CorpAlterChangeFragment$CorpAlterChangeAdapter$CorpAlterChangeVH_ViewBinding(T target, View source) {
    this.target = target;

    target.changeMatter = Utils.findRequiredViewAsType(source, R.id.tv_change_matter, "field 'changeMatter'", TextView.class);
    target.changeTime = Utils.findRequiredViewAsType(source, R.id.tv_change_time, "field 'changeTime'", TextView.class);
    target.changeBFContent = Utils.findRequiredViewAsType(source, R.id.tv_change_bf_content, "field 'changeBFContent'", TextView.class);
    target.changeAFContent = Utils.findRequiredViewAsType(source, R.id.tv_change_af_content, "field 'changeAFContent'", TextView.class);
    target.showMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'showMore'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind(), so a second call ends here with an
    // exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.changeMatter = null;
    target.changeTime = null;
    target.changeBFContent = null;
    target.changeAFContent = null;
    target.showMore = null;

    this.target = null;
  }
}
