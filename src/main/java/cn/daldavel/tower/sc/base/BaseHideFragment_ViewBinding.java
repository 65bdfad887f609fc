/*
 * Fills BaseHideFragment's header, shadow and anim_panel fields from the inflated root and nulls
 * them on unbind, which may run only once.
 */
package cn.daldavel.tower.sc.base;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.core.view.widget.CustomPageHeader;
import cn.daldavel.tower.sc.R;

@SuppressWarnings("unchecked")
public class BaseHideFragment_ViewBinding<T extends BaseHideFragment> implements Unbinder
{
  protected T target;

  public BaseHideFragment_ViewBinding(T target, View source)
  {
    this.target = target;

    // Each lookup throws when the id is missing or of another type.
    target.mActivityHeader = Utils.findRequiredViewAsType(source, R.id.activity_header, "field 'mActivityHeader'", CustomPageHeader.class);
    target.txtShadow = Utils.findRequiredViewAsType(source, R.id.txt_shadow, "field 'txtShadow'", TextView.class);
    target.animPanel = Utils.findRequiredViewAsType(source, R.id.anim_panel, "field 'animPanel'", RelativeLayout.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // Guards against a second unbind; the target is nulled at the end as the marker.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActivityHeader = null;
    target.txtShadow = null;
    target.animPanel = null;

    this.target = null;
  }
}
