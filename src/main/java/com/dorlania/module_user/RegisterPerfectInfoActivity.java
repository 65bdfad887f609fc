/*
 * Collects the user's name and company to finish a phone-code registration, then logs in and opens
 * the main screen. Phone and code come from the launching intent, and the company comes back from
 * RegisterChooseFirmActivity over RxBus. The complete button is enabled only while both fields
 * have text and nothing is being submitted; checkInput rejects the action if the server's
 * registration switch is off or the name fails the format check, and onSuccess submits. Once the
 * server accepts the registration, PhoneCodeLoginServer logs in with the same phone and code and
 * reports through loginCallback, whose onRefreshChanged shows a success dialog that leads to the
 * main page.
 */
package com.dorlania.module_user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.daldavel.core.IProvider.ILoginProvider;
import cn.daldavel.core.IProvider.IMainProvider;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.BooleanResponse;
import cn.daldavel.core.bean.StringResponse;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.port.LoginInterface;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxBus;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.ToastHelper;
import cn.daldavel.core.utils.UiDataUtil;
import cn.daldavel.core.view.ClearEditText;
import cn.daldavel.core.view.CustomNormalButton;
import cn.daldavel.core.view.DialogSuccessUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tendcloud.tenddata.TCAgent;
import com.dorlania.module_user.bean.RegisterCompanyNameModule;
import com.dorlania.module_user.bean.request.RegisterCompleteRequest;
import com.dorlania.module_user.impl.PhoneCodeLoginServer;
import com.dorlania.module_user.network.ApiHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册“完善信息”页面
 */
public class RegisterPerfectInfoActivity extends BaseActivity implements CustomNormalButton.OnClickActionListener, View.OnClickListener, TextWatcher {

    public TextView backButton;
    public ClearEditText userNameEdit;
    public TextView firmNameView;
    public CustomNormalButton completeButton;

    private ToastHelper toastHelper;

    /**
     * Read from the "PHONE" and "CODE" intent extras; they stay null when there is no intent.
     */
    private String phone;
    private String code;

    /**
     * True from onSuccess until an error or a login callback clears it; while true, onTextChanged
     * keeps the button disabled.
     */
    private boolean submitting;

    private PhoneCodeLoginServer loginServer;

