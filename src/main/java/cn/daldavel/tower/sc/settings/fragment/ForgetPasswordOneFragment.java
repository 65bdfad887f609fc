/*
 * First step of password recovery: the user enters a phone number, the server checks it and sends
 * a code, and the app moves to the auto-login phone screen. The fragment is both the next button's
 * ActionListener and the field's TextWatcher. onTextChanged gates the button, shouldProceed either
 * validates or detours through VerifyCodeDialogActivity, and onSuccess chains checkPhone into
 * sendCode. Any failure sets needVerifyCode, so each later attempt must pass the security-code
 * dialog, whose result comes back through onActivityResult and calls onSuccess directly. Arguments
 * choose between an empty, editable field and one locked to the account's bound number.
 */
package cn.daldavel.tower.sc.settings.fragment;

import a.a.a.b.AndroidSchedulers;
import a.a.b.Disposable;
import a.a.d.Consumer;
import a.a.d.Function;
import a.a.i.Schedulers;
import a.a.k;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldavel.core.a.ErrorMessages;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.b.KeyboardUtils;
import cn.daldavel.core.b.LoadingDialog;
import cn.daldavel.core.b.RxUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.f.ApiClient;
import cn.daldavel.tower.sc.f.RequestCallback;
import cn.daldavel.tower.sc.mine.UserManager;
import cn.daldavel.tower.sc.models.request.SendCodeRequest;
import cn.daldavel.tower.sc.settings.PhoneActivity;
import cn.daldavel.tower.sc.settings.VerifyCodeDialogActivity;
import cn.daldavel.tower.sc.views.widgets.ClearEditText;
import cn.daldavel.tower.sc.views.widgets.CustomNormalButton;

/**
 * @desc 忘记密码
 */
public class ForgetPasswordOneFragment extends BaseFragment implements TextWatcher, CustomNormalButton.ActionListener {
    @BindView(R.id.btn_next) CustomNormalButton btnNext;
    @BindView(R.id.edt_phone) ClearEditText edtPhone;

    LoadingDialog toaster;
    Disposable disposable;

    /**
     * Request code that onActivityResult matches to recognise the security-code dialog's answer.
     */
    private final int verifyRequestCode = 512;
    /**
     * Set to true by any failed request; the shown code never sets it back to false, so after one
     * error every tap goes through the verification dialog.
     */
    boolean needVerifyCode;
    /**
     * Also decides whether the field starts empty and editable (true) or pre-filled with the bound
     * phone and locked (false); it defaults to true when no argument is given.
     */
    private boolean showCloseIcon = true;//是否显示清除输入框的关闭按钮

    @OnClick(R.id.btn_unbind)
    void unbindTip() {
        // Explains what to do without a bound number; the dialog's only button just dismisses it.
        new AlertDialog.Builder(getActivity())
                .i("没有绑定手机号码")
                .j("请输入您绑定的手机号码。如果没有绑定手机号码将无法重设密码，请联系您的管理员获取密码。")
                .a(R.string.action_click_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .fz()
                .show();
    }

    @Override
    public boolean shouldProceed() {
        // Returns false after launching the dialog; a correct code later calls onSuccess from
        // onActivityResult instead of going through this check.
        if (needVerifyCode) {
            startActivityForResult(new Intent(getActivity(), VerifyCodeDialogActivity.class), verifyRequestCode);
            return false;
        }
        return !edtPhone.getText().toString().isEmpty();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from other requests, cancelled dialogs or a null Intent are ignored without any
        // message.
        if (verifyRequestCode == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            Bundle bundle = data.getExtras();
            // The dialog reports a correct code as a true BUNDLE_KEY_BOOLEAN extra; a false or
            // missing value shows the wrong-code toast.
            if (bundle != null && bundle.getBoolean("BUNDLE_KEY_BOOLEAN")) {
                onSuccess();
            } else {
                toaster.showToast(getActivity(), "安全码错误");
            }
        }
    }

    @Override
    public void onSuccess() {
        final SendCodeRequest request = new SendCodeRequest(edtPhone.getText().toString());
        // The field keeps only the latest subscription, and onDestroy disposes whichever one is
        // stored at that time.
        disposable = ApiClient.getInstance().checkPhone(request.getPhone())
                .d(Schedulers.zs())
                .a(new Function<String, k<String>>() {
                    @Override
                    public k<String> apply(String response)  {
                        return sendVerifyCode(response);
                    }

                    public k<String> sendVerifyCode(String response) {
                        return ApiClient.getInstance().sendCode(request);
                    }
                })
                .c(AndroidSchedulers.mainThread())
                .a(new Consumer<String>() {
                               @Override
                               public void accept(String response) {
                                   btnNext.onSuccess();
                                   // The auto-login flag defaults to false when there are no
                                   // arguments or the key is missing.
                                   startActivity(PhoneActivity.createPhoneAutoLoginIntent(
                                           getActivity(),
                                           request.getPhone(), getArguments() != null && getArguments().getBoolean("BUNDLE_KEY_BOOLEAN_AUTO_LOGIN", false)));
                                   // AppManager.finishAll is called only after startActivity has
                                   // requested the next screen.
                                   AppManager.getInstance().finishAll();

                               }
                           },
                        new RequestCallback() {
                            @Override
                            public void onError(Throwable e) {
                                // A failure in either checkPhone or sendCode lands here, so the
                                // next attempt requires the security code.
                                needVerifyCode = true;
                                btnNext.onSuccess();
                                toaster.showToast(getActivity(), ErrorMessages.getMessage(e));
                            }

                            @Override
                            public void doAfterLogin() {
                                // Retries from the start, re-reading the phone from the field.
                                ForgetPasswordOneFragment.this.onSuccess();
                            }
                        });


    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String phone = edtPhone.getText().toString();
        // Only the first digit is checked: "138" enables the button, while "238" or empty text
        // disables it.
        if (!phone.isEmpty() && phone.startsWith("1")) {
            btnNext.setBlueEnabled();
        } else {
            btnNext.setDisabled();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_forget_password_one;
    }

    @Override
    public void onContentViewCreated() {
        toaster = new LoadingDialog();

        edtPhone.enableEditing();
    }

    @Override
    public void initViews() {
        btnNext.setDisabled();
        btnNext.setActionText(R.string.action_click_next);
        btnNext.setActionListener(this);
        edtPhone.addTextChangedListener(this);
        edtPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Making the field unfocusable stops further input after the keyboard's action
                // key; returning false leaves the event to the default handling.
                edtPhone.setFocusable(false);
                KeyboardUtils.hideKeyboard(getActivity());

                return false;
            }
        });
        // The TextWatcher is already registered, so this setText runs onTextChanged: a pre-filled
        // bound number starting with 1 enables the button at once, and empty text keeps it
        // disabled.
        edtPhone.setText(showCloseIcon ? "" : UserManager.getInstance().getUserInfo().getAuthPhone());
        edtPhone.setEnabled(showCloseIcon);
        edtPhone.setNeedShowIcon(showCloseIcon);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, showCloseIcon keeps its default of true.
        if (getArguments() == null) {
            return;
        }

        showCloseIcon = getArguments().getBoolean("BUNDLE_KEY_BOOLEAN_SHOW_CLOSE_ICON", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only the subscription from the most recent onSuccess is held here to be disposed.
        RxUtils.dispose(disposable);
    }

}
