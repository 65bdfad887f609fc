/*
 * Account-and-password login screen: it checks that both fields are filled, encodes the password
 * with PasswordEncoder and hands the account and encoded password to AccountLoginTask, whose
 * results come back through mLoginInterface. A shared isLoading flag links the request, the
 * timeout callback and the text watcher that enables the login button; success, failure and
 * timeout each clear it, and the timeout acts only while it is still set. On success the user is
 * saved and sent to phone authentication or the main screen, and this screen finishes.
 * LoginFinishReceiver also finishes it when a local broadcast with the finish action arrives.
 */
package cn.daldavel.tower.sc.login;

import a.a.h_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.daldavel.core.utils.KeyboardUtils;
import cn.daldavel.core.utils.PasswordEncoder;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.LoadingDialog;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.common.ErrorMessages;
import cn.daldavel.tower.sc.MainActivity;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.activities.DetailsActivity;
import cn.daldavel.tower.sc.network.ApiUrls;
import cn.daldavel.tower.sc.utils.app.ScreenUtils;
import cn.daldavel.tower.sc.mine.UserManager;
import cn.daldavel.tower.sc.models.enums.TalkingDataEvent;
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

public class LoginActivity extends BaseActivity implements TextWatcher, View.OnClickListener, CustomNormalButton.ActionListener {