    private List<Disposable> disposables;
    private Disposable busDisposable;
    /**
     * Stays false until the switch request succeeds, so tapping before the response arrives shows
     * the closed-registration message.
     */
    private boolean registrationOpen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_perfect);

        hideTitle();
        backButton = (TextView) findViewById(R.id.btn_ver_code_back);
        userNameEdit = (ClearEditText) findViewById(R.id.edit_user_name);
        firmNameView = (TextView) findViewById(R.id.edit_firm_name);
        completeButton = (CustomNormalButton) findViewById(R.id.btn_complete_register);

        readIntentExtras(getIntent());
        initViews();
        // Runs after initViews because it adds to the disposables list created there.
        checkRegistrationOpen();
    }

    private void readIntentExtras(Intent intent) {
        if (null != intent) {
            phone = intent.getStringExtra("PHONE");
            code = intent.getStringExtra("CODE");
        }
    }

    private void initViews() {
        completeButton.setActionText(R.string.register_complete);
        // The button starts disabled until both fields have text.
        completeButton.setDisabled();
        completeButton.setActionListener(this);

        userNameEdit.enableEditing();
        // Drops spaces from any insertion and caps the name at 20 characters.
        userNameEdit.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(20)});

        backButton.setOnClickListener(this);
        firmNameView.setOnClickListener(this);

        userNameEdit.addTextChangedListener(this);
        // Both fields share onTextChanged, so a company set by the RxBus event also re-evaluates
        // the button.
        firmNameView.addTextChangedListener(this);

        toastHelper = new ToastHelper();
        disposables = new ArrayList<>();

        // loginCallback is a field initialized at construction, so it already exists when this
        // runs.
        loginServer = new PhoneCodeLoginServer(loginCallback, this, true);
    }

    private void submitRegistration(String phone, final String code, String name, String companyName) {
        RegisterCompleteRequest request = new RegisterCompleteRequest();
        request.setPhone(phone);
        request.setCode(code);
        request.setName(name);
        request.setCompanyName(companyName);

        // Only after the server accepts the registration does the login start; its own errors
        // arrive through loginCallback.onError.
        Disposable disposable = ApiHelper.getServiceApi().completeRegister(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<StringResponse>>() {
                    @Override
                    public void accept(BaseResponse<StringResponse> response) throws Exception {
                        // The login's disposable is tracked too, so it is disposed with the page.
                        disposables.add(loginServer.login(RegisterPerfectInfoActivity.this.phone, code, null));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Clearing submitting lets the next edit re-enable the button so the user
                        // can retry.
                        completeButton.onSuccess();
                        submitting = false;
                        toastHelper.showLong(RegisterPerfectInfoActivity.this, ShowErrorHelper.getErrorMessage(e));
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Receives results from PhoneCodeLoginServer for the login started after registration.
     */
    private LoginInterface loginCallback = new LoginInterface() {
        @Override
        public boolean validateAccount(String account) {
            ILoginProvider provider = ARouter.getInstance().navigation(ILoginProvider.class);
            // Saves the login token with the phone, sets the push alias from the provider id (cast
            // to int for the sequence), and records the current app version.
            provider.saveTokenLogin(RegisterPerfectInfoActivity.this, phone, account);
            JPushInterface.setAlias(RegisterPerfectInfoActivity.this, (int) provider.getId(), String.valueOf(provider.getId()));
            UiDataUtil.saveNewVersion(RegisterPerfectInfoActivity.this, StringUtils.getAppVersion(RegisterPerfectInfoActivity.this));
            return false;
        }

        @Override
        public void onError(Throwable throwable) {
            completeButton.onSuccess();
            submitting = false;
            toastHelper.showLong(RegisterPerfectInfoActivity.this, ShowErrorHelper.getErrorMessage(throwable));
        }

        @Override
        public void onLoginResult(final boolean isSuccess) {
        }

        @Override
        public void onLoginSuccess() {
            completeButton.onSuccess();
            submitting = false;
        }

        @Override
        public boolean isLoggedIn() {
            return true;
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onRefreshChanged(boolean isRefreshing) {
            // Shows the success dialog; navigation to the main page waits until the user dismisses
            // it.
            completeButton.onSuccess();
            submitting = false;
            DialogSuccessUtil successUtil = new DialogSuccessUtil();
            successUtil.show(RegisterPerfectInfoActivity.this, "注册成功", new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    navigateToMain();
                }
            });
        }
    };

    /**
     * Builds a route to the main provider's path with the bundle from createMainBundle(false),
     * then finishes so Back does not return to registration.
     */
    private void navigateToMain() {
        IMainProvider mainProvider = ARouter.getInstance().navigation(IMainProvider.class);
        Postcard postcard = ARouter.getInstance().build(mainProvider.getMainPath());
        postcard.with(mainProvider.createMainBundle(false));
        postcard.navigation();
        finish();
    }

    private void checkRegistrationOpen() {
        Disposable disposable = ApiHelper.getServiceApi().getSystemSwitch("USER_REGISTER")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<BooleanResponse>>() {
                    @Override
                    public void accept(BaseResponse<BooleanResponse> response) throws Exception {
                        // The switch named "USER_REGISTER" decides whether checkInput lets
                        // registration proceed.
                        registrationOpen = response.getData().isResult();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure treats registration as closed.
                        registrationOpen = false;
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "注册-完成注册");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "注册-完成注册");
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int s1) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Example: name "张三" with an empty company keeps the button disabled; once a company
        // arrives it turns blue.
        if (!submitting
                && userNameEdit.getText().toString().trim().length() > 0
                && firmNameView.getText().toString().trim().length() > 0) {
            completeButton.setBlueEnabled();
        } else
            completeButton.setDisabled();
    }

    @Override
    public boolean checkInput() {
        if (!registrationOpen) {
            toastHelper.showShort(this, "很抱歉，我们暂时停止了注册服务，请稍后再试");
            return false;
        }

        // Trimmed the same way as in onSuccess, so the validated name and the submitted name match.
        String name = userNameEdit.getText().toString().trim();
        if (!StringUtils.isChineseOrLetterName(name)) {
            toastHelper.showShort(this, "请输入正确的姓名!");
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess() {
        String name = userNameEdit.getText().toString().trim();
        String firm = firmNameView.getText().toString().trim();
        // Set before the request so text changes during submission cannot re-enable the button.
        submitting = true;
        submitRegistration(phone, code, name, firm);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes on each onStart, replacing the previous subscription. It picks up the company chosen in
        // RegisterChooseFirmActivity, which posts before finishing; other event types are ignored.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        Disposable disposable = RxBus.getInstance()
                .asFlowable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object event) throws Exception {
                        if (event instanceof RegisterCompanyNameModule) {
                            firmNameView.setText(((RegisterCompanyNameModule) event).getCompanyName());
                        }
                    }
                });
        busDisposable = disposable;
        // Each onStart adds a new entry to disposables; earlier disposed ones stay there until
        // onDestroy.
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the registration, login, switch and RxBus subscriptions together.
        RxUtils.disposeAll(disposables);
    }

    @Override
    public void onClick(View v) {
        // Back closes the page; tapping the company field opens the company picker.
        if (v.getId() == R.id.btn_ver_code_back) {
            finish();
        } else if (v.getId() == R.id.edit_firm_name) {
            startActivity(new Intent(this, RegisterChooseFirmActivity.class));
        }
    }

    public class SpaceFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Logs every insertion passed to the filter.
            LogUtil.logDebug("filter", source.toString());
            // Spaces are removed from any insertion, typed or pasted with other text. Returning
            // null keeps the input unchanged.
            String text = source.subSequence(start, end).toString();
            // Example: pasting "Li Ming" inserts "LiMing".
            if (text.contains(" "))
                return text.replace(" ", "");
            return null;
        }
    }
}
