/*
 * Looks up the title and back-button views by id for a FilterSearchAllView, throwing if either is
 * missing or of the wrong type, and nulls them again on unbind. A second unbind throws because
 * target is already cleared.
 */
package cn.daldavel.tower.sc.views.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class FilterSearchAllView_ViewBinding<T extends FilterSearchAllView> implements Unbinder {
  protected T target;

  public FilterSearchAllView_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.imageBack = null;

    this.target = null;
  }
}
