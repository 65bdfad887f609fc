/*
 * Connects AntiFraudFragment to its layout. The constructor finds each annotated view by id, casts
 * it, assigns it to the fragment field and routes clicks on the rescan button to scanAgain. unbind
 * reverses this by nulling the fields and detaching the click listener, so the fragment no longer
 * holds the view hierarchy.
 */
package cn.daldavel.tower.sc.antifraud.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;
import cn.daldavel.tower.sc.views.widgets.LoadingView;

public class AntiFraudFragment_ViewBinding<T extends AntiFraudFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * The button is kept here so unbind can remove its listener after the fragment's field has been
   * cleared.
   */
  private View scanAgainView;

  public AntiFraudFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // The required lookups throw when an id is missing from the layout or the view has the wrong
    // type, so layout mismatches fail when the view is created.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_scan_again, "field 'btnScanAgain' and method 'scanAgain'");
    target.btnScanAgain = Utils.castView(view, R.id.btn_scan_again, "field 'btnScanAgain'", TextView.class);
    scanAgainView = view;
    // The debouncing listener ignores further clicks until the main thread has processed the
    // first, which stops double-taps from sending two rescan requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scanAgain();
      }
    });
    target.txtResult = Utils.findRequiredViewAsType(source, R.id.txt_result, "field 'txtResult'", TextView.class);
    target.txtScanTime = Utils.findRequiredViewAsType(source, R.id.txt_scan_time, "field 'txtScanTime'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.headerPanel = Utils.findRequiredViewAsType(source, R.id.header_panel, "field 'headerPanel'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is taken before super.unbind() runs, and the fields are cleared afterwards.
    AntiFraudFragment target = this.target;
    super.unbind();

    target.refreshLayout = null;
    target.btnScanAgain = null;
    target.txtResult = null;
    target.txtScanTime = null;
    target.loadingView = null;
    target.headerPanel = null;
    target.recyclerView = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment.
    scanAgainView.setOnClickListener(null);
    scanAgainView = null;
  }
}
