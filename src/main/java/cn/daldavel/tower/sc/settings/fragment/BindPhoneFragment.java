/*
 * Lets the user enter a phone number to bind and, after two server calls, opens the bind
 * verification screen. The fragment registers itself as the bind button's ActionListener:
 * shouldProceed validates the input and onSuccess starts the work. onSuccess asks checkPhone
 * whether the number is taken, and only the UNBIND_PHONE error lets sendBindCode request a code
 * and open PhoneActivity. Both requests add their Disposable to disposables, which
 * onContentViewCreated creates and onDestroyView clears, so requests can only start once the view
 * is set up.
 */
package cn.daldavel.tower.sc.settings.fragment;

import a.a.a.b.AndroidSchedulers;
import a.a.b.Disposable;
import a.a.d.Consumer;
import a.a.i.Schedulers;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldavel.core.a.ErrorMessages;
import cn.daldavel.core.a.b.ApiException;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.b.LoadingDialog;
import cn.daldavel.core.b.RxUtils;
import cn.daldavel.tower.sc.MainActivity;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.f.ApiClient;
import cn.daldavel.tower.sc.f.RequestCallback;
import cn.daldavel.tower.sc.models.request.SendCodeRequest;
import cn.daldavel.tower.sc.settings.PhoneActivity;
import cn.daldavel.tower.sc.views.widgets.ClearEditText;
import cn.daldavel.tower.sc.views.widgets.CustomNormalButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定手机号
 */
public class BindPhoneFragment extends BaseFragment implements CustomNormalButton.ActionListener {

    @BindView(R.id.btn_skip) Button btnSkip;
    @BindView(R.id.edt_phone) ClearEditText edtPhone;
    @BindView(R.id.btn_bind) CustomNormalButton btnBind;


    /**
     * Read from the BUNDLE_KEY_BOOLEAN argument; it sets the skip button's visibility and is
     * forwarded to the verify screen.
     */
    boolean showSkipButton;
    /**
     * Read from BUNDLE_KEY_BOOLEAN_START_MAIN and used only as a pass-through to
     * PhoneActivity.createBindVerifyIntent.
     */
    boolean startMainFlag;

    /**
     * Used in this fragment only to show toast messages.
     */
    LoadingDialog toaster;
    /**
     * Holds the subscription of every request started here so onDestroyView can clear them
     * together; it stays null until onContentViewCreated runs.
     */
    List<Disposable> disposables;

    @Override
    public boolean shouldProceed() {
        // Only the length is checked: "1380013" (7 characters) is rejected with a toast, while any
        // text of 11 or more characters reaches the next return, which then yields true.
        if (edtPhone.getText().toString().length() < 11) {
            toaster.showToast(getActivity(), "请输入正确的手机号码");
            return false;
        }
        return !edtPhone.getText().toString().isEmpty();
    }

    @Override
    public void onSuccess() {
        final String phone = edtPhone.getText().toString();
        // The meaning is inverted here: a successful response means the number is already bound,
        // and only an error carries the "not bound" answer.
        Disposable disposable = ApiClient.getInstance().checkPhone(phone)
                .d(Schedulers.zs())
                .c(AndroidSchedulers.mainThread())
                .a(new Consumer<String>() {
                               @Override
                               public void accept(String response) {
                                   // 手机号已被绑定
                                   btnBind.onSuccess();
                                   toaster.showToast(getActivity(), "该手机已被绑定，请重新输入");
                               }
                           },
                        new RequestCallback() {
                            @Override
                            public void onError(Throwable e) {
                                //手机号未被绑定
                                if (e instanceof ApiException
                                        && ApiException.ApiErrorCode.UNBIND_PHONE.getErrorCode() == ((ApiException) e).getErrorCode()) {
                                    // Error code UNBIND_PHONE means the number is free, so the
                                    // flow goes on to request a bind code; any other ApiException
                                    // or Throwable ends the flow with its message.
                                    sendBindCode(phone);
                                } else {
                                    // Each branch that ends the flow calls btnBind.onSuccess(),
                                    // failures included, so the button is notified that the action
                                    // is over.
                                    btnBind.onSuccess();
                                    toaster.showToast(getActivity(), ErrorMessages.getMessage(e));
                                }
                            }

                            @Override
                            public void doAfterLogin() {
                                // Restarts the whole check, re-reading the number from the field
                                // rather than reusing the captured phone.
                                BindPhoneFragment.this.onSuccess();
                            }
                        });

        disposables.add(disposable);
    }

    /**
     * Requests a verification code for the given number and, on success, opens the bind
     * verification screen with the number and both argument flags.
     */
    private void sendBindCode(final String phone) {
        final SendCodeRequest sendCodeRequest = new SendCodeRequest(phone);
        Disposable disposable = ApiClient.getInstance().sendCode(sendCodeRequest)
                .d(Schedulers.zs())
                .c(AndroidSchedulers.mainThread())
                .a(new Consumer<String>() {
                    @Override
                    public void accept(String response) {
                        btnBind.onSuccess();
                        startActivity(PhoneActivity.createBindVerifyIntent(getActivity(), phone, showSkipButton, startMainFlag));
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable e) {
                        btnBind.onSuccess();
                        toaster.showToast(getActivity(), ErrorMessages.getMessage(e));
                    }

                    @Override
                    public void doAfterLogin() {
                        // Retries with the same phone that was captured when the code was first
                        // requested.
                        sendBindCode(phone);
                    }
                });

        disposables.add(disposable);
    }

    @OnClick(R.id.btn_skip)
    void skipThis() {
        // Leaves the flow without binding: AppManager.finishAll is called first, then MainActivity
        // is started with the false flag.
        AppManager.getInstance().finishAll();
        startActivity(MainActivity.createIntent(getActivity(), false));
    }

    @Override
    public void onContentViewCreated() {
        // Both objects must exist before onSuccess runs, because every request uses toaster and
        // adds to disposables.
        toaster = new LoadingDialog();
        disposables = new ArrayList<>();

        edtPhone.enableEditing();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    public void initViews() {
        // Depends on showSkipButton having already been read in onCreate.
        btnSkip.setVisibility(showSkipButton ? View.VISIBLE : View.GONE);
        btnBind.setBlueEnabled();
        btnBind.setActionText(R.string.action_click_bind);
        btnBind.setActionListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is not null-checked here, so the fragment must be created with a Bundle;
        // a missing key reads as false.
        showSkipButton = getArguments().getBoolean("BUNDLE_KEY_BOOLEAN");
        startMainFlag = getArguments().getBoolean("BUNDLE_KEY_BOOLEAN_START_MAIN");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Hands the collected subscriptions to RxUtils.clear when the view is destroyed, pairing
        // with their creation in onContentViewCreated.
        RxUtils.clear(disposables);
    }

}
