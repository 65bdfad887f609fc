/*
 * Runs the verification-code step of phone registration. It sends a code to the number passed in,
 * collects six characters in separate boxes and submits phone plus code as a registration request.
 * Filling all boxes triggers registerWithCode automatically, and success moves on to
 * RegisterPerfectInfoActivity. An already-registered error instead offers login through
 * PhoneCodeLoginServer, whose callbacks in mLoginInterface save the session and route to the main
 * screen. A 60-second countdown keeps the resend button disabled between sends. Every Rx
 * subscription is collected in mDisposables and disposed in onDestroy, and this screen closes
 * itself only through AppManager.finishCurrentActivity.
 */
package com.dorlania.module_user;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.daldavel.core.IProvider.ILoginProvider;
import cn.daldavel.core.IProvider.IMainProvider;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.StringResponse;
import cn.daldavel.core.bean.request.SendCodeRequest;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.network.bean.ApiErrorCodeMap;
import cn.daldavel.core.port.LoginInterface;
import cn.daldavel.core.utils.DialogUtil;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.ToastHelper;
import cn.daldavel.core.utils.UiDataUtil;
import cn.daldavel.core.view.DetectDelEventEditText;
import cn.daldavel.module_basis.network.ex.ApiException;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tendcloud.tenddata.TCAgent;
import com.dorlania.module_user.bean.request.PhoneLoginRequest;
import com.dorlania.module_user.impl.PhoneCodeLoginServer;
import com.dorlania.module_user.network.ApiHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RegisterVerCodeActivity extends BaseActivity implements View.OnClickListener {

    public DetectDelEventEditText mEditCode0;
    public DetectDelEventEditText mEditCode1;
    public DetectDelEventEditText mEditCode2;
    public DetectDelEventEditText mEditCode3;
    public DetectDelEventEditText mEditCode4;
    public DetectDelEventEditText mEditCode5;
    public TextView mBtnSendCode;
    public TextView mTvPhoneInfo;
    public TextView mBtnBack;  //返回按钮

    /**
     * Holds the six boxes in order; its length also fixes the code length, because the watcher
     * submits once the joined text length equals mCodeInputs.length.
     */
    public DetectDelEventEditText[] mCodeInputs;
    /**
     * Every subscription made here is added to this list and disposed in onDestroy; it is created
     * in initViews, so nothing may subscribe before that.
     */
    public List<Disposable> mDisposables;
    /**
     * Set by each countdown tick: true while seconds remain, false on the final tick.
     */
    public boolean mIsCounting;
    public ToastHelper mToastHelper;
    public String mPhoneNumber;
    public DialogUtil mDialogUtil;
    /**
     * The code last submitted, kept so the already-registered dialog can log in with the same
     * code.
     */
    public String mCode;
    public PhoneCodeLoginServer mLoginServer; // 验证码登录接口
    /**
     * The running countdown, kept on its own so a new countdown can dispose the old one first; it
     * is also in mDisposables.
     */
    private Disposable mCountdownDisposable;

    /**
     * Callbacks handed to PhoneCodeLoginServer in initViews; they dismiss the progress dialog,
     * store the login and lead to the main screen.
     */
    public LoginInterface mLoginInterface = new LoginInterface() {
        @Override
        public void onLoadingChanged(boolean isLoading) {
            mDialogUtil.dismissProgress();
            // The progress dialog is dismissed in both cases, and once loading stops this screen
            // is closed through AppManager.
            if (!isLoading) {
                AppManager.getInstance().finishCurrentActivity();
            }
        }

        @Override
        public boolean isLoggedIn() {
            return true;
        }

        @Override
        public void onLoginSuccess() {

        }

        @Override
        public boolean validateAccount(String message) {
            mDialogUtil.dismissProgress();
            // Saves the phone number with the login message through the routed ILoginProvider. It
            // then registers a JPush alias whose sequence is the provider id cast to int and whose
            // alias is the same id as text. Finally it records the current app version and returns
            // false in every case.
            ILoginProvider loginProvider = ARouter.getInstance().navigation(ILoginProvider.class);
            loginProvider.saveTokenLogin(RegisterVerCodeActivity.this, mPhoneNumber, message);
            JPushInterface.setAlias(RegisterVerCodeActivity.this, (int) loginProvider.getId(), String.valueOf(loginProvider.getId()));
            UiDataUtil.saveNewVersion(RegisterVerCodeActivity.this, StringUtils.getAppVersion(RegisterVerCodeActivity.this));
            return false;
        }

        @Override
        public void onLoginResult(boolean isChange) {
            mDialogUtil.dismissProgress();
        }


        @Override
        public void onError(Throwable e) {
            mToastHelper.showLong(RegisterVerCodeActivity.this, ShowErrorHelper.getErrorMessage(e));
        }

        @Override
        public void onRefreshChanged(boolean isChange) {
            // Any refresh result, true or false, leads to the main screen.
            goToMain();
        }
    };


    /***************/
    /* ACTIVITY 方法   */
    /***************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered with AppManager so that every
        // AppManager.getInstance().finishCurrentActivity() call in this class can close it.
        AppManager.getInstance().push(this);
        setContentView(R.layout.activity_register_ver_code);
        hideTitle();

        // Must run before initViews, which displays the number and sends the first code to it.
        readPhoneNumber(getIntent());
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes pending requests, the error-clearing timer and the countdown so their callbacks
        // stop once the screen is gone.
        RxUtils.disposeAll(mDisposables);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true and routed through AppManager instead of the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // TCAgent page timing starts here and ends in onPause under the same label, so the two
        // calls must stay paired.
        TCAgent.onPageStart(this, "注册-手机验证码输入");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "注册-手机验证码输入");
    }

    /***************/
    /*   网络请求相关      */
    /***************/


    // 注册
    public final void registerWithCode(final String username, final String code) {
        // Remembered before the request so showRegisteredDialog can reuse it.
        mCode = code;
        PhoneLoginRequest // 注册请求参数，带手机号和验证码
                phoneLoginRequest = new PhoneLoginRequest();
        phoneLoginRequest.setPhone(username);
        phoneLoginRequest.setCode(code);
        // The request runs on the io scheduler. doOnSubscribe sits below subscribeOn, so the
        // progress dialog is shown on the thread that calls subscribe, here the UI thread from the
        // text watcher. Both result handlers run on the main thread.
        Disposable d = ApiHelper.getServiceApi()
                .register(phoneLoginRequest)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        mDialogUtil.showProgress(R.string.register_notice_tip);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<StringResponse>>() {
                    @Override
                    public void accept(BaseResponse<StringResponse> stringResponseBaseResponse) {
                        mDialogUtil.dismissProgress();
                        // Phone and code go on as PHONE and CODE extras, and this screen closes so
                        // back does not return to it.
                        Intent intent = new Intent(RegisterVerCodeActivity.this, RegisterPerfectInfoActivity.class);
                        intent.putExtra("PHONE", username);
                        intent.putExtra("CODE", code);
                        startActivity(intent);
                        AppManager.getInstance().finishCurrentActivity();

                    }
                }, new Consumer<Throwable>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void accept(Throwable throwable) {
                        mDialogUtil.dismissProgress();
                        // Only ApiException codes are inspected. HAS_REGISTERED opens the login
                        // dialog, and any other code except UNBIND_PHONE is treated as a wrong
                        // code. UNBIND_PHONE and non-API errors fall through to the generic
                        // message.
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException) throwable;
                            // 已注册，提示直接登录
                            if (ApiErrorCodeMap.HAS_REGISTERED.isCodeEquals(exception.getCode())) {
                                showRegisteredDialog();
                                return;
                            }
                            if (!ApiErrorCodeMap.UNBIND_PHONE.isCodeEquals(exception.getCode())) {
                                mToastHelper.showLong(RegisterVerCodeActivity.this, "验证码错误，请重新输入");
                                // The boxes are cleared after 300 ms on the main thread, and
                                // clearing refocuses box 0; empty boxes keep the joined length
                                // under six, so clearing never resubmits.
                                mDisposables.add(Flowable.timer(300L, TimeUnit.MILLISECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) {
                                                clearCodeInputs();
                                            }
                                        }));
                                return;
                            }
                        }
                        mToastHelper.showLong(RegisterVerCodeActivity.this, ShowErrorHelper.getErrorMessage(throwable));
                    }
                });
        mDisposables.add(d);
    }

    // 发送验证码
    public final void sendVerCode(final String phone) {
        // The countdown starts before the request, so the resend button is disabled even when
        // sending fails.
        startCountdown();
        Disposable d = ApiHelper.getServiceApi()
                .sendCaptcha(new SendCodeRequest(phone))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    // A successful send needs no UI change, since the countdown is already
                    // running.
                    @Override
                    public void accept(String busTokenResponseBaseData) {

                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void onError(Throwable throwable) {
                        mToastHelper.showLong(RegisterVerCodeActivity.this, ShowErrorHelper.getErrorMessage(throwable));
                    }

                    @Override
                    public void doAfterLogin() {
                        // When the handler calls doAfterLogin, the whole send is repeated for the
                        // same number, which also restarts the countdown.
                        sendVerCode(phone);
                    }
                });
        mDisposables.add(d);
    }

    public final void clearCodeInputs() {
        for (DetectDelEventEditText input : mCodeInputs) {
            // setText fires each box's watcher, but empty text neither reaches six characters nor
            // moves focus.
            input.setText("");
        }
        // Each box is reset on the assumption that mCodeInputs was filled by initViews.
        requestInputFocus(mCodeInputs[0]);
    }

    public final void startCountdown() {
        // Disposing the previous countdown keeps two timers from writing the button text at once.
        if (mCountdownDisposable != null) {
            mCountdownDisposable.dispose();
        }
        mBtnSendCode.setEnabled(false);
        // Shows 59 at once because interval waits one second before its first tick.
        mBtnSendCode.setText(String.format(getResources().getString(R.string.reload_ver_code_time_tip), 59));
        Disposable d = Flowable.interval(1L, TimeUnit.SECONDS).take(60L).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // take(60) yields ticks 0 to 59: tick 0 shows 59, and tick 59 gives time
                        // 0. That final tick stops counting, shows the resend label and re-enables
                        // the button about 60 seconds after the start.
                        Long time = 59L - aLong;
                        mIsCounting = (time > 0L);
                        mBtnSendCode.setText(mIsCounting ? String.format(getResources().getString(R.string.reload_ver_code_time_tip), time) : "重发验证码");
                        mBtnSendCode.setEnabled(!mIsCounting);
                    }
                });
        mCountdownDisposable = d;
        mDisposables.add(d);
    }


    // 账号已注册，提示直接登录
    public final void showRegisteredDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through its login button.
        builder.setCancelable(false);
        builder.setMessage("账号已注册，可直接登录");
        builder.setPositiveButton(R.string.action_click_login, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogUtil.showProgress(R.string.login_tip);
                // Logs in with the phone and the code that registration just reported as already
                // registered; the result arrives through mLoginInterface, and the disposable joins
                // mDisposables.
                mDisposables.add(mLoginServer.login(mPhoneNumber, mCode, null));
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**************/
    /* 控件相关        */
    /**************/

    public final void requestInputFocus(DetectDelEventEditText edit) {
        // Makes the box enabled and focusable, also in touch mode, before asking for focus, so
        // focus can move there even if the box had been made unfocusable.
        edit.setFocusable(true);
        edit.setEnabled(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        edit.findFocus();
    }

    public final void goToMain() {
        // The main route and its bundle come from the IMainProvider found through ARouter; this
        // screen closes after navigation is started.
        IMainProvider mainProvider = ARouter.getInstance().navigation(IMainProvider.class);
        Postcard postcard = ARouter.getInstance().build(mainProvider.getMainPath());
        postcard.with(mainProvider.createMainBundle(false));
        postcard.navigation();

        AppManager.getInstance().finishCurrentActivity();
    }

    // 初始化相应控件
    public final void initViews() {
        mEditCode0 = (DetectDelEventEditText) findViewById(R.id.edt_0);
        mEditCode1 = (DetectDelEventEditText) findViewById(R.id.edt_1);
        mEditCode2 = (DetectDelEventEditText) findViewById(R.id.edt_2);
        mEditCode3 = (DetectDelEventEditText) findViewById(R.id.edt_3);
        mEditCode4 = (DetectDelEventEditText) findViewById(R.id.edt_4);
        mEditCode5 = (DetectDelEventEditText) findViewById(R.id.edt_5);
        mBtnSendCode = (TextView) findViewById(R.id.btn_send_code);
        mTvPhoneInfo = (TextView) findViewById(R.id.tv_phone_number_info);
        mBtnBack = (TextView) findViewById(R.id.btn_ver_code_back);
        mCodeInputs = new DetectDelEventEditText[6];
        mCodeInputs[0] = mEditCode0;
        mCodeInputs[1] = mEditCode1;
        mCodeInputs[2] = mEditCode2;
        mCodeInputs[3] = mEditCode3;
        mCodeInputs[4] = mEditCode4;
        mCodeInputs[5] = mEditCode5;
        // Works out each box's neighbours: next is i+1 capped at the last index, and pre is i-1
        // floored at 0. So box 0 gets pre 0, box 4 gets next 5, and box 5 gets next 5, keeping
        // focus on the last box once it is filled.
        for (int i = 0; i < mCodeInputs.length; i++) {
            int next = i + 1;
            int pre = i - 1;

            if (next >= mCodeInputs.length - 1) {
                next = mCodeInputs.length - 1;
            }
            if (pre <= 0) {
                pre = 0;
            }
            DetectDelEventEditText code = mCodeInputs[i];
            code.setFocusable(true);
            code.setEnabled(true);
            code.setCursorVisible(true);
            // 输入后跳到下一个输入框，删除时回到上一个输入框
            code.addTextChangedListener(new EditVerCodeWatcher(next));
            code.setDelListener(new EditVerCodeDelEventListener(pre));
        }
        mCodeInputs[0].setFocusable(true);
        mCodeInputs[0].setFocusableInTouchMode(true);
        mCodeInputs[0].setEnabled(true);
        mCodeInputs[0].requestFocus();
        mCodeInputs[0].findFocus();
        mToastHelper = new ToastHelper();
        // Created before sendVerCode below, which adds to it; mToastHelper and mDialogUtil
        // likewise exist before any request callback can run.
        mDisposables = new ArrayList<>();
        mDialogUtil = new DialogUtil(this);

        mBtnSendCode.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mTvPhoneInfo.setText(String.format(getResources().getString(R.string.register_ver_code_phone_tip), StringUtils.formatPhoneNumber(mPhoneNumber, "-")));
        // The first code is sent as soon as the screen opens, which also starts the countdown.
        sendVerCode(mPhoneNumber);
        // Created last; it is only used from the already-registered dialog.
        mLoginServer = new PhoneCodeLoginServer(mLoginInterface, this, true);
    }

    // 获取上一个界面传过来的手机号码
    public final void readPhoneNumber(Intent intent) {
        if (intent != null) {
            // mPhoneNumber stays null if the extra is missing.
            mPhoneNumber = intent.getStringExtra("PHONE_NUMBER");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send_code) {
            // Reachable only after the countdown re-enabled the button, and it restarts the
            // countdown.
            sendVerCode(mPhoneNumber);
        } else if (v.getId() == R.id.btn_ver_code_back) {
            AppManager.getInstance().finishCurrentActivity();
        }
    }

    /**
     * Handles the delete key in one box. When that box is already empty, focus moves to box index
     * and that box is cleared, so deleting walks back one box: delete in empty box 3 focuses and
     * empties box 2. It returns false in every case.
     */
    public class EditVerCodeDelEventListener implements DetectDelEventEditText.DelEventListener {

        public int index;

        public EditVerCodeDelEventListener(int index) {
            this.index = index;
        }

        @Override
        public boolean onDelEvent(View v) {
            if (v instanceof DetectDelEventEditText) {
                String text = ((DetectDelEventEditText) v).getText().toString();
                if (text.isEmpty()) {
                    DetectDelEventEditText editText = mCodeInputs[index];
                    requestInputFocus(editText);
                    editText.setText("");
                }
            }
            return false;
        }
    }

    /**
     * Watcher for one box: after each change it joins the text of all boxes and submits when six
     * characters are present, then moves focus to box index if this box is now non-empty.
     */
    public class EditVerCodeWatcher implements TextWatcher {

        public int index;

        public EditVerCodeWatcher(int index) {
            this.index = index;
        }

        //在原字符串text中，从位置start开始的count个字符的子串，是要被长度为after的新字符子串替换掉的
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        //count=0，表示是删除操作，否则是其他操作导致的改变
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            StringBuilder builder = new StringBuilder();
            for (DetectDelEventEditText input : mCodeInputs) {
                String text = input.getText().toString();
                if (!text.isEmpty()) {
                    // 拼接已输入的验证码
                    builder.append(text);
                }
            }
            // Counts characters, not boxes. With 1 to 5 typed and the last box empty the length is
            // 5 and nothing is sent; typing 6 into the last box gives "123456" and submits. Any
            // later change that still leaves six characters submits again.
            if (mCodeInputs.length == builder.length()) {
                registerWithCode(mPhoneNumber, builder.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // Empty text, as after clearing or deleting, leaves focus where it is.
            if (!text.isEmpty()) {
                DetectDelEventEditText editText = mCodeInputs[index];
                requestInputFocus(editText);
            }
        }
    }

}
