/*
 * This is the code-entry step for binding a phone or verifying one: the user types the SMS code
 * sent to the phone passed in the arguments. onCreate reads the phone and the mode flags, and
 * initViews sets the labels and starts a 60-second resend countdown. As the complete button's
 * ActionListener, the fragment uses shouldProceed and onSuccess to gate and perform the
 * submission, which either binds the phone or verifies the code. Every subscription goes into
 * disposables, which onDestroyView disposes together, and both network calls repeat themselves
 * through doAfterLogin.
 */
package cn.daldavel.tower.sc.settings.fragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.error.ErrorMessages;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.LoadingDialog;
import cn.daldavel.tower.sc.MainActivity;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.mine.UserManager;
import cn.daldavel.tower.sc.models.request.SendCodeRequest;
import cn.daldavel.tower.sc.models.user.BindPhoneRequest;
import cn.daldavel.tower.sc.network.ApiClient;
import cn.daldavel.tower.sc.network.RequestCallback;
import cn.daldavel.tower.sc.settings.PhoneActivity;
import cn.daldavel.tower.sc.ui.dialog.SuccessDialog;
import cn.daldavel.tower.sc.views.widgets.ClearEditText;
import cn.daldavel.tower.sc.views.widgets.CustomNormalButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SendVerifyCodeFragment extends BaseFragment implements CustomNormalButton.ActionListener {
    /**
     * Shows the error messages of failed requests; it is created in onContentViewCreated.
     */
    LoadingDialog presenter;
    @BindView(R.id.edt_code)
    ClearEditText edtCode;
    @BindView(R.id.btn_complete)
    CustomNormalButton btnComplete;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.txt_sub_title)
    TextView txtTitle;
    /**
     * Created in initViews. The timer and every request add their subscription here so
     * onDestroyView can dispose them together, so this list must exist before any of them runs.
     */
    List<Disposable> disposables;
    /**
     * Filled from the fragment arguments in onCreate. Without arguments, phone stays null and
     * every flag stays false, so the screen runs in verify mode and shows "-" as the phone.
     */
    String phone;
    boolean fromSettings;
    boolean startMain;
    boolean isBind;
    boolean autoLogin;

    /**
     * Restarts the countdown before asking for a new code, so the send button is already disabled
     * while the request is in flight.
     */
    @OnClick(R.id.btn_send)
    void sendCode() {
        startTimer();
        sendVerifyCode();
    }

    private void sendVerifyCode() {
        // Requests a new SMS code for phone. Success is only logged, while errors are shown
        // through presenter.
        Disposable disposable = ApiClient.getService().sendCode(new
                SendCodeRequest(phone))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        Log.v(SendVerifyCodeFragment.class.
                                toString(), "再次发送验证码成功");
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable throwable) {
                        presenter.showMessage(getActivity(), ErrorMessages.getMessage(throwable));
                    }

                    @Override
                    public void doAfterLogin() {
                        // doAfterLogin resends the code for the same phone.
                        sendVerifyCode();
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public boolean shouldProceed() {
        // Allows submission only when the code field has text; the content itself is checked by
        // the server.
        return !edtCode.getText().toString().isEmpty();
    }

    @Override
    public void onSuccess() {
        // The captcha is read once and reused for the request and, in verify mode, for the next
        // screen.
        final String captcha = edtCode.getText().toString();
        BindPhoneRequest request = new BindPhoneRequest();
        request.setPhone(phone);
        request.setCaptcha(captcha);
        // isBind picks the endpoint: bindPhone takes the phone and captcha in a request object,
        // while verifyCode takes them as separate arguments.
        Observable<String> observable = isBind ? ApiClient
                .getService().bindPhone(request) : ApiClient.getService().verifyCode(phone, captcha);
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String s) {
                        // Store the newly bound phone for the current user
                        if (isBind) {
                            UserManager.getInstance().updateAuthPhone(getActivity(), phone);
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // The same button call is made in onError, so the button gets it however
                        // the request ends.
                        btnComplete.onSuccess();
                        if (isBind) {
                            // The activity is captured now because getActivity may return null by
                            // the time the dialog is dismissed; the start-main branch relies on
                            // this reference.
                            final Activity activity = getActivity();
                            new SuccessDialog().show(activity, "绑定成功", new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    if (getActivity() != null) {
                                        // Tells local broadcast listeners to refresh for the new
                                        // phone, and is skipped if the fragment has been detached
                                        // by then.
                                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("ACTION_REFRESH"));
                                    }
                                    // Navigation after binding: from settings with startMain,
                                    // every activity is finished and MainActivity is started; from
                                    // settings otherwise, only the top activity is popped; outside
                                    // settings, finishActivities(2) is called.
                                    if (fromSettings) {
                                        if (startMain) {
                                            AppManager.getInstance().finishAllActivities();
                                            activity.startActivity(MainActivity.createIntent(activity, false));
                                        } else {
                                            AppManager.getInstance().popActivity();
                                        }
                                    } else {
                                        AppManager.getInstance().finishActivities(2);
                                    }
                                }
                            });
                        } else {
                            // Verify mode hands phone, captcha and autoLogin to the next
                            // PhoneActivity screen, then finishes this one so going back does not
                            // return here.
                            startActivity(PhoneActivity.createVerifyCodeIntent(getActivity(), phone, captcha, autoLogin));
                            AppManager.getInstance().finishCurrentActivity();
                        }
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable throwable) {
                        btnComplete.onSuccess();
                        presenter.showMessage(getActivity(), ErrorMessages.getMessage(throwable));
                    }

                    @Override
                    public void doAfterLogin() {
                        // Reruns the whole submission, reading the code field again.
                        SendVerifyCodeFragment.this.onSuccess();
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
        phone = getArguments().getString("BUNDLE_KEY_PHONE");
        fromSettings = getArguments().getBoolean("BUNDLE_KEY_BOOLEAN");
        startMain = getArguments().getBoolean("BUNDLE_KEY_BOOLEAN_START_MAIN");
        isBind = getArguments().getBoolean("BUNDLE_KEY_BOOLEAN_BIND");
        autoLogin = getArguments().getBoolean("BUNDLE_KEY_BOOLEAN_AUTO_LOGIN");
    }

    @Override
    public void onContentViewCreated() {
        presenter = new LoadingDialog();
        edtCode.enableEditing();
    }

    @Override
    public void initViews() {
        // Created before startTimer below adds the first subscription.
        disposables = new ArrayList<>();
        btnComplete.setBlueEnabled();
        // The button text and the subtitle follow isBind: complete and bind wording when binding,
        // and verify and forgot-password wording otherwise.
        btnComplete.setActionText(isBind ? R.string
                .action_click_complete : R.string
                .action_click_verify);
        btnComplete.setActionListener(this);
        txtTitle.setText(isBind ? R.string
                .info_bind_code_title : R.string
                .info_forget_password_code_title);
        // Appends the phone to the description text already in the layout; a null or empty phone
        // shows "-".
        txtDesc.append(StringUtils.defaultIfEmpty(phone, "-"));
        startTimer();
    }

    // Counts down 60 seconds, keeping the send button disabled until it completes
    private void startTimer() {
        // interval emits 0, 1, …, 59 once a second, and take(60) completes after the sixtieth
        // tick. map turns these into 60 down to 1, so the label reads 60s one second after the
        // start and 1s after sixty seconds, and then the completion action runs.
        Disposable disposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(60)
                .subscribeOn(Schedulers.io())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long consumed) {
                        return 60 - consumed;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        btnSend.setEnabled(false);
                        btnSend.setSelected(true);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long seconds) {
                        btnSend.setText(String.format(Locale.CHINA, "重新获取 %ds", seconds));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                }, new Action() {
                    @Override
                    public void run() {
                        // On completion, the button becomes usable again with a plain resend label
                        // and no seconds.
                        btnSend.setEnabled(true);
                        btnSend.setSelected(false);
                        btnSend.setText("重新获取");
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing every collected subscription stops the countdown and any pending request, so
        // no callback touches views released with the view hierarchy.
        RxUtils.disposeAll(disposables);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_bind_phone_code;
    }
}
