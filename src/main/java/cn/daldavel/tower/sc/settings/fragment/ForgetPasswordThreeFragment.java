/*
 * Last step of password recovery: takes a new password and sends it, with the phone and code from
 * the arguments, to resetPassword. After a success dialog it either logs in or saves the account
 * and finishes through AppManager. The password is encoded once in onSuccess and stored in the
 * password field, which both the reset request and the login callback's saveLoginInfo use. With
 * autoLogin, the AccountLoginTask built in onContentViewCreated logs in and reports through
 * mLoginInterface. All subscriptions go into disposables, which onDestroyView clears.
 */
package cn.daldavel.tower.sc.settings.fragment;

import a.a.a.b.AndroidSchedulers;
import a.a.b.Disposable;
import a.a.d.Consumer;
import a.a.i.Schedulers;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;

import butterknife.BindView;

import cn.daldavel.core.a.ErrorMessages;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.b.LoadingDialog;
import cn.daldavel.core.b.PasswordEncoder;
import cn.daldavel.core.b.RxUtils;
import cn.daldavel.core.b.StringUtils;
import cn.daldavel.tower.sc.MainActivity;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.f.ApiClient;
import cn.daldavel.tower.sc.f.RequestCallback;
import cn.daldavel.tower.sc.g.a.LoadingHelper;
import cn.daldavel.tower.sc.g.a.SuccessDialog;
import cn.daldavel.tower.sc.login.AccountLoginTask;
import cn.daldavel.tower.sc.login.LoginCallback;
import cn.daldavel.tower.sc.mine.UserManager;
import cn.daldavel.tower.sc.models.enums.TalkingDataEvent;
import cn.daldavel.tower.sc.models.user.ForgetPasswordRequest;
import cn.daldavel.tower.sc.models.user.LoginBean;
import cn.daldavel.tower.sc.views.widgets.ClearEditText;
import cn.daldavel.tower.sc.views.widgets.CustomNormalButton;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @desc 重设密码
 */
public class ForgetPasswordThreeFragment extends BaseFragment implements TextWatcher, CustomNormalButton.ActionListener {
    @BindView(R.id.btn_complete) CustomNormalButton btnComplete;
    @BindView(R.id.edt_password) ClearEditText edtPassword;

    /**
     * Verification code from the previous step, sent as the captcha of the reset request.
     */
    private String code;
    private String phone;
    /**
     * Holds the encoded password after onSuccess, not the raw text; it is null until then.
     */
    private String password;

    /**
     * After the success dialog closes, chooses between logging in right away and saving the
     * account without logging in.
     */
    private boolean autoLogin;

    AccountLoginTask loginPresenter;
    private LoadingHelper loadingDialog;

    LoadingDialog toaster;
    List<Disposable> disposables;

    /**
     * Callbacks for loginPresenter, which is only asked to log in on the autoLogin path.
     */
    LoginCallback mLoginInterface = new LoginCallback() {
        @Override
        public boolean onLoginSuccess(LoginBean loginBean) {
            // Saves phone and the encoded password field, so this relies on onSuccess having set
            // it.
            UserManager.getInstance().saveLoginInfo(getActivity(), loginBean, phone, password);

            HashMap<String, String> userID = new HashMap<>();
            // The TalkingData LOGIN event carries the user's id in its parameter map.
            userID.put("用户ID", String.valueOf(loginBean.getId()));
            TCAgent.onEvent(getActivity(), TalkingDataEvent.LOGIN.getEventID(), TalkingDataEvent.LOGIN.getLabel(),userID);
            return false;
        }

        @Override
        public void onLoginFinished(boolean reset) {
            loadingDialog.hideLoading();

            // Finishes the other screens except the main one, then opens MainActivity with the
            // false flag.
            AppManager.getInstance().finishAllExceptMain();
            startActivity(MainActivity.createIntent(getActivity(), false));
        }

        @Override
        public void onLoginCancelled() {
            loadingDialog.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            toaster.showToast(getActivity(), ErrorMessages.getMessage(e));
        }

        @Override
        public void onLoginFailed(boolean b) {
            // A failed login and an expired login both end with AppManager.finishAll, whatever the
            // flag.
            AppManager.getInstance().finishAll();
        }

        @Override
        public void onLoginExpired(boolean b) {
            AppManager.getInstance().finishAll();
        }

        @Override
        public boolean isLoginRequired() {
            return true;
        }
    };

