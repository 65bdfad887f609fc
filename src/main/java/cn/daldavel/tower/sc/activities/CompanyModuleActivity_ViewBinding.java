/*
 * Binds a CompanyModuleActivity to its layout. The constructor resolves thirteen required views by
 * id into the activity's fields. The home, back and refresh buttons also get debounced click
 * handlers that call goCompanyHome, backPre and refreshModule. unbind clears those fields and
 * detaches the three listeners. It throws if the bindings were already cleared, so each binder
 * instance can be used only once.
 */
package cn.daldavel.tower.sc.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class CompanyModuleActivity_ViewBinding<T extends CompanyModuleActivity> implements Unbinder {
  protected T target;

  private View btnHomeView;

  private View btnBackView;

  private View btnRefreshView;

  public CompanyModuleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain fields use findRequiredViewAsType, which finds and casts in one step. A missing id or
    // a wrong widget type fails the whole bind with an exception that names the field.
    target.modulePanel = Utils.findRequiredViewAsType(source, R.id.fragment_module, "field 'modulePanel'", FrameLayout.class);
    target.txtNoCorp = Utils.findRequiredViewAsType(source, R.id.txt_no_corp, "field 'txtNoCorp'", TextView.class);
    target.titlePanel = Utils.findRequiredViewAsType(source, R.id.title_panel, "field 'titlePanel'", RelativeLayout.class);
    target.txtDivider = Utils.findRequiredViewAsType(source, R.id.txt_title_divider, "field 'txtDivider'", TextView.class);
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_company_name, "field 'txtCompanyName'", TextView.class);
    target.txtModuleType = Utils.findRequiredViewAsType(source, R.id.txt_module_type, "field 'txtModuleType'", TextView.class);
    // The same View fills the field and receives the listener. It is also kept in btnHomeView,
    // because unbind detaches the listener after the activity's field has already been nulled.
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'btnHome' and method 'goCompanyHome'");
    target.btnHome = Utils.castView(view, R.id.btn_home, "field 'btnHome'", ImageButton.class);
    btnHomeView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its reset runs, so a fast
    // double tap calls goCompanyHome once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCompanyHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'backPre'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPre();
      }
    });
    target.refreshPanel = Utils.findRequiredViewAsType(source, R.id.refresh_panel, "field 'refreshPanel'", LinearLayout.class);
    // btnRefresh is a TextView, not an ImageButton. It is handled like the other clickable views:
    // found untyped, cast, stored and given a debounced handler.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'refreshModule'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshModule();
      }
    });
    target.imgRefresh = Utils.findRequiredViewAsType(source, R.id.img_refresh, "field 'imgRefresh'", ImageView.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'imgLoading'", ImageView.class);
    target.txtRefreshDate = Utils.findRequiredViewAsType(source, R.id.txt_refresh_date, "field 'txtRefreshDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the check above.
    this.target = null;

    target.modulePanel = null;
    target.txtNoCorp = null;
    target.titlePanel = null;
    target.txtDivider = null;
    target.txtCompanyName = null;
    target.txtModuleType = null;
    target.btnHome = null;
    target.btnBack = null;
    target.refreshPanel = null;
    target.btnRefresh = null;
    target.imgRefresh = null;
    target.imgLoading = null;
    target.txtRefreshDate = null;

    // Each listener captures the activity, so clearing them stops the views from keeping it alive
    // after unbind.
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
