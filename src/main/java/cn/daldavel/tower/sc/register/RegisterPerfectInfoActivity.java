/*
 * Final registration step: collects a name and a company, submits them with the phone and code
 * received in the intent, then logs in and moves on. onCreate reads the extras, sets up views and
 * asks the server whether USER_REGISTER is enabled; the answer is stored in firmAvailable. Tapping
 * the firm field opens RegisterChooseFirmActivity, and the chosen name comes back through the
 * EventBus subscription made in onStart. A successful registration triggers a code login through
 * loginPresenter, whose callbacks save the session, reset the button and route to the next screen.
 * isLoading and the button state are shared by the text watcher and every completion callback.
 */
package cn.daldavel.tower.sc.register;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.error.ErrorMessages;
import cn.daldavel.core.utils.EventBus;
import cn.daldavel.core.utils.LoadingDialog;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.tower.sc.MainActivity;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.api.ApiClient;
import cn.daldavel.tower.sc.helper.common.ScreenUtils;
import cn.daldavel.tower.sc.helper.common.SuccessDialog;
import cn.daldavel.tower.sc.login.LoginCallback;
import cn.daldavel.tower.sc.login.LoginRequester;
import cn.daldavel.tower.sc.mine.UserManager;
import cn.daldavel.tower.sc.models.enums.TalkingDataEvent;
import cn.daldavel.tower.sc.models.user.LoginBean;
import cn.daldavel.tower.sc.models.user.RegisterCompleteRequest;
import cn.daldavel.tower.sc.models.view.RegisterCompanyNameModule;
import cn.daldavel.tower.sc.settings.PhoneActivity;
import cn.daldavel.tower.sc.views.widgets.ClearEditText;
import cn.daldavel.tower.sc.views.widgets.CustomNormalButton;

import com.tendcloud.tenddata.TCAgent;

