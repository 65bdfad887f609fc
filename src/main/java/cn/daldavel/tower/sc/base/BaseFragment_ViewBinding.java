/*
 * Fills BaseFragment's header, custom panel and shadow fields from the inflated root and clears
 * them again on unbind. Each instance can be unbound only once.
 */
package cn.daldavel.tower.sc.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.core.view.widget.CustomPageHeader;
import cn.daldavel.tower.sc.R;

@SuppressWarnings("unchecked")
public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder
{
  protected T target;

  public BaseFragment_ViewBinding(T target, View source)
  {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the base
    // layout must contain all three views.
    target.mActivityHeader = Utils.findRequiredViewAsType(source, R.id.activity_header, "field 'mActivityHeader'", CustomPageHeader.class);
    target.customPanel = Utils.findRequiredViewAsType(source, R.id.custom_panel, "field 'customPanel'", FrameLayout.class);
    target.txtShadow = Utils.findRequiredViewAsType(source, R.id.txt_shadow, "field 'txtShadow'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // A null target marks bindings already released, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActivityHeader = null;
    target.customPanel = null;
    target.txtShadow = null;

    this.target = null;
  }
}
