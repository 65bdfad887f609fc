/*
 * Password login screen: it checks the email and password fields, hashes the password with MD5 and
 * starts the login through PasswordLoginServer, which reports back through loginCallback. On
 * completion the callback saves the account, broadcasts a finish action to close login screens and
 * routes to the main page. A 10-second timer resets the screen if the login is still pending by
 * then. At startup a server switch decides whether the register button is shown. Subscriptions are
 * collected in disposables and released in onDestroy, together with the captcha subscription and
 * the local receiver.
 */
package com.dorlania.module_user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.daldavel.core.IProvider.IForgetProvider;
import cn.daldavel.core.IProvider.IMainProvider;
import cn.daldavel.core.IProvider.IRegisterProvider;
import cn.daldavel.core.PictureCodeHelper;
import cn.daldavel.core.WebViewActivity;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.BooleanResponse;
import cn.daldavel.core.network.ApiPathConfig;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.port.LoginInterface;
import cn.daldavel.core.utils.InputManagerUtil;
import cn.daldavel.core.utils.MD5Util;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.ToastHelper;
import cn.daldavel.core.utils.UiDataUtil;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.core.view.ClearEditText;
import cn.daldavel.core.view.CustomNormalButton;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tendcloud.tenddata.TCAgent;
import com.dorlania.module_user.impl.PasswordLoginServer;
import com.dorlania.module_user.network.ApiHelper;
import com.dorlania.module_user.utils.LoginUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * ARouter opens this activity by this path.
 */
@Route(path = "/login/LoginActivity")
public class LoginActivity extends BaseActivity implements TextWatcher, CustomNormalButton.OnClickActionListener, View.OnClickListener {
  public ClearEditText emailEdit, passwordEdit;
  public CustomNormalButton loginButton;
  public ToastHelper toastHelper;
  /**
   * Holds the login request, the register-switch query and the timeout timer, so onDestroy or the
   * timeout can dispose them together.
   */
  public List<Disposable> disposables;
  /**
   * Set in onSuccess and cleared by loginCallback or the timeout; onTextChanged keeps the button
   * disabled while it is true.
   */
  public boolean loggingIn;

  /**
   * 是否能去注册
   */
  public boolean canRegister = false;

  //广播
  public FinishReceiver finishReceiver;//关闭登录页的广播


  /**
   * loginCallback is a field initializer, so it already exists when passwordLoginServer is built
   * here; onSuccess needs that server.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    UiUtils.initEmptyWindow(getWindow());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    hideTitle();
    emailEdit = findViewById(R.id.edt_email);
    passwordEdit = findViewById(R.id.edt_password);
    loginButton = findViewById(R.id.btn_login);
    captchaPanel = findViewById(R.id.captcha_panel);

    loginButton.setActionText(R.string.action_click_login);
    loginButton.setActionListener(this);
    toastHelper = new ToastHelper();
    disposables = new ArrayList<>();
    emailEdit.addTextChangedListener(this);
    passwordEdit.addTextChangedListener(this);

    // Prefills the last typed account. The cursor moves to its end only when it is not blank.
    emailEdit.setText(LoginUtil.getInstance().getLoginBean().getInputAccount());
    if (!StringUtils.isBlank(LoginUtil.getInstance().getLoginBean().getInputAccount())) {
      emailEdit.setSelection(LoginUtil.getInstance().getLoginBean().getInputAccount().length());
    }

    // Drops focus from both fields and hides the keyboard on the IME action. Returning false
    // leaves the default handling in place.
    passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        passwordEdit.setFocusable(false);
        emailEdit.setFocusable(false);
        InputManagerUtil.hideKeyboard(LoginActivity.this);
        return false;
      }
    });
    findViewById(R.id.btn_forget).setOnClickListener(this);
    findViewById(R.id.txt_disclaimer).setOnClickListener(this);
    findViewById(R.id.btn_login_phone).setOnClickListener(this);
    // The same action is sent by loginCallback.onRefreshChanged, so a successful login finishes
    // every login screen holding this receiver.
    finishReceiver = new FinishReceiver();
    LocalBroadcastManager.getInstance(this)
        .registerReceiver(finishReceiver, new IntentFilter("ACTION_RECEIVER_FINISH_LOGIN_ACTIVITY"));
    passwordLoginServer = new PasswordLoginServer(loginCallback, this, true);
    findViewById(R.id.btn_register).setOnClickListener(this);
    queryRegisterAvailability();
  }

  /**
   * captchaDisposable is not in the disposables list, so it is disposed separately. The receiver
   * is unregistered to balance the registration in onCreate.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    RxUtils.disposeAll(disposables);
    RxUtils.dispose(captchaDisposable);
    if (finishReceiver != null) {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
    }
    if (toastHelper != null) {
      toastHelper.cancel();
    }
  }

  /**
   * Finishes on back and still passes the key to the superclass.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Paired with onPageStart in onResume, so the page visit is timed for analytics.
   */
  @Override public void onPause() {
    super.onPause();
    TCAgent.onPageEnd(this, "密码登录页");

  }