    CustomNormalButton loginButton;
    ClearEditText emailInput;
    ClearEditText passwordInput;
    LoginFinishReceiver finishReceiver;
    LoadingDialog messageDialog;
    /**
     * Holds the subscriptions started by performLogin; the whole list is handed to
     * RxUtils.disposeAll before each new attempt, by the timeout callback and in onDestroy.
     */
    List<a.a.b.b_2> disposables;
    /**
     * Set in performLogin and read in onLoginSuccess, so saveAccountLogin stores the account that
     * was actually submitted.
     */
    String account;
    /**
     * Holds the PasswordEncoder output, not the typed text; the same encoded value is sent to the
     * task and later saved.
     */
    String encryptedPassword;
    /**
     * True from onSuccess until onLoginFinished, onLoginFailed or the timeout clears it; while
     * true, onTextChanged keeps the button disabled and the timeout callback is allowed to act.
     */
    boolean isLoading;
    AccountLoginTask accountLoginTask;
    /**
     * Receives the results of accountLoginTask: onLoginSuccess records the user, push alias and
     * analytics event, then onLoginFinished routes away; onError only shows a message and leaves
     * isLoading as it is.
     */
    LoginCallback mLoginInterface = new LoginCallback() {
        @Override
        public boolean onLoginSuccess(LoginBean entity) {
            // Relies on the fields set by performLogin for the same attempt, so performLogin must
            // have run first.
            UserManager.getInstance().saveAccountLogin(LoginActivity.this, entity, account, encryptedPassword);
            // The long id is cast to int for the first argument, so an id above 2147483647 becomes
            // a different, possibly negative, number there.
            JPushInterface.setAlias(LoginActivity.this, (int) entity.getId(), String.valueOf(entity.getId()));
            ScreenUtils.onUserLogin(LoginActivity.this, StringUtils.getClientInfo(LoginActivity.this));
            HashMap paramsMap = new HashMap();
            paramsMap.put("用户ID", String.valueOf(entity.getId()));
            TCAgent.onEvent(LoginActivity.this, TalkingDataEvent.LOGIN.getEventID(), TalkingDataEvent.LOGIN.getLabel(), paramsMap);
            return false;
        }

        @Override
        public void onLoginFinished(boolean isLoginTogether) {
            // The same call ends the attempt in onLoginFailed and in the timeout callback, so it
            // marks the end of a request rather than a successful result.
            loginButton.onSuccess();
            isLoading = false;
            // The Intent is built with the action that LoginFinishReceiver and
            // PhoneLoginFinishReceiver filter on.
            LocalBroadcastManager.getInstance(LoginActivity.this).c(new Intent("ACTION_RECEIVER_FINISH_LOGIN_ACTIVITY"));
            navigateAfterLogin();
        }

        @Override
        public void onLoginFailed() {
            loginButton.onSuccess();
            isLoading = false;
        }

        @Override
        public void onError(Throwable error) {
            messageDialog.showMessage(LoginActivity.this, ErrorMessages.getErrorMessage(error));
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initToolbar();

        emailInput = findViewById(R.id.edt_email);
        passwordInput = findViewById(R.id.edt_password);
        loginButton = findViewById(R.id.btn_login);
        loginButton.setActionText(R.string.action_click_login);
        loginButton.setActionListener(this);
        // Created before any listener can fire, because the login callbacks and the timeout show
        // their messages through it.
        messageDialog = new LoadingDialog();
        disposables = new ArrayList<>();

        // Watchers are added before the saved account is written into emailInput, so setText runs
        // through onTextChanged; with the password still empty, the button stays disabled.
        emailInput.addTextChangedListener(this);
        passwordInput.addTextChangedListener(this);
        emailInput.setText(UserManager.getInstance().getUserInfo().getInputAccount());
        // Moves the cursor after the prefilled account; the cursor move is skipped when no account
        // was saved.
        if (!StringUtils.isEmpty(UserManager.getInstance().getUserInfo().getInputAccount()))
            emailInput.setSelection(UserManager.getInstance().getUserInfo().getInputAccount().length());
        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both fields lose focusability when the keyboard action fires and the keyboard is
                // hidden; returning false leaves the action to default handling.
                passwordInput.setFocusable(false);
                emailInput.setFocusable(false);
                KeyboardUtils.hideKeyboard(LoginActivity.this);
                return false;
            }
        });

        findViewById(R.id.btn_forget).setOnClickListener(this);
        findViewById(R.id.txt_disclaimer).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        findViewById(R.id.btn_login_phone).setOnClickListener(this);
        finishReceiver = new LoginFinishReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("ACTION_RECEIVER_FINISH_LOGIN_ACTIVITY"));

        // Built last, once the views and dialog that the callbacks touch exist.
        accountLoginTask = new AccountLoginTask(mLoginInterface, this, true);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.txt_disclaimer:
                startActivity(DetailsActivity.newDetailsIntent(LoginActivity.this, ApiUrls.getDisclaimerUrl(), "免责声明"));
                break;
            case R.id.btn_forget:
                startActivity(PhoneActivity.newPhoneIntent(this, true));
                break;
            case R.id.btn_register:
                RegisterPhoneActivity.launch(this);
                break;
            case R.id.btn_login_phone:
                PhoneLoginActivity.start(this);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean shouldProceed() {
        KeyboardUtils.hideKeyboard(this);
        String email = emailInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(email)) {
            ErrorMessages.showToast(this, R.string.info_input_email);
            return false;
        } else if (TextUtils.isEmpty(password)) {
            ErrorMessages.showToast(this, R.string.info_input_password);
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess() {
        // Set before the request so the watcher cannot re-enable the button mid-request and the
        // timeout knows the attempt is still open. Arguments go password first, then account,
        // matching performLogin's parameter order.
        isLoading = true;
        performLogin(passwordInput.getText().toString(), emailInput.getText().toString());
    }

    /**
     * Example: typing "secret" stores PasswordEncoder.encode("secret") in encryptedPassword, and
     * that value is both sent and later saved.
     */
    void performLogin(String password, String account) {
        this.account = account;
        this.encryptedPassword = PasswordEncoder.encode(password);
        // An earlier attempt's request and timeout are disposed so they cannot act on this one.
        RxUtils.disposeAll(disposables);
        disposables.add(accountLoginTask.loginWithPassword(this.account, encryptedPassword));

        // Gives up and reports a failure if no result arrived within 10 seconds
        a.a.b.b_2 timeout = h_2.d(10L, TimeUnit.SECONDS)
                .d(a.a.i.a_2.zs())
                .c(a.a.a.b.a_2.yC())
                .a(new a.a.d.d_2<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Acts only if onLoginFinished or onLoginFailed has not already cleared
                        // isLoading; otherwise the tick does nothing.
                        if (isLoading) {
                            isLoading = false;
                            loginButton.onSuccess();
                            messageDialog.showMessage(LoginActivity.this, "登录失败");
                            // Disposing the whole list here also drops the login request that
                            // performLogin added, together with this timer.
                            RxUtils.disposeAll(disposables);
                        }
                    }
                });
        disposables.add(timeout);

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: email "a@b" with an empty password disables the button; typing one password
        // character enables it, unless a request is running.
        if (!isLoading && passwordInput.getText().toString().length() > 0 && emailInput.getText().toString().length() > 0)
            loginButton.enableButton();
        else
            loginButton.disableButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * An empty auth phone sends the user to the phone authentication screen, otherwise the main
     * screen opens; either way this screen finishes.
     */
    private void navigateAfterLogin() {
        if (StringUtils.isEmpty(UserManager.getInstance().getUserInfo().getAuthPhone())) {
            startActivity(PhoneActivity.newAuthPhoneIntent(this));
        } else {
            startActivity(MainActivity.newMainIntent(this, false));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the pending login request and timeout so neither runs its callback after
        // destruction.
        RxUtils.disposeAll(disposables);
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(LoginActivity.this).unregisterReceiver(finishReceiver);
        }
        if (messageDialog != null) {
            messageDialog.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen, and the key is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    class LoginFinishReceiver extends BroadcastReceiver {
        public LoginFinishReceiver() {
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
}
