/*
 * Extends the base fragment binding: after the base binds its own views, this assigns the
 * fragment's text, list, empty-image and download views, and sends debounced clicks on download to
 * downloadScreenPrint. unbind runs the base unbind first, then nulls these fields and removes the
 * download click listener.
 */
package cn.daldavel.tower.sc.report.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;

public class ActualControllerFragment_ViewBinding<T extends ActualControllerFragment> extends BaseFragment_ViewBinding<T> {
  private View btnDownloadView;

  public ActualControllerFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_company_name, "field 'txtCompanyName'", TextView.class);
    target.txtController = Utils.findRequiredViewAsType(source, R.id.txt_controller, "field 'txtController'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    // One lookup serves both the btnDownload field and the click handler, so its description names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'downloadScreenPrint'");
    target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", TextView.class);
    btnDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadScreenPrint();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied before the base unbind, and the fields below are cleared through this local
    // copy.
    T target = this.target;
    super.unbind();

    target.txtCompanyName = null;
    target.txtController = null;
    target.recyclerView = null;
    target.imgEmpty = null;
    target.btnDownload = null;

    // Removing the listener stops later clicks from calling downloadScreenPrint on an unbound
    // fragment.
    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;
  }
}
