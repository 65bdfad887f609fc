/*
 * Connects a CompanyHomeActivity to its inflated layout. The constructor looks up three required
 * views by id and stores them in the activity's fields. It also gives the two buttons debounced
 * click handlers. unbind undoes all of this and can run only once per instance.
 */
package cn.daldavel.tower.sc.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class CompanyHomeActivity_ViewBinding<T extends CompanyHomeActivity> implements Unbinder {
  protected T target;

  private View btnCollectView;

  private View btnHomeView;

  public CompanyHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The raw View is also kept in btnCollectView so that unbind can detach its listener. The
    // message string names both the field and the handler in the error that ButterKnife raises
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'collectCompany'");
    target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", TextView.class);
    btnCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'btnHome' and method 'backHomepage'");
    target.btnHome = Utils.castView(view, R.id.btn_home, "field 'btnHome'", TextView.class);
    btnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backHomepage();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCollect = null;
    target.btnHome = null;
    target.recyclerView = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    btnCollectView.setOnClickListener(null);
    btnCollectView = null;
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
  }
}
