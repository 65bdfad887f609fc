/*
 * Signs a user in with a phone number and an SMS code, then opens the main screen through ARouter.
 * The send-code button requests an SMS code and starts a 60-second RxJava countdown. Once
 * checkInput passes, the login button hands the trimmed phone number and code to
 * PhoneCodeLoginServer, whose results come back through loginCallback. The loggingIn and
 * countingDown flags are shared between those callbacks and the text watchers, which enable or
 * disable the two buttons on each edit. Each RxJava subscription is held in disposables or
 * pictureCodeDisposable and released in onDestroy, and a local broadcast can close the screen from
 * elsewhere.
 */
package com.dorlania.module_user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.daldavel.core.IProvider.IMainProvider;
import cn.daldavel.core.IProvider.IRegisterProvider;
import cn.daldavel.core.PictureCodeHelper;
import cn.daldavel.core.WebViewActivity;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.request.SendCodeRequest;
import cn.daldavel.core.network.ApiPathConfig;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.network.bean.ApiErrorCodeMap;
import cn.daldavel.core.port.LoginInterface;
import cn.daldavel.core.utils.InputManagerUtil;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.ToastHelper;
import cn.daldavel.core.utils.UiDataUtil;
import cn.daldavel.core.view.ClearEditText;
import cn.daldavel.core.view.CustomNormalButton;
import cn.daldavel.module_basis.network.ex.ApiException;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tendcloud.tenddata.TCAgent;
import com.dorlania.module_user.impl.PhoneCodeLoginServer;
import com.dorlania.module_user.network.ApiHelper;
import com.dorlania.module_user.utils.LoginUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Login screen where the user signs in with a phone number and an SMS code. The login button's
 * CustomNormalButton callbacks call checkInput and then onSuccess.
 */
public class PhoneLoginActivity extends BaseActivity implements CustomNormalButton.OnClickActionListener, View.OnClickListener {
    /**
     * Extras key for the flag that decides whether the register button is shown; launch writes it
     * and onCreate reads it.
     */
    public static final String BUNDLE_KEY_BOOLEAN = "BUNDLE_KEY_BOOLEAN";
    ClearEditText phoneEdit;
    ClearEditText codeEdit;
    TextView sendCodeButton;
    CustomNormalButton loginButton;
    FrameLayout captchaPanel;

    /**
     * Created in onCreate after initViews; it reports results through loginCallback.
     */
    private PhoneCodeLoginServer loginServer;
    private boolean showRegister = false;

    /**
     * True from onSuccess until a success callback clears it; while set, both text watchers keep
     * the login button disabled.
     */
    private boolean loggingIn;
    /**
     * True while the resend countdown runs, so the phone watcher does not re-enable the send
     * button early.
     */
    private boolean countingDown;

    private ToastHelper toastHelper;
    /**
     * Collects the countdown, send-code and login subscriptions so onDestroy can dispose them all
     * at once.
     */
    private List<Disposable> disposables;
    private FinishReceiver finishReceiver;
    /**
     * Trimmed phone number saved when a login starts, read back in validateAccount.
     */
    private String phoneNumber;
    private String captchaCode;
    /**
     * Kept apart from disposables so loadPictureCode can tell whether a fetch is still in flight.
     */
    private Disposable pictureCodeDisposable;
    /**
     * Protected and checked for null in loadPictureCode and checkInput, so the picture-code steps
     * are skipped while these views are unset.
     */
    protected ImageView pictureCodeImage;
    protected ClearEditText pictureCodeEdit;

