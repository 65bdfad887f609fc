/*
 * Binds SearchCollectCompanyActivity's views. It finds the company name field and stores it on the
 * target. It forwards each text change to target.onTextChanged and sends search button clicks to
 * startSearch through a debouncing listener. unbind undoes each of these steps and clears target,
 * so a second unbind throws.
 */
package cn.daldavel.tower.sc.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.views.widgets.ClearEditText;

public class SearchCollectCompanyActivity_ViewBinding<T extends SearchCollectCompanyActivity> implements Unbinder {
  protected T target;

  private View edtCompanyNameView;

  private TextWatcher edtCompanyNameTextWatcher;

  private View btnSearchView;

  public SearchCollectCompanyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and method that
    // need it.
    view = Utils.findRequiredView(source, R.id.edt_company_name, "field 'edtCompanyName' and method 'onTextChanged'");
    target.edtCompanyName = Utils.castView(view, R.id.edt_company_name, "field 'edtCompanyName'", ClearEditText.class);
    // Kept so unbind can remove the watcher from the same view it was added to.
    edtCompanyNameView = view;
    // Only onTextChanged forwards the new text; the before and after callbacks do nothing.
    edtCompanyNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(edtCompanyNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'startSearch'");
    btnSearchView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive together, so one tap starts one
    // search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startSearch();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtCompanyName = null;

    ((TextView) edtCompanyNameView).removeTextChangedListener(edtCompanyNameTextWatcher);
    edtCompanyNameTextWatcher = null;
    edtCompanyNameView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;

    this.target = null;
  }
}