  @Override public void onResume() {
    super.onResume();
    TCAgent.onPageStart(this, "密码登录页");
  }

  public String captchaCode;
  public FrameLayout captchaPanel;
  public ClearEditText captchaEdit;
  public ImageView captchaImage;
  public Disposable captchaDisposable;
  public PasswordLoginServer passwordLoginServer;

  /**
   * onRefreshChanged resets the button, broadcasts the finish action and opens the main page.
   * onError shows the message and asks for a fresh captcha.
   */
  public LoginInterface loginCallback = new LoginInterface() {
    @Override public void onRefreshChanged(boolean refreshing) {
      loginButton.onSuccess();
      loggingIn = false;
      LocalBroadcastManager.getInstance(LoginActivity.this)
          .sendBroadcast(new Intent("ACTION_RECEIVER_FINISH_LOGIN_ACTIVITY"));
      navigateToMain();
    }

    @Override public void onLoadingChanged(boolean loading) {

    }

    @Override public void onLoginResult(boolean success) {

    }

    @Override public void onLoginSuccess() {
      loginButton.onSuccess();
      loggingIn = false;
    }

    @Override public void onError(Throwable ex) {
      toastHelper.showLong(LoginActivity.this, ShowErrorHelper.getErrorMessage(ex));
      loadCaptcha();
    }

    @Override public boolean isLoggedIn() {
      return true;
    }

    // Persists the account together with the MD5 captured in onSuccess. It then sets the push
    // alias to the stored numeric id and records the current app version.
    @Override public boolean validateAccount(String accountId) {
      LoginUtil.getInstance().savePasswordLogin(LoginActivity.this, accountId, account, passwordMd5);
      int id = (int) LoginUtil.getInstance().getLoginBean().getId();
      JPushInterface.setAlias(LoginActivity.this, id, String.valueOf(id));
      UiDataUtil.saveNewVersion(LoginActivity.this, StringUtils.getAppVersion(LoginActivity.this));
      return false;
    }
  };

  /**
   * Stores the fetched code in captchaCode and shows fetch errors as a toast.
   */
  public final void loadCaptcha() {
    // 图片view为空或正在加载时不再请求验证码
    if (captchaImage == null) {
      return;
    }
    if (captchaDisposable != null && !captchaDisposable.isDisposed()) {
      return;
    }
    captchaDisposable =
        PictureCodeHelper.fetchPictureCode(LoginActivity.this, captchaImage)
            .subscribe(new Consumer<String>() {
              @Override public void accept(String code) throws Exception {
                captchaCode = code;
              }
            }, new Consumer<Throwable>() {
              @Override public void accept(Throwable throwable) throws Exception {
                toastHelper.showLong(LoginActivity.this, ShowErrorHelper.getErrorMessage(throwable));
              }
            });
  }

  /**
   * Asks the main provider for the path and bundle, opens it, then finishes this screen.
   */
  public final void navigateToMain() {
    IMainProvider mainProvider = ARouter.getInstance().navigation(IMainProvider.class);
    Postcard mainPostcard = ARouter.getInstance().build(mainProvider.getMainPath());
    mainPostcard.with(mainProvider.createMainBundle(false));
    mainPostcard.navigation();
    finish();
  }

