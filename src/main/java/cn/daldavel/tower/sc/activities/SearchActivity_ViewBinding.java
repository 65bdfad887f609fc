/*
 * Binds views from a search screen's layout to fields of a SearchActivity and wires four buttons
 * to its click methods, then undoes all of it in unbind. The constructor looks up each view by id
 * inside the source view and writes it onto the target. It also keeps the four clickable views in
 * its own fields so unbind can detach their listeners later. The two steps run in order: construct
 * once, then unbind once, since a second unbind throws.
 */
package cn.daldavel.tower.sc.activities;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.views.widgets.ClearEditText;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind, which nulls it last; a null target is how unbind
   * detects that bindings were already cleared.
   */
  protected T target;

  /**
   * The four clickable views are kept here, and not only on the target, so unbind can remove their
   * listeners after the target's fields are nulled; btn_search has no target field at all.
   */
  private View viewFilterProvince;

  private View viewFilterIndustry;

  private View viewFilterMore;

  private View viewSearch;

  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // or the view is not of the requested class, so a layout mismatch surfaces at bind time rather
    // than as a later null.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.search_panel, "field 'mainContainer'", ConstraintLayout.class);
    target.filterContainer = Utils.findRequiredViewAsType(source, R.id.filter_container, "field 'filterContainer'", ConstraintLayout.class);
    target.importAllFilter = Utils.findRequiredViewAsType(source, R.id.stub_all_filter_import, "field 'importAllFilter'", ViewStub.class);
    target.importMoreFilter = Utils.findRequiredViewAsType(source, R.id.stub_more_filter_import, "field 'importMoreFilter'", ViewStub.class);
    target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'edtCompanyName'", ClearEditText.class);
    target.searchFilterPanel = Utils.findRequiredViewAsType(source, R.id.search_filter, "field 'searchFilterPanel'", LinearLayout.class);
    target.txtDivider = Utils.findRequiredViewAsType(source, R.id.txt_divider, "field 'txtDivider'", TextView.class);
    // The view is fetched once and then cast, so the same instance becomes the target field, the
    // stored reference and the listener owner.
    view = Utils.findRequiredView(source, R.id.btn_filter_province, "field 'filterProvince' and method 'filterProvince'");
    target.filterProvince = Utils.castView(view, R.id.btn_filter_province, "field 'filterProvince'", FrameLayout.class);
    viewFilterProvince = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap calls filterProvince once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter_industry, "field 'filterIndustry' and method 'filterIndustry'");
    target.filterIndustry = Utils.castView(view, R.id.btn_filter_industry, "field 'filterIndustry'", FrameLayout.class);
    viewFilterIndustry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterIndustry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter_more, "field 'filterMore' and method 'filterMore'");
    target.filterMore = Utils.castView(view, R.id.btn_filter_more, "field 'filterMore'", FrameLayout.class);
    viewFilterMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterMore();
      }
    });
    target.txtFilterProvince = Utils.findRequiredViewAsType(source, R.id.txt_filter_province, "field 'txtFilterProvince'", TextView.class);
    target.txtFilterIndustry = Utils.findRequiredViewAsType(source, R.id.txt_filter_industry, "field 'txtFilterIndustry'", TextView.class);
    target.txtFilterMore = Utils.findRequiredViewAsType(source, R.id.txt_filter_more, "field 'txtFilterMore'", TextView.class);
    target.filterPanel = Utils.findRequiredViewAsType(source, R.id.filter_panel, "field 'filterPanel'", FrameLayout.class);
    // Only the click method is bound for btn_search; the view is stored solely so unbind can clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'clickSearch'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearch();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field into a local and checks it before any clearing, so a repeated unbind throws
    // before touching any view.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.drawerLayout = null;
    target.mainContainer = null;
    target.filterContainer = null;
    target.importAllFilter = null;
    target.importMoreFilter = null;
    target.edtCompanyName = null;
    target.searchFilterPanel = null;
    target.txtDivider = null;
    target.filterProvince = null;
    target.filterIndustry = null;
    target.filterMore = null;
    target.txtFilterProvince = null;
    target.txtFilterIndustry = null;
    target.txtFilterMore = null;
    target.filterPanel = null;

    // Each anonymous listener captures target, so leaving it on the view would keep the activity
    // reachable after unbind.
    viewFilterProvince.setOnClickListener(null);
    viewFilterProvince = null;
    viewFilterIndustry.setOnClickListener(null);
    viewFilterIndustry = null;
    viewFilterMore.setOnClickListener(null);
    viewFilterMore = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;

    // Cleared after everything else, so the null check at the top only passes on the first call.
    this.target = null;
  }
}
