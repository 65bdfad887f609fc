/*
 * Extends the base fragment binding with the tab indicator, view pager and divider. The
 * constructor lets the superclass bind first and then looks up these three required views, and
 * unbind clears them after the superclass unbind has run.
 */
package cn.daldavel.tower.sc.base;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.daldavel.core.view.MyTabIndicator;
import cn.daldavel.tower.sc.R;

public class BaseViewPageFragment_ViewBinding<T extends BaseViewPageFragment> extends BaseFragment_ViewBinding<T> {
  public BaseViewPageFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabLayout'", MyTabIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.txtDivider = Utils.findRequiredViewAsType(source, R.id.txt_divider, "field 'txtDivider'", TextView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the three fields can still be cleared through this local
    // afterwards.
    T target = this.target;

    super.unbind();

    target.mTabLayout = null;
    target.mViewPager = null;
    target.txtDivider = null;
  }
}
