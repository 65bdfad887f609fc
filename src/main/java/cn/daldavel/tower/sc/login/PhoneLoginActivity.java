/*
 * Phone-number login with an SMS verification code. The send-code button requests a code and
 * starts a 59-second countdown that keeps it disabled, and the login button submits phone and code
 * to LoginRequester, whose results arrive through mLoginInterface. The watchers and callbacks
 * share two flags: isLoading blocks the login button while a request runs, and isCodeCountingDown
 * stops the phone watcher from re-enabling the send button mid-countdown. Every subscription is
 * collected in disposables and disposed in onDestroy. On success a token login is saved and the
 * user is routed onward; PhoneLoginFinishReceiver also closes the screen on the shared finish
 * broadcast.
 */
package cn.daldavel.tower.sc.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.daldavel.core.utils.KeyboardUtils;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.LoadingDialog;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.common.ErrorMessages;
import cn.daldavel.core.common.exception.ApiException;
import cn.daldavel.tower.sc.MainActivity;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.activities.DetailsActivity;
import cn.daldavel.tower.sc.network.ApiClient;
import cn.daldavel.tower.sc.network.ApiUrls;
import cn.daldavel.tower.sc.network.RequestCallback;
import cn.daldavel.tower.sc.utils.app.ScreenUtils;
import cn.daldavel.tower.sc.mine.UserManager;
import cn.daldavel.tower.sc.models.enums.TalkingDataEvent;
import cn.daldavel.tower.sc.models.request.SendCodeRequest;
import cn.daldavel.tower.sc.models.user.LoginBean;
import cn.daldavel.tower.sc.register.RegisterPhoneActivity;
import cn.daldavel.tower.sc.settings.PhoneActivity;
import cn.daldavel.tower.sc.views.widgets.ClearEditText;
import cn.daldavel.tower.sc.views.widgets.CustomNormalButton;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener, CustomNormalButton.ActionListener {
    private CustomNormalButton loginButton;
    private ClearEditText phoneInput;
    private ClearEditText codeInput;
    LoginRequester phoneLoginTask;
    private TextView sendCodeButton;
    private PhoneLoginFinishReceiver finishReceiver;
    /**
     * Collects the send-code, countdown and login subscriptions; entries are added on each send or
     * attempt and disposed together only in onDestroy.
     */
    private List<a.a.b.b_2> disposables;
    private LoadingDialog messageDialog;
    /**
     * Set in onSuccess and cleared by onLoginFinished or onLoginFailed; both watchers read it to
     * keep the login button disabled mid-request.
     */
    private boolean isLoading;
    /**
     * Written by startCountdown and its tick callback; while true, the phone watcher leaves the
     * send button alone.
     */
    private boolean isCodeCountingDown;

    /**
     * Results of phoneLoginTask: success saves and logs the user, finish or failure re-arms the
     * button, and errors are shown without clearing isLoading.
     */
    LoginCallback mLoginInterface = new LoginCallback() {
        @Override
        public boolean onLoginSuccess(LoginBean entity) {
            // Unlike the account screen, only the token from the response is saved, since no
            // password exists here.
            UserManager.getInstance().saveTokenLogin(PhoneLoginActivity.this, entity, entity.getToken());
            JPushInterface.setAlias(PhoneLoginActivity.this, (int) entity.getId(), String.valueOf(entity.getId()));
            ScreenUtils.onUserLogin(PhoneLoginActivity.this, StringUtils.getClientInfo(PhoneLoginActivity.this));
            HashMap paramsMap = new HashMap();
            paramsMap.put("用户ID", String.valueOf(entity.getId()));
            // Logged under the phone-code login event, which keeps these logins apart from account
            // logins in analytics.
            TCAgent.onEvent(PhoneLoginActivity.this, TalkingDataEvent.LOGIN_PHONE_CODE.getEventID(), TalkingDataEvent.LOGIN_PHONE_CODE.getLabel(), paramsMap);
            return false;
        }

        @Override
        public void onLoginFinished(boolean isLoginTogether) {
            // No finish broadcast is built here, unlike LoginActivity; navigateAfterLogin finishes
            // only this screen.
            loginButton.onSuccess();
            isLoading = false;
            navigateAfterLogin();
        }

        @Override
        public void onLoginFailed() {
            loginButton.onSuccess();
            isLoading = false;
        }

        @Override
        public void onError(Throwable error) {
            // 403234 and 403235 are the server's codes for a wrong verification code
            if (error instanceof ApiException && (403234 == ((ApiException) error).getErrorCode() || 403235 == ((ApiException) error).getErrorCode())) {
                messageDialog.showMessage(PhoneLoginActivity.this, "验证码错误，请重新输入");
            } else
                messageDialog.showMessage(PhoneLoginActivity.this, ErrorMessages.getErrorMessage(error));
        }

        @Override
        public void onRequestStart(boolean showDialog) {

        }

        @Override
        public void onRequestEnd(boolean showDialog) {

        }

        @Override
        public boolean shouldRetry() {
            return true;
        }
    };

    /**
     * Static launcher used by LoginActivity; the custom enter and exit animations travel as the
     * start options bundle.
     */
    public static void start(Context context) {
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.anim_activity_in, R.anim.anim_activity_out);
        ActivityCompat.startActivity(context, new Intent(context, PhoneLoginActivity.class), activityOptionsCompat.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);

        initToolbar();

        initViews();

        // Created after initViews so the buttons and dialog the callbacks use already exist.
        phoneLoginTask = new LoginRequester(mLoginInterface, this, true);
    }

    private void initViews() {
        TextView registerButton = findViewById(R.id.btn_register);
        phoneInput = findViewById(R.id.edit_phone_number);
        codeInput = findViewById(R.id.edit_phone_code);
        sendCodeButton = findViewById(R.id.btn_send_code);
        loginButton = findViewById(R.id.btn_login);
        loginButton.setActionText(R.string.action_click_login);
        loginButton.setActionListener(this);
        // Starts disabled because both fields are empty; the watchers below enable it once each
        // field has text.
        loginButton.disableButton();

        registerButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        findViewById(R.id.btn_login_account).setOnClickListener(this);
        findViewById(R.id.txt_disclaimer).setOnClickListener(this);

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: phone "138" and an empty code keep the button disabled; one code
                // character enables it, unless isLoading is set.
                if (!isLoading && phoneInput.getText().toString().length() > 0 && codeInput.getText().toString().length() > 0) {
                    loginButton.enableButton();
                } else {
                    loginButton.disableButton();
                }
                // Outside the countdown, the send button is enabled whenever the phone field has
                // any text, even an incomplete number, because the format is checked only on
                // click.
                if (!isCodeCountingDown) {
                    sendCodeButton.setEnabled(phoneInput.getText().toString().length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the phone watcher, but the send button does not depend on the code
                // field.
                if (!isLoading && phoneInput.getText().toString().length() > 0 && codeInput.getText().toString().length() > 0) {
                    loginButton.enableButton();
                } else {
                    loginButton.disableButton();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        messageDialog = new LoadingDialog();
        disposables = new ArrayList<>();
        finishReceiver = new PhoneLoginActivity.PhoneLoginFinishReceiver();
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("ACTION_RECEIVER_FINISH_LOGIN_ACTIVITY"));
    }

    /**
     * phoneNumber is final so the retry in doAfterLogin can reuse it.
     */
    private void sendVerifyCode(final String phoneNumber) {
        a.a.b.b_2 t = ApiClient.getApi()
                .sendCode(new SendCodeRequest(phoneNumber))
                .d(a.a.i.a_2.zs())
                .c(a.a.a.b.a_2.yC())
                .a(new a.a.d.d_2<String>() {
                    @Override
                    public void accept(String o) throws Exception {
                        messageDialog.showMessage(PhoneLoginActivity.this, "验证码发送成功,请注意查看短消息");
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable t) {
                        // A failed send shows the mapped error but does not stop the countdown
                        // that onClick already started.
                        messageDialog.showMessage(PhoneLoginActivity.this, ErrorMessages.getErrorMessage(t));
                    }

                    @Override
                    public void doAfterLogin() {
                        // Calls itself with the same number, issuing a fresh request and adding
                        // another subscription to disposables.
                        sendVerifyCode(phoneNumber);
                    }
                });
        disposables.add(t);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_code:
                // Surrounding spaces are trimmed before the format check, so a padded number still
                // validates.
                String phoneNumber = phoneInput.getText().toString().trim();
                if (StringUtils.isPhoneNumber(phoneNumber)) {
                    sendVerifyCode(phoneNumber);
                    // The countdown starts as soon as the request is issued, whether or not the
                    // request later succeeds.
                    startCountdown();
                } else {
                    messageDialog.showWarning(this, "请输入正确的手机号码!");
                }
                break;
            case R.id.btn_register:
                RegisterPhoneActivity.launch(this);
                break;
            case R.id.btn_login_account:
                // Finishes this screen rather than opening another account login screen.
                finish();
                break;
            case R.id.txt_disclaimer:
                startActivity(DetailsActivity.newDetailsIntent(this, ApiUrls.getDisclaimerUrl(), "免责声明"));
                break;
        }
    }

    private void startCountdown() {
        // The tick callback repeats 59 as a literal, so both values must change together.
        int countDownTime = 59;

        isCodeCountingDown = true;
        sendCodeButton.setEnabled(false);
        // The label shows 59 immediately, before the first tick arrives.
        sendCodeButton.setText(String.format(getResources().getString(R.string.reload_ver_code_time), countDownTime));

        // Ticks once a second and counts the resend button down from 59 to 0
        a.a.b.b_2 disposable = a.a.d_2.a(1L, TimeUnit.SECONDS)
                .bd(countDownTime + 1)
                .b(a.a.i.a_2.zs())
                .a(a.a.a.b.a_2.yC())
                .a(new a.a.d.d_2<Long>() {
                    @Override
                    public void accept(Long num) throws Exception {
                        // Trace: num 58 gives 1, so counting continues, the label shows 1 and the
                        // button stays disabled; num 59 gives 0, so isCodeCountingDown turns
                        // false, the label switches to reload_ver_code and the button is enabled.
                        Long countingDown = 59 - num;
                        isCodeCountingDown = countingDown > 0;
                        sendCodeButton.setText(isCodeCountingDown ? String.format(getResources().getString(R.string.reload_ver_code_time), countingDown) : getResources().getString(R.string.reload_ver_code));
                        sendCodeButton.setEnabled(!isCodeCountingDown);
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public boolean shouldProceed() {
        KeyboardUtils.hideKeyboard(this);
        String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ErrorMessages.showToast(PhoneLoginActivity.this, R.string.info_input_phone);
            return false;
        } else if (TextUtils.isEmpty(code)) {
            ErrorMessages.showToast(PhoneLoginActivity.this, R.string.info_input_code);
            return false;
        } else if (!StringUtils.isPhoneNumber(phone)) {
            messageDialog.showWarning(this, "请输入正确的手机号码!");
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess() {
        // Unlike LoginActivity, no timeout is armed; isLoading clears only through onLoginFinished
        // or onLoginFailed.
        isLoading = true;
        // Values are trimmed again so the request carries what shouldProceed validated.
        disposables.add(phoneLoginTask.loginWithCode(phoneInput.getText().toString().trim(), codeInput.getText().toString().trim(), null));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the countdown, send-code and login subscriptions so none of them updates views
        // after destruction.
        RxUtils.disposeAll(disposables);
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(PhoneLoginActivity.this).unregisterReceiver(finishReceiver);
        }
    }

    private void navigateAfterLogin() {
        // An empty auth phone routes to phone authentication, otherwise to the main screen; the
        // screen finishes in both cases.
        if (StringUtils.isEmpty(UserManager.getInstance().getUserInfo().getAuthPhone())) {
            startActivity(PhoneActivity.newAuthPhoneIntent(this));
        } else {
            startActivity(MainActivity.newMainIntent(this, false));
        }
        finish();
    }

    class PhoneLoginFinishReceiver extends BroadcastReceiver {
        public PhoneLoginFinishReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores a null intent or any other action; only the finish action closes the screen.
            if (intent == null || !("ACTION_RECEIVER_FINISH_LOGIN_ACTIVITY".equals(intent.getAction()))) {
                return;
            }
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is passed to onPageEnd in onPause, so the start and end of the page
        // view pair up.
        TCAgent.onPageStart(this, "手机号登录");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must use the exact label from onResume to close the page view it opened.
        TCAgent.onPageEnd(this, "手机号登录");
    }
}