    @Override
    public boolean shouldProceed() {
        // The validity rule lives in StringUtils.isValidPassword; the toast text describes it to
        // the user as 8 to 32 characters with letters, digits and special characters.
        if (!StringUtils.isValidPassword(edtPassword.getText().toString())) {
            toaster.showToast(getActivity(), "请输入包含字母、数字和特殊字符的8-32位的密码");
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess() {
        // Encodes the raw input once and stores it in the field, so the reset request, the saved
        // account and the login all use the same encoded string.
        password = PasswordEncoder.encode(edtPassword.getText().toString());

        ForgetPasswordRequest request = new ForgetPasswordRequest();
        request.setPhone(phone);
        // The code from the previous step goes in as the captcha.
        request.setCaptcha(code);
        request.setPassword(password);

        Disposable disposable = ApiClient.getInstance().resetPassword(request)
                .d(Schedulers.zs())
                .c(AndroidSchedulers.mainThread())
                .a(new Consumer<String>() {
                               @Override
                               public void accept(String response) {
                                   btnComplete.onSuccess();
                                   TCAgent.onEvent(ForgetPasswordThreeFragment.this.getContext(), TalkingDataEvent.COMMON_FORGET_PASSWORD_SUCCESS.getEventID(), TalkingDataEvent.COMMON_FORGET_PASSWORD_SUCCESS.getLabel());
                                   // The next step waits until the success dialog is dismissed.
                                   new SuccessDialog().show(getActivity(), "设置成功", new DialogInterface.OnDismissListener() {
                                       @Override
                                       public void onDismiss(DialogInterface dialog) {
                                           // loadingDialog and loginPresenter are set in
                                           // onContentViewCreated, so this branch needs the view
                                           // to have been created.
                                           if (autoLogin) {
                                               loadingDialog.showLoading(R.string.login_tip);
                                               // The login subscription joins disposables, so
                                               // onDestroyView clears it along with the reset
                                               // request.
                                               disposables.add(loginPresenter.login(phone, password));
                                           } else {
                                               // Keeps the stored input account and replaces its
                                               // phone and password with the new values.
                                               UserManager.getInstance().saveAccountInfo(
                                                       getActivity(), UserManager.getInstance().getUserInfo().getInputAccount(), phone, password);

                                               // getActivity() can be null once the fragment is
                                               // detached; the two intents are then skipped, but
                                               // finishAll still runs.
                                               if (getActivity() != null) {
                                                   LocalBroadcastManager.getInstance(getActivity()).c(new Intent("ACTION_REFRESH"));
                                                   LocalBroadcastManager.getInstance(getActivity()).c(new Intent("ACTION_RECEIVER_FINISH_CHANGE_PASSWORD"));
                                               }
                                               AppManager.getInstance().finishAll();
                                           }
                                       }
                                   });
                               }
                           },
                        new RequestCallback() {
                            @Override
                            public void onError(Throwable e) {
                                // Logs the failure event before notifying the button and showing
                                // the error.
                                TCAgent.onEvent(ForgetPasswordThreeFragment.this.getContext(), TalkingDataEvent.COMMON_FORGET_PASSWORD_FAIL.getEventID(), TalkingDataEvent.COMMON_FORGET_PASSWORD_FAIL.getLabel());
                                btnComplete.onSuccess();
                                toaster.showToast(getActivity(), ErrorMessages.getMessage(e));
                            }

                            @Override
                            public void doAfterLogin() {
                                // Retries the reset, re-encoding whatever is now in the password
                                // field.
                                ForgetPasswordThreeFragment.this.onSuccess();
                            }
                        });

        disposables.add(disposable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() == null) {
            return;
        }
        // Missing arguments leave phone and code null and autoLogin false.
        phone = getArguments().getString("BUNDLE_KEY_PHONE");
        code = getArguments().getString("BUNDLE_KEY_VERIFICATION_CODE");
        autoLogin = getArguments().getBoolean("BUNDLE_KEY_BOOLEAN_AUTO_LOGIN");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // This local shadows the password field and holds the raw text; the field itself is not
        // changed here.
        String password = edtPassword.getText().toString();

        if (password.isEmpty()) {
            btnComplete.setDisabled();
        } else {
            btnComplete.setBlueEnabled();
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
        return R.layout.fragment_forget_password_three;
    }

    @Override
    public void onContentViewCreated() {
        loginPresenter = new AccountLoginTask(mLoginInterface, getContext(), true);
        disposables = new ArrayList<>();
        loadingDialog = new LoadingHelper(getContext());
        toaster = new LoadingDialog();

        edtPassword.enableEditing();
    }

    @Override
    public void initViews() {
        // Starts enabled even with an empty field; typing then toggles it, and shouldProceed
        // rejects invalid input.
        btnComplete.setBlueEnabled();
        btnComplete.setActionText(R.string.action_click_complete);
        btnComplete.setActionListener(this);
        edtPassword.addTextChangedListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the reset and login subscriptions together.
        RxUtils.clear(disposables);
    }

}
