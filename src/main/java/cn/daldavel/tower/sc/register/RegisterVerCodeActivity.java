/*
 * Verifies the phone number received from the previous screen with a code typed across six
 * single-box inputs. On creation it sends a code and starts the resend countdown. Each box's
 * watcher moves focus forward, and once the combined text of the boxes is six characters long it
 * submits that text to verifyCode. A successful check opens RegisterPerfectInfoActivity. The
 * already-registered error offers to log in with the same phone and code through LoginRequester,
 * and other API errors clear the boxes. Every subscription is kept in disposables and disposed in
 * onDestroy. The activity joins ActivityStackManager, so back, the back button and finished flows
 * close the whole stack with finishAll.
 */
package cn.daldavel.tower.sc.register;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.daldavel.core.app.ActivityStackManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.network.ErrorParser;
import cn.daldavel.core.network.exception.ApiException;
import cn.daldavel.core.utils.LoadingDialog;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.view.DetectDelEventEditText;
import cn.daldavel.tower.sc.MainActivity;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.api.ApiClient;
import cn.daldavel.tower.sc.api.RequestCallback;
import cn.daldavel.tower.sc.helper.ui.LoadingHelper;
import cn.daldavel.tower.sc.helper.ui.ScreenUtils;
import cn.daldavel.tower.sc.login.LoginCallback;
import cn.daldavel.tower.sc.login.LoginRequester;
import cn.daldavel.tower.sc.mine.UserManager;
import cn.daldavel.tower.sc.models.enums.TalkingDataEvent;
import cn.daldavel.tower.sc.models.request.SendCodeRequest;
import cn.daldavel.tower.sc.models.user.LoginBean;
import cn.daldavel.tower.sc.models.user.PhoneLoginRequest;
import cn.daldavel.tower.sc.settings.PhoneActivity;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RegisterVerCodeActivity extends BaseActivity implements View.OnClickListener {
    protected
    @BindView(R.id.edt_0)
    DetectDelEventEditText edt0;
    protected
    @BindView(R.id.edt_1)
    DetectDelEventEditText edt1;
    protected
    @BindView(R.id.edt_2)
    DetectDelEventEditText edt2;
    protected
    @BindView(R.id.edt_3)
    DetectDelEventEditText edt3;
    protected
    @BindView(R.id.edt_4)
    DetectDelEventEditText edt4;
    protected
    @BindView(R.id.edt_5)
    DetectDelEventEditText edt5;
    protected
    @BindView(R.id.btn_send_code)
    TextView btnSendCode;
    protected
    @BindView(R.id.tv_phone_number_info)
    TextView phoneNumberInfo;
    protected
    @BindView(R.id.btn_ver_code_back)
    TextView btnBack;
    /**
     * Holds the number from the "PHONE_NUMBER" extra. It stays null if the intent is null or lacks
     * the extra.
     */
    private String phone;
    /**
     * True while the countdown still shows a positive count. It is set only in the countdown
     * callback.
     */
    private boolean countingDown;
    /**
     * The six code boxes in screen order. CodeTextWatcher and DelKeyListener hold indices into
     * this array.
     */
    private DetectDelEventEditText[] codeEditTexts;
    /**
     * Collects every subscription made here so onDestroy can dispose them all together.
     */
    private List<a.a.b.b_2> disposables;
    private LoadingHelper loadingHelper;
    private Unbinder unbinder;
    private LoadingDialog messageHelper;
    private LoginRequester loginRequester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here means finishAll, called from this screen or from the login callbacks,
        // closes this screen along with the rest of the stack.
        ActivityStackManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_register_ver_code);
        initStatusBar();

        // Binding must come before initCodeInputs, which reads the bound fields. The returned
        // Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        // The phone is read before initCodeInputs, because that method formats it into the tip and
        // sends the code to it.
        readPhoneFromIntent(getIntent());
        initCodeInputs();
    }

    private void initCodeInputs() {
        codeEditTexts = new DetectDelEventEditText[6];
        codeEditTexts[0] = edt0;
        codeEditTexts[1] = edt1;
        codeEditTexts[2] = edt2;
        codeEditTexts[3] = edt3;
        codeEditTexts[4] = edt4;
        codeEditTexts[5] = edt5;
        // Each watcher's target is the next box, clamped to 5, so boxes 4 and 5 both point at the
        // last box. Each delete target is the previous box, clamped to 0, so the first box points
        // at itself. Example: index 2 gets watcher target 3 and delete target 1.
        for (int index = 0; index < codeEditTexts.length; index++) {
            int right = index + 1;
            int left = index - 1;
            DetectDelEventEditText editText = codeEditTexts[index];
            editText.setFocusable(true);
            editText.setEnabled(true);
            editText.setCursorVisible(true);
            editText.addTextChangedListener(new CodeTextWatcher(right >= 5 ? 5 : right));
            editText.setDelListener(new DelKeyListener(left <= 0 ? 0 : left));
        }

        // Focus starts on the first box.
        codeEditTexts[0].setFocusable(true);
        codeEditTexts[0].setFocusableInTouchMode(true);
        codeEditTexts[0].setEnabled(true);
        codeEditTexts[0].requestFocus();
        codeEditTexts[0].findFocus();

        messageHelper = new LoadingDialog();
        disposables = new ArrayList<>();
        loadingHelper = new LoadingHelper(this);
        btnSendCode.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        // The tip shows the number as formatted by StringUtils.formatPhone with "-" as the
        // separator.
        phoneNumberInfo.setText(String.format(
                getResources().getString(R.string.register_ver_code_phone_tip), StringUtils.formatPhone(phone, "-")));
        // Calling sendCode here requests a code and starts the countdown as soon as the screen
        // opens.
        sendCode(phone);
        // mLoginInterface is a field initializer, so it already exists when onCreate reaches this
        // line.
        loginRequester = new LoginRequester(mLoginInterface, this, true);
    }

    //从Intent中获取手机号码
    private void readPhoneFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        phone = intent.getStringExtra("PHONE_NUMBER");
    }

    //倒计时
    private void startCountdown() {
        // The button is disabled and its label set to 59 at once, so the wait is visible
        // immediately.
        btnSendCode.setEnabled(false);
        btnSendCode.setText(
                String.format(getResources().getString(R.string.reload_ver_code_time_tip),
                        59));

        a.a.b.b_2 d = a.a.d_2.a(1L, TimeUnit.SECONDS)
                .bd(60L)
                .b(a.a.i.a_2.zs())
                .a(a.a.a.b.a_2.yC())
                .a(new a.a.d.d_2<Long>() {
                    @Override
                    public void accept(Long position) {
                        // The remaining count is 59 minus the received value. A value of 0 shows
                        // 59 and 58 shows 1. A value of 59 gives 0, which ends the countdown,
                        // switches the label to the resend text and re-enables the button.
                        Long count = 59L - position;
                        countingDown = count > 0;
                        btnSendCode.setText(
                                countingDown ? String.format(getResources().getString(R.string.reload_ver_code_time_tip),
                                        count) : "重发验证码");
                        btnSendCode.setEnabled(!countingDown);
                    }
                });

        // Kept so onDestroy disposes it.
        disposables.add(d);
    }

    //发送验证码
    private void sendCode(final String phone) {
        // The countdown starts before the request and runs whatever the outcome, so a failed send
        // still keeps resend disabled until the count reaches 0.
        startCountdown();
        a.a.b.b_2 d = ApiClient.getService()
                .sendCode(new SendCodeRequest(phone))
                .d(a.a.i.a_2.zs())
                .c(a.a.a.b.a_2.yC())
                .a(new a.a.d.d_2<String>() {
                    // Success needs no handling because the countdown already drives the UI.
                    @Override
                    public void accept(String s) {

                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are shown as a parsed message; the countdown is left running.
                        messageHelper.showError(RegisterVerCodeActivity.this, ErrorParser.parse(throwable));
                    }

                    @Override
                    public void doAfterLogin() {
                        // doAfterLogin repeats the same send for the same number.
                        sendCode(phone);
                    }
                });
        disposables.add(d);
    }

    /**
     * Result callbacks for loginRequester, which is used only from the already-registered dialog.
     */
    LoginCallback mLoginInterface = new LoginCallback() {
        @Override
        public void onLoginStarted() {

        }

        @Override
        public boolean onLoginSuccess(final LoginBean loginBean) {

            // Dismisses the loading shown by the dialog click, then saves the user and token so
            // navigateAfterLogin can read the auth phone from UserManager.
            loadingHelper.dismiss();
            UserManager.getInstance().saveUser(RegisterVerCodeActivity.this, loginBean, loginBean.getToken());

            // The user id is passed to the push alias both as an int and as a string.
            JPushInterface.setAlias(RegisterVerCodeActivity.this, (int) loginBean.getId(),
                    String.valueOf(loginBean.getId()));

            ScreenUtils.record(RegisterVerCodeActivity.this, StringUtils.getDeviceId(RegisterVerCodeActivity.this));

            //TalkingData事件统计
            HashMap<String, String> map = new HashMap<>();
            map.put("用户ID", String.valueOf(loginBean.getId()));
            TCAgent.onEvent(RegisterVerCodeActivity.this,
                    TalkingDataEvent.LOGIN_PHONE_CODE.getEventID(),
                    TalkingDataEvent.LOGIN_PHONE_CODE.getLabel(), map);
            return false;
        }

        @Override
        public void onLoginComplete(boolean boolean1) {
            // navigateAfterLogin picks the next screen from the saved user.
            navigateAfterLogin();
        }

        @Override
        public void onError(Throwable throwable) {
            messageHelper.showError(RegisterVerCodeActivity.this, ErrorParser.parse(throwable));
        }

        @Override
        public boolean isRegisterFlow() {
            return true;
        }

        @Override
        public void onLoginEnd(boolean boolean1) {
            loadingHelper.dismiss();
            // A false flag closes the whole activity stack; a true flag only dismisses the
            // loading.
            if (!boolean1) {
                ActivityStackManager.getInstance().finishAll();
            }
        }

        @Override
        public void onLoginInterrupted(boolean boolean1) {
            // Only the loading is dismissed, and this screen stays open.
            loadingHelper.dismiss();
        }
    };

    //使用验证码登录
    private void loginWithCode(final String phoneNumber, final String verCode) {
        // Saved so the already-registered dialog can log in with the same code without the user
        // typing it again.
        code = verCode;

        PhoneLoginRequest request = new PhoneLoginRequest();
        request.setPhone(phoneNumber);
        request.setCode(verCode);
        final a.a.b.b_2 d = ApiClient.getService()
                .verifyCode(request)
                .d(a.a.i.a_2.zs())
                .b(new a.a.d.d_2<a.a.b.b_2>() {
                    @Override
                    public void accept(a.a.b.b_2 disposable) {

                        // The loading is shown from the callback that receives the request's
                        // disposable and dismissed in both result callbacks.
                        loadingHelper.show(R.string.register_notice_tip);
                    }
                })
                .c(a.a.a.b.a_2.yC())
                .a(new a.a.d.d_2<String>() {
                    @Override
                    public void accept(String token) {
                        // The returned token is not used. Phone and code go on as "PHONE" and
                        // "CODE", and the whole stack, this screen included, is finished.
                        loadingHelper.dismiss();

                        Intent intent = new Intent(RegisterVerCodeActivity.this,
                                RegisterPerfectInfoActivity.class);
                        intent.putExtra("PHONE", phoneNumber);
                        intent.putExtra("CODE", verCode);
                        startActivity(intent);
                        ActivityStackManager.getInstance().finishAll();

                    }
                }, new a.a.d.d_2<Throwable>() {
                    @Override
                    @SuppressLint("CheckResult")
                    public void accept(Throwable throwable) {
                        loadingHelper.dismiss();

                        if (throwable instanceof ApiException) {
                            ApiException e = (ApiException) throwable;
                            // Error code 409213 opens the already-registered dialog instead of
                            // showing an error message.
                            if (409213 == e.getErrorCode()) {
                                showAlreadyRegisteredDialog();
                                return;
                            }

                            // UNBIND_PHONE errors show the parsed message and keep the entered
                            // code.
                            if (ApiException.ApiErrorCode.UNBIND_PHONE.getErrorCode() == e.getErrorCode()) {
                                messageHelper.showError(RegisterVerCodeActivity.this, ErrorParser.parse(throwable));
                                return;
                            }

                            //清空验证码输入框
                            messageHelper.showError(RegisterVerCodeActivity.this, "验证码错误，请重新输入");
                            // Any other API error is treated as a wrong code. The boxes are
                            // cleared by a callback set up with a 300 ms value, and that
                            // subscription is stored like the others.
                            disposables.add(a.a.d_2.b(300L, TimeUnit.MILLISECONDS)
                                    .b(a.a.i.a_2.zs())
                                    .a(a.a.a.b.a_2.yC())
                                    .a(new a.a.d.d_2<Long>() {
                                        @Override
                                        public void accept(Long aLong) {
                                            clearCodeInputs();
                                        }
                                    }));
                            return;
                        }

                        // Non-API failures show the parsed error and keep the entered code.
                        messageHelper.showError(RegisterVerCodeActivity.this, ErrorParser.parse(throwable));
                    }
                });
        disposables.add(d);
    }

    /**
     * The last submitted code, written by loginWithCode. It is null until a code has been
     * submitted.
     */
    private String code;

    //提示用户手机号已经注册
    private void showAlreadyRegisteredDialog() {
        // The dialog's one button shows the login loading and logs in through loginRequester with
        // phone and the saved code; mLoginInterface then handles the outcome.
        new AlertDialog.Builder(this)
                .L(false)
                .j("账号已注册，可直接登录")
                .b(R.string.action_click_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadingHelper.show(R.string.login_tip);
                        disposables.add(loginRequester.login(phone, code, null));
                        dialog.dismiss();
                    }
                }).fz().show();
    }

    private void navigateAfterLogin() {
        // A user with no auth phone goes to PhoneActivity, any other user to MainActivity. In both
        // cases the stack, this screen included, is finished after the new screen starts.
        if (StringUtils.isEmpty(UserManager.getInstance().getUser().getAuthPhone())) {
            startActivity(PhoneActivity.createIntent(this));
        } else {
            startActivity(MainActivity.createIntent(this, false));
        }
        ActivityStackManager.getInstance().finishAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every stored subscription: countdown, send, verify, clear and login.
        RxUtils.disposeAll(disposables);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_code:
                sendCode(phone);
                break;
            case R.id.btn_ver_code_back:
                // The back button closes the whole registration stack, the same as the hardware
                // back key.
                ActivityStackManager.getInstance().finishAll();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "体验账号注册-手机验证码输入");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "体验账号注册-手机验证码输入");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the whole stack rather than only this screen. Returning true stops the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityStackManager.getInstance().finishAll();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * position is the index of the box to focus after this box gets text.
     */
    private class CodeTextWatcher implements TextWatcher {
        private int position;

        CodeTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Builds the code from all six boxes, not only this one, skipping empty boxes.
            // Example: "1","2","","4","5","6" gives "12456", length 5, so nothing is submitted
            // until the gap is filled.
            StringBuilder code = new StringBuilder();
            for (DetectDelEventEditText editText : codeEditTexts) {
                String temp = editText.getText().toString();
                if (!temp.isEmpty()) {
                    code.append(temp);
                }
            }
            if (codeEditTexts.length == code.length()) {
                loginWithCode(phone, code.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text, as after a delete or clearCodeInputs, leaves focus where it is.
            // Otherwise focus moves to the box at position, after onTextChanged has already
            // checked for a full code.
            if (s.toString().isEmpty()) {
                return;
            }

            DetectDelEventEditText editText = codeEditTexts[position];
            focusInput(editText);
        }
    }

    private class DelKeyListener implements DetectDelEventEditText.OnDelKeyListener {
        private int position;

        DelKeyListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onDelKey(View view) {
            // When the current box is already empty, delete moves focus to the previous box and
            // clears it. For the first box the target is itself.
            if (view instanceof DetectDelEventEditText) {
                DetectDelEventEditText current = (DetectDelEventEditText) view;
                String text = current.getText().toString();
                if (text.isEmpty()) {
                    DetectDelEventEditText before = codeEditTexts[position];
                    focusInput(before);
                    before.setText("");
                }
            }
            return false;
        }
    }

    /**
     * Focus and enabled state are set again before requesting focus, the same steps initCodeInputs
     * uses for the first box.
     */
    private void focusInput(DetectDelEventEditText inputView) {
        inputView.setFocusable(true);
        inputView.setEnabled(true);
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();
        inputView.findFocus();
    }

    /**
     * Clearing each box fires its watcher with empty text, which neither submits nor moves focus,
     * so focus is put back on the first box here.
     */
    private void clearCodeInputs() {
        for (DetectDelEventEditText editText : codeEditTexts) {
            editText.setText("");
        }

        focusInput(codeEditTexts[0]);
    }
}
