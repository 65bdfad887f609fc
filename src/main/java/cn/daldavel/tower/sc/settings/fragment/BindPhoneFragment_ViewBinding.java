/*
 * Binds BindPhoneFragment's three view fields to the layout and routes clicks on the skip button
 * to skipThis, then undoes both in unbind.
 */
package cn.daldavel.tower.sc.settings.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;
import cn.daldavel.tower.sc.views.widgets.ClearEditText;
import cn.daldavel.tower.sc.views.widgets.CustomNormalButton;

public class BindPhoneFragment_ViewBinding<T extends BindPhoneFragment> extends BaseFragment_ViewBinding<T> {

  /**
   * Kept so that unbind can detach the click listener set here.
   */
  private View btnSkipView;

  public BindPhoneFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Butter Knife puts this description into the exception it throws when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btnSkip' and method 'skipThis'");
    target.btnSkip = Utils.castView(view, R.id.btn_skip, "field 'btnSkip'", Button.class);
    btnSkipView = view;
    // Butter Knife's DebouncingOnClickListener ignores a click that follows another too closely,
    // which keeps a double tap from calling skipThis twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipThis();
      }
    });
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", ClearEditText.class);
    target.btnBind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'btnBind'", CustomNormalButton.class);
  }

  @Override
  public void unbind() {
    // The cast target is taken before super.unbind() so the fields can still be cleared
    // afterwards.
    BindPhoneFragment target = (BindPhoneFragment) this.target;

    super.unbind();

    target.btnSkip = null;
    target.edtPhone = null;
    target.btnBind = null;

    // Removing the listener drops the view's reference back to the fragment.
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;

  }

}