import a.a.b.b_2;
import a.a.d.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RegisterPerfectInfoActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener,
        CustomNormalButton.ActionListener {

    @BindView(R.id.btn_ver_code_back)
    protected TextView btnBack;
    @BindView(R.id.edit_user_name)
    protected ClearEditText userName;
    @BindView(R.id.edit_firm_name)
    protected TextView firmName;
    @BindView(R.id.btn_complete_register)
    protected CustomNormalButton btnComplete;
    private String phone, code;
    private LoadingDialog alertHelper;
    private Unbinder unbinder;
    private List<b_2> disposables;
    private b_2 eventDisposable;
    /**
     * Starts false and only turns true when the feature check succeeds, so a tap before the answer
     * arrives, or after that check fails, gets the "service suspended" warning.
     */
    private boolean firmAvailable;
    private LoginRequester loginPresenter;
    /**
     * Set while a registration is in flight; onTextChanged checks it, so edits during the request
     * keep the button disabled, and every result callback clears it.
     */
    private boolean isLoading;
    LoginCallback mLoginInterface = new LoginCallback() {
        @Override
        public boolean onLoginSuccess(LoginBean bean) {
            // Stores the session, registers the user id as the push alias and saves device info
            // before the analytics event is sent.
            UserManager.getInstance().saveLoginInfo(RegisterPerfectInfoActivity.this, bean, bean.getToken());
            JPushInterface.setAlias(RegisterPerfectInfoActivity.this, (int) bean.getId(), String.valueOf(bean.getId()));
            ScreenUtils.saveDeviceInfo(RegisterPerfectInfoActivity.this, StringUtils.getDeviceInfo(RegisterPerfectInfoActivity.this));
            HashMap<String, String> map = new HashMap<>();
            map.put("用户ID", String.valueOf(bean.getId()));
            TCAgent.onEvent(RegisterPerfectInfoActivity.this,
                    TalkingDataEvent.LOGIN_PHONE_CODE.getEventID(),
                    TalkingDataEvent.LOGIN_PHONE_CODE.getLabel(),
                    map);
            return false;
        }

        @Override
        public void onRegisterSuccess(boolean reminder) {
            btnComplete.onSuccess();
            isLoading = false;
            // Navigation waits until the success dialog is dismissed.
            new SuccessDialog().show(RegisterPerfectInfoActivity.this,
                    "注册成功",
                    new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    navigateAfterRegister();
                }
            });
        }

        @Override
        public void onRequestFinished() {
            btnComplete.onSuccess();
            isLoading = false;
        }

        @Override
        public void onError(Throwable error) {
            btnComplete.onSuccess();
            isLoading = false;
            // Clears the loading state before showing the error, so the button can be used again.
            alertHelper.showError(RegisterPerfectInfoActivity.this, ErrorMessages.getMessage(error));
        }

        @Override
        public void onShowLoading(boolean cancelable) {

        }

        @Override
        public void onHideLoading(boolean force) {

        }

        @Override
        public boolean shouldHandleLoginError() {
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_perfect);
        initWindow();
        unbinder = ButterKnife.bind(this);
        readIntentExtras(getIntent());
        initViews();
        checkRegisterAvailability();
    }

    private void initViews() {
        btnComplete.setActionText(R.string.register_complete);
        btnComplete.setDisabled();
        btnComplete.setActionListener(this);
        userName.enableEditing();
        // The space filter runs first, then the name is capped at 20 characters.
        userName.setFilters(new InputFilter[]{new SpaceInputFilter(),
                new InputFilter.LengthFilter(20)});
        btnBack.setOnClickListener(this);
        firmName.setOnClickListener(this);
        userName.addTextChangedListener(this);
        firmName.addTextChangedListener(this);
        alertHelper = new LoadingDialog();
        disposables = new ArrayList<>();
        loginPresenter = new LoginRequester(mLoginInterface, this, true);
    }

    private void readIntentExtras(Intent intent) {
        if (null != intent) {
            // Both stay null if the extras are absent, and are sent as they are in the register
            // request and the later login.
            phone = intent.getStringExtra("PHONE");
            code = intent.getStringExtra("CODE");
        }
    }

    /**
     * Sends the register request. On success it records the register event and starts a code
     * login; on failure it resets the button and loading flag and shows the error.
     */
    private void submitRegistration(String phone, String code, String name, String firm) {
        RegisterCompleteRequest request = new RegisterCompleteRequest();
        request.setPhone(phone);
        request.setCode(code);
        request.setName(name);
        request.setCompanyName(firm);

        b_2 disposable = ApiClient.getInstance().completeRegister(request)
                .d(a.a.i.a_2.zs())
                .c(a.a.a.b.a_2.yC())
                .a(new d_2<String>() {
                    @Override
                    public void accept(String msg) {
                        HashMap<String, String> map = new HashMap<>();
                        // The server's response string is recorded under the user-id key.
                        map.put("用户ID", msg);
                        TCAgent.onEvent(RegisterPerfectInfoActivity.this,
                                TalkingDataEvent.REGISTER.getEventID(),
                                TalkingDataEvent.REGISTER.getLabel(),
                                map);

                        // Uses the stored phone and the same code, so registration flows straight
                        // into a login whose results reach mLoginInterface.
                        disposables.add(loginPresenter.loginWithCode(RegisterPerfectInfoActivity.this.phone, code, null));
                    }

                }, new d_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable){
                        btnComplete.onSuccess();
                        isLoading = false;
                        alertHelper.showError(RegisterPerfectInfoActivity.this, ErrorMessages.getMessage(throwable));
                    }
                });

        disposables.add(disposable);
    }

    /**
     * Users with no authenticated phone are sent to the phone screen, others to the main screen;
     * this activity finishes either way.
     */
    private void navigateAfterRegister() {
        if (StringUtils.isEmpty(UserManager.getInstance().getUser().getAuthPhone())) {
            startActivity(PhoneActivity.createStartMainIntent(this));
        } else {
            startActivity(MainActivity.newIntent(this, false));
        }

        finish();
    }

    private void checkRegisterAvailability() {
        b_2 disposable = ApiClient.getInstance().isFunctionEnabled("USER_REGISTER")
                .d(a.a.i.a_2.zs())
                .c(a.a.a.b.a_2.yC())
                .a(new d_2<Boolean>() {
                    @Override
                    public void accept(Boolean enabled) {
                        firmAvailable = enabled;
                    }
                }, new d_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        firmAvailable = false;
                    }
                });
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();

        RxUtils.dispose(disposables);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The first onStart subscribes; later onStart calls return here, so restarts never add a
        // second subscription. onDestroy disposes it through disposables.
        if (eventDisposable != null) {
            return;
        }
        b_2 disposable = eventDisposable = EventBus.getInstance().toObservable().a(new d_2<Object>() {
            @Override
            public void accept(final Object event){
                if (event instanceof RegisterCompanyNameModule) {
                    // Setting the text fires the watcher, which may enable the complete button.
                    firmName.setText(((RegisterCompanyNameModule) event).getCompanyName());
                }
            }
        });
        disposables.add(disposable);

    }

    /**
     * Rejects the action with a warning when registration is off or the trimmed name fails
     * StringUtils.isValidName; availability is checked first.
     */
    @Override
    public boolean shouldProceed() {
        if (!firmAvailable) {
            alertHelper.showWarning(this, "很抱歉，我们暂时停止了注册服务，请稍后再试");
            return false;
        } else if (!StringUtils.isValidName(userName.getText().toString().trim())) {
            alertHelper.showWarning(this, "请输入正确的姓名!");
            return false;
        }

        return true;
    }

    @Override
    public void onSuccess() {
        String name = userName.getText().toString().trim();
        String firm = firmName.getText().toString().trim();
        // The flag is set before the request; its callbacks clear it when the request ends.
        isLoading = true;

        submitRegistration(phone, code, name, firm);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ver_code_back:
                finish();
                break;
            case R.id.edit_firm_name:
                startActivity(new Intent(this, RegisterChooseFirmActivity.class));
                break;
            default:
                break;
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button is enabled only when not loading and both trimmed fields are non-empty; for
        // example, a name of only spaces keeps it disabled.
        if (!isLoading &&
                userName.getText().toString().trim().length() > 0 &&
                firmName.getText().toString().trim().length() > 0) {
            btnComplete.setBlueEnabled();
        } else {
            btnComplete.setDisabled();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "体验账号注册-完成注册");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "体验账号注册-完成注册");
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Drops an inserted text equal to a single space. Returning null keeps the edit, so longer
     * inserted text passes even if it contains spaces.
     */
    public class SpaceInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Log.e("filter", source.toString());
            if (source.equals(" ")) { // 空格
                return "";
            }
            return null;
        }
    }
}