    /**
     * Starts this screen with a slide animation; showRegister is unboxed into the bundle, so it
     * must not be null.
     */
    public static void launch(Context context, Boolean showRegister) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_KEY_BOOLEAN, showRegister);
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        intent.putExtras(bundle);
        ActivityOptionsCompat options = ActivityOptionsCompat
                .makeCustomAnimation(context, R.anim.anim_activity_in, R.anim.anim_activity_out);
        ContextCompat.startActivity(context, intent, options.toBundle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        hideTitle();
        // With no extras the register button stays hidden.
        if (getIntent() != null && getIntent().getExtras() != null) {
            showRegister = getIntent().getExtras().getBoolean(BUNDLE_KEY_BOOLEAN);
        } else {
            showRegister = false;
        }
        initViews();
        // Built after initViews, so the views the callbacks touch already exist.
        loginServer = new PhoneCodeLoginServer(loginCallback, this, true);
    }

    // Disables the send button and counts down 60 seconds before a new code may be requested.
    private void startCountdown() {
        countingDown = true;
        sendCodeButton.setEnabled(false);
        // Shows 59 at once rather than waiting one second for the first tick.
        sendCodeButton.setText(String.format(getResources().getString(R.string.reload_ver_code_time), 59));
        // interval emits 0, 1, 2... each second, and take(60) stops after 60 ticks; the tick is on
        // an io thread, but the UI update runs on the main thread.
        Disposable disposable = Flowable.interval(1, TimeUnit.SECONDS)
                .take(60)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // Tick 0 gives 59 and tick 58 gives 1; tick 59 gives 0, which clears
                        // countingDown, restores the resend text and re-enables the button.
                        Long secondsLeft = 59 - aLong;
                        countingDown = secondsLeft > 0;
                        sendCodeButton.setText(countingDown ? String.format(getResources().

                                getString(R.string.reload_ver_code_time), secondsLeft) : getResources().

                                getString(R.string.reload_ver_code));
                        sendCodeButton.setEnabled(!countingDown);
                    }
                });
        disposables.add(disposable);
    }

    private LoginInterface loginCallback = new LoginInterface() {

        @Override
        public void onLoadingChanged(boolean show) {
        }

        @Override
        public boolean validateAccount(String account) {
            // phoneNumber is the trimmed value stored in onSuccess, so a login must have started
            // through onSuccess first.
            LoginUtil.getInstance().saveTokenLogin(PhoneLoginActivity.this, phoneNumber, account);
            // The stored login's id is used as both the JPush sequence number and the alias
            // string, which lets pushes target this user.
            int TAG = (int) LoginUtil.getInstance().getLoginBean().getId();
            JPushInterface.setAlias(PhoneLoginActivity.this, TAG, String.valueOf(TAG));
            UiDataUtil.saveNewVersion(PhoneLoginActivity.this, StringUtils.getAppVersion(PhoneLoginActivity.this));
            return false;
        }

        @Override
        public void onError(Throwable throwable) {
            // Requests a new picture code after any failure, before the message is chosen.
            loadPictureCode();
            if (throwable instanceof ApiException) {
                ApiException exception = (ApiException) throwable;
                // Expired and mismatched SMS codes share one fixed message; every other error uses
                // ShowErrorHelper's text.
                if (ApiErrorCodeMap.VERIFY_CODE_EXPIRED.isCodeEquals(
                        exception.getCode()) ||
                        ApiErrorCodeMap.VERIFY_CODE_MISMATCH.isCodeEquals(exception.getCode())
                ) {
                    toastHelper.showLong(PhoneLoginActivity.this, "验证码错误，请重新输入");
                    return;
                }
            }
            toastHelper.showLong(PhoneLoginActivity.this, ShowErrorHelper.getErrorMessage(throwable));
        }

        @Override
        public void onRefreshChanged(boolean refresh) {
            // Restores the button and clears loggingIn before leaving for the main screen.
            loginButton.onSuccess();
            loggingIn = false;
            openMain();
        }

        @Override
        public boolean isLoggedIn() {
            return true;
        }

        // Restores the button without navigating away.
        @Override
        public void onLoginSuccess() {
            loginButton.onSuccess();
            loggingIn = false;
        }

        @Override
        public void onLoginResult(boolean success) {

        }
    };

    /**
     * Looks up the main-module provider through ARouter for both the route path and its bundle,
     * then finishes so Back does not return to the login screen.
     */
    private void openMain() {
        IMainProvider mainProvider = ARouter.getInstance().navigation(IMainProvider.class);
        Postcard postcard = ARouter.getInstance().build(mainProvider.getMainPath());
        postcard.with(mainProvider.createMainBundle(false));
        postcard.navigation();
        finish();
    }

    private void initViews() {
        TextView btnRegister = (TextView) findViewById(R.id.btn_register);
        phoneEdit = (ClearEditText) findViewById(R.id.edit_phone_number);
        codeEdit = (ClearEditText) findViewById(R.id.edit_phone_code);
        sendCodeButton = (TextView) findViewById(R.id.btn_send_code);
        loginButton = (CustomNormalButton) findViewById(R.id.btn_login);
        captchaPanel = (FrameLayout) findViewById(R.id.captcha_panel);

        // The button starts disabled; the text watchers enable it once both fields are non-empty.
        loginButton.setActionText(R.string.action_click_login);
        loginButton.setActionListener(this);
        loginButton.setDisabled();
        // The click listener is only attached when the button is visible, so the register branch
        // of onClick is only reached in that case.
        if (showRegister) {
            btnRegister.setVisibility(View.VISIBLE);
            btnRegister.setOnClickListener(this);
        } else {
            btnRegister.setVisibility(View.INVISIBLE);
        }
        sendCodeButton.setOnClickListener(this);
        findViewById(R.id.btn_login_account).setOnClickListener(this);
        findViewById(R.id.txt_disclaimer).setOnClickListener(this);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the code watcher: enabled only when not logging in and both fields
                // hold text.
                if (loggingIn || phoneEdit.getText().toString().length() <= 0 || codeEdit.getText().toString().length() <= 0) {
                    loginButton.setDisabled();
                } else {
                    loginButton.setBlueEnabled();
                }
                // During the countdown the timer owns the send button's state.
                if (!countingDown) {
                    sendCodeButton.setEnabled(phoneEdit.getText().toString().length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (loggingIn || phoneEdit.getText().toString().length() <= 0 || codeEdit.getText().toString().length() <= 0) {
                    loginButton.setDisabled();
                } else {
                    loginButton.setBlueEnabled();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        toastHelper = new ToastHelper();
        disposables = new ArrayList<>();
        finishReceiver = new FinishReceiver();
        // Another screen can close this one by sending this action through LocalBroadcastManager;
        // it is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("ACTION_RECEIVER_FINISH_LOGIN_ACTIVITY"));
    }

    private void loadPictureCode() {
        // Does nothing until a picture-code view is set.
        if (pictureCodeImage == null) {
            return;
        }
        // An undisposed subscription means a fetch is still running, so a second one is not
        // started.
        if (pictureCodeDisposable != null && !pictureCodeDisposable.isDisposed()) {
            return;
        }
        pictureCodeDisposable = PictureCodeHelper.fetchPictureCode(this, pictureCodeImage).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) {
                // Stores the value the helper emits for the current picture.
                captchaCode = s;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                toastHelper.showLong(PhoneLoginActivity.this, ShowErrorHelper.getErrorMessage(throwable));
            }
        });
    }

    /**
     * Posts the number to the captcha endpoint off the main thread and toasts on the main thread.
     */
    private void sendVerifyCode(final String phoneNumber) {
        Disposable disposable = ApiHelper.getServiceApi()
                .sendCaptcha(new SendCodeRequest(phoneNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        toastHelper.showLong(PhoneLoginActivity.this, "验证码发送成功,请注意查看短消息");
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void doAfterLogin() {
                        PhoneLoginActivity.this.sendVerifyCode(phoneNumber);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        toastHelper.showLong(PhoneLoginActivity.this, ShowErrorHelper.getErrorMessage(throwable));
                    }

                });
        // Tracked so the request is dropped if the screen is destroyed first.
        disposables.add(disposable);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown and any pending requests so their callbacks cannot touch views after
        // destroy.
        RxUtils.disposeAll(disposables);
        RxUtils.dispose(pictureCodeDisposable);

        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause use the same page name, so TalkingData can pair start and end into
        // one visit.
        TCAgent.onPageStart(this, "验证码登录页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "验证码登录页");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send_code) {
            String phone = phoneEdit.getText().toString().trim();
            // The countdown starts only for a valid number and right after the request is sent,
            // whatever the network result.
            if (StringUtils.isPhoneNumber(phone)) {
                sendVerifyCode(phone);
                startCountdown();
            } else {
                toastHelper.showShort(PhoneLoginActivity.this, "请输入正确的手机号码!");
            }
        } else if (v.getId() == R.id.txt_disclaimer) {
            startActivity(WebViewActivity.createIntent(this, ApiPathConfig.getDisclaimerUrl(), "免责声明"));
        } else if (v.getId() == R.id.btn_register) {
            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeCustomAnimation(this, R.anim.anim_activity_in, R.anim.anim_activity_out);
            IRegisterProvider iRegisterProvider = ARouter.getInstance().navigation(IRegisterProvider.class);
            Postcard postcard = ARouter.getInstance().build(iRegisterProvider.getRegisterPath());
            postcard.with(options.toBundle());
            postcard.navigation();
        } else if (v.getId() == R.id.btn_login_account) {
            // Closes this screen and returns to whatever launched it.
            finish();
        }
    }

    // Validates the input before the login action runs.
    @Override
    public boolean checkInput() {
        // Logs the tap as an analytics event before any check, so failed attempts are counted too.
        TCAgent.onEvent(this, "验证码登录页", "登录");
        InputManagerUtil.hideKeyboard(this);
        String userName = phoneEdit.getText().toString().trim();
        String password = codeEdit.getText().toString().trim();
        // Checks run in order: empty phone, empty code, phone format, then picture code; the first
        // failure shows its message and stops.
        if (TextUtils.isEmpty(userName)) {
            ShowErrorHelper.showErrorResource(this, R.string.info_input_phone);
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            ShowErrorHelper.showErrorResource(this, R.string.info_input_code);
            return false;
        }
        if (!StringUtils.isPhoneNumber(userName)) {
            toastHelper.showShort(PhoneLoginActivity.this, "请输入正确的手机号码!");
            return false;
        }

        // The picture code is only required when the captcha panel has children and both picture
        // views exist.
        if (captchaPanel.getChildCount() > 0 && pictureCodeImage != null && pictureCodeEdit != null && pictureCodeEdit.getText().toString().trim().isEmpty()) {
            toastHelper.showLong(PhoneLoginActivity.this, "图形验证码不能为空");
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess() {
        // Set first so the text watchers keep the button disabled while the request runs.
        loggingIn = true;
        phoneNumber = phoneEdit.getText().toString().trim();
        // The login subscription joins disposables so onDestroy can dispose it.
        disposables.add(loginServer.login(phoneNumber, codeEdit.getText().toString().trim(), null));
    }


    class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the expected action closes the screen, and isFinishing prevents a second finish
            // call.
            if (intent != null && "ACTION_RECEIVER_FINISH_LOGIN_ACTIVITY".equals(intent.getAction())) {
                if (!PhoneLoginActivity.this.isFinishing()) {
                    PhoneLoginActivity.this.finish();
                }
            }
        }
    }


}
