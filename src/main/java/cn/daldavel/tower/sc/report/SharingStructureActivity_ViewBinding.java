/*
 * Binds a SharingStructureActivity to the views under a source view: the pager, the not-found
 * frame and the three tab buttons are assigned to target fields, page selection is forwarded to
 * onPageSelected, the three tab buttons call clickHolder, and both back and confirm call back().
 * Each view that receives a listener is also kept in a private field, so unbind can detach that
 * exact listener later. unbind must be called at most once, because it clears target at the end
 * and a second call throws.
 */
package cn.daldavel.tower.sc.report;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class SharingStructureActivity_ViewBinding<T extends SharingStructureActivity> implements Unbinder {
  protected T target;

  /**
   * Each retained view below exists only so unbind can remove its click listener; the target never
   * sees these fields.
   */
  private View btnBackView;

  private View btnConfirmView;

  private View viewPagerView;

  /**
   * Kept so the same listener instance can be removed in unbind, since removal works by reference.
   */
  private ViewPager.OnPageChangeListener pageChangeListener;

  private View btnShareHolderView;

  private View btnInvestView;

  private View btnActualControllerView;

  public SharingStructureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing id reports
    // everything that depended on it.
    view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onPageSelected'");
    target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    viewPagerView = view;
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }

      // Only page selection is forwarded; the scroll callbacks are intentionally empty.
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
    target.notFound = Utils.findRequiredViewAsType(source, R.id.not_found, "field 'notFound'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_share_holder, "method 'clickHolder'");
    btnShareHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHolder(p0);
      }
    });
    // All three tab buttons share clickHolder, so the target must tell them apart by the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.btn_invest, "method 'clickHolder'");
    btnInvestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHolder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_actual_controller, "method 'clickHolder'");
    btnActualControllerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHolder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Confirm is wired to the same back() call as the back button, so both simply leave the
    // screen.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'back'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });

    // The three tab buttons are looked up again as TextViews and listed in the fixed order holder,
    // invest, actual controller.
    target.btns = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.btn_share_holder, "field 'btns'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_invest, "field 'btns'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_actual_controller, "field 'btns'", TextView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.notFound = null;
    target.btns = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    viewPagerView = null;
    btnShareHolderView.setOnClickListener(null);
    btnShareHolderView = null;
    btnInvestView.setOnClickListener(null);
    btnInvestView = null;
    btnActualControllerView.setOnClickListener(null);
    btnActualControllerView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    // Cleared last so the guard above rejects any later unbind.
    this.target = null;
  }
}