  /**
   * 是否能去注册
   */
  public final void queryRegisterAvailability() {
    // Reads the "USER_REGISTER" switch on an IO thread and updates the view on the main thread. A
    // failed request hides the button. INVISIBLE keeps its layout space. canRegister is also
    // handed to PhoneLoginActivity.
    Disposable disposable = ApiHelper.getServiceApi().getSystemSwitch("USER_REGISTER")
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<BaseResponse<BooleanResponse>>() {
          @Override public void accept(BaseResponse<BooleanResponse> data) {
            canRegister = data.getData().isResult();
            findViewById(R.id.btn_register).setVisibility(canRegister ? View.VISIBLE : View.INVISIBLE);
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable ex) {
            findViewById(R.id.btn_register).setVisibility(View.INVISIBLE);
          }
        });
    disposables.add(disposable);
  }


  /**
   * Dispatches by view id to forgot password, the disclaimer web page, register or phone login.
   */
  @Override public void onClick(View v) {
    if (v.getId() == R.id.btn_forget) {
      ARouter.getInstance().build(ARouter.getInstance().navigation(IForgetProvider.class).getForgetPasswordPath()).navigation();//忘记密码
    } else if (v.getId() == R.id.txt_disclaimer) {//免责声明
      startActivity(WebViewActivity.createIntent(this, ApiPathConfig.getDisclaimerUrl(), "免责声明"));
    } else if (v.getId() == R.id.btn_register) {//注册
      // Passes the custom enter and exit animations to the register route as a bundle.
      ActivityOptionsCompat opts =
          ActivityOptionsCompat.makeCustomAnimation(this, R.anim.anim_activity_in, R.anim.anim_activity_out);
      Postcard registerPostcard =
          ARouter.getInstance().build(ARouter.getInstance().navigation(IRegisterProvider.class).getRegisterPath());
      registerPostcard.with(opts.toBundle());
      registerPostcard.navigation();
    } else if (v.getId() == R.id.btn_login_phone) {//手机号登录页
      PhoneLoginActivity.launch(LoginActivity.this, canRegister);
    }
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (loggingIn
        || (passwordEdit.getText().toString().length() <= 0 || emailEdit.getText().toString().length() <= 0)) {
      loginButton.setDisabled();
    } else {
      loginButton.setBlueEnabled();
    }
  }

  @Override public void afterTextChanged(Editable s) {

  }

  //验证参数
  @Override public boolean checkInput() {
    TCAgent.onEvent(this, "密码登录页面", "登录");
    InputManagerUtil.hideKeyboard(this);
    String eMail = emailEdit.getText().toString();
    String password = passwordEdit.getText().toString();
    if (TextUtils.isEmpty(eMail)) {
      ShowErrorHelper.showErrorResource(this, R.string.info_input_email);
      return false;
    }
    if (TextUtils.isEmpty(password)) {
      ShowErrorHelper.showErrorResource(this, R.string.info_input_password);
      return false;
    }
    // The captcha is required only when the panel has children and both captcha views exist. A
    // value of only spaces counts as empty after trim.
    if (captchaPanel != null && captchaPanel.getChildCount() > 0) {
      if (captchaImage != null && (captchaEdit != null && captchaEdit.getText()
          .toString()
          .trim()
          .isEmpty())) {
        toastHelper.showLong(LoginActivity.this, "图形验证码不能为空");
        return false;
      }
    }
    return true;
  }

  /**
   * loggingIn is set first so text edits cannot re-enable the button during the request. account
   * and passwordMd5 are kept for validateAccount.
   */
  @Override public void onSuccess() {
    loggingIn = true;
    account = emailEdit.getText().toString();
    passwordMd5 = MD5Util.md5(passwordEdit.getText().toString());
    disposables.add(passwordLoginServer.login(account, passwordMd5));
    // 10秒后仍在登录中则视为登录失败; an earlier attempt's timer must not end this one
    RxUtils.dispose(loginTimeoutDisposable);
    // After 10 seconds, if no callback has cleared loggingIn, it resets the button, shows a
    // failure toast and disposes every tracked subscription. That includes the pending login
    // request and this timer.
    loginTimeoutDisposable =
        Observable.timer(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Long>() {
              @Override public void accept(Long aLong) {
                if (loggingIn) {
                  loggingIn = false;
                  loginButton.onSuccess();
                  toastHelper.showLong(LoginActivity.this, "登录失败");
                  RxUtils.disposeAll(disposables);
                }
              }
            });
    disposables.add(loginTimeoutDisposable);
  }

  //登录参数
  public String account, passwordMd5;
  public Disposable loginTimeoutDisposable;

  /**
   * Finishes the activity only for the finish-login action. Null intents and other actions are
   * ignored.
   */
  public class FinishReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {
      if (intent != null) {
        String action = intent.getAction();
        if ("ACTION_RECEIVER_FINISH_LOGIN_ACTIVITY".equals(action)) {
          finish();
        }
      }
    }
  }
}
