/*
 * Connects SendVerifyCodeFragment to its layout. The constructor looks up the code field, the
 * complete button, the send button and two text views by id, and routes send-button clicks to
 * sendCode. unbind clears the fragment's view fields and detaches that click listener.
 */
package cn.daldavel.tower.sc.settings.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;
import cn.daldavel.tower.sc.views.widgets.ClearEditText;
import cn.daldavel.tower.sc.views.widgets.CustomNormalButton;

public class SendVerifyCodeFragment_ViewBinding<T extends SendVerifyCodeFragment>
    extends BaseFragment_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View sendButtonView;

  public SendVerifyCodeFragment_ViewBinding(final T fragment, View source) {
    super(fragment, source);

    fragment.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code,
        "field 'edtCode'", ClearEditText.class);
    fragment.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete,
        "field 'btnComplete'", CustomNormalButton.class);
    View view;
    // Looked up as a plain View first because the same view serves both as the btnSend field and
    // as the click target.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'sendCode'");
    fragment.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'",
        Button.class);
    sendButtonView = view;
    // DebouncingOnClickListener ignores a click that follows another within a very short window,
    // so rapid taps do not start several timers and requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.sendCode();
      }
    });
    fragment.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc,
        "field 'txtDesc'", TextView.class);
    fragment.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_sub_title,
        "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.edtCode = null;
    target.btnComplete = null;
    target.btnSend = null;
    target.txtDesc = null;
    target.txtTitle = null;

    // Removing the listener stops a later click from calling sendCode on a fragment whose views
    // are already cleared.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
