/*
 * Collects a phone number as the first step of trial-account registration and passes it to the
 * verification-code screen. The next button starts disabled and turns blue once the trimmed input
 * is non-empty. As the button's ActionListener, shouldProceed validates the number and onSuccess
 * opens RegisterVerCodeActivity with it under the "PHONE_NUMBER" extra. A local broadcast receiver
 * is registered in initViews and removed in onDestroy; it finishes this screen when the
 * finish-login action arrives. Page start and end are reported to TCAgent on resume and pause.
 */
package cn.daldavel.tower.sc.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.utils.LoadingDialog;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.activities.DetailsActivity;
import cn.daldavel.tower.sc.api.ApiUrls;
import cn.daldavel.tower.sc.login.LoginActivity;
import cn.daldavel.tower.sc.views.widgets.ClearEditText;
import cn.daldavel.tower.sc.views.widgets.CustomNormalButton;

import com.tendcloud.tenddata.TCAgent;

public class RegisterPhoneActivity extends BaseActivity implements View.OnClickListener,
        CustomNormalButton.ActionListener {

    private CustomNormalButton nextButton;
    private ClearEditText phoneEditText;
    private LoadingDialog messageHelper;
    private FinishLoginReceiver finishReceiver;

    /**
     * Starts this screen from any Context, passing the shared custom enter and exit animations as
     * an options bundle.
     */
    public static void launch(Context context) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(context,
                R.anim.anim_activity_in, R.anim.anim_activity_out);

        ActivityCompat.startActivity(context,
                new Intent(context, RegisterPhoneActivity.class),
                options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_phone);
        initStatusBar();
        initViews();
    }

    private void initViews() {

        nextButton = findViewById(R.id.btn_next_step);
        nextButton.setActionText(R.string.register_next_step);
        nextButton.setDisabled();//初始状态下禁用按钮
        nextButton.setActionListener(this);

        // The next button is configured first because the text watcher below reads nextButton and
        // toggles its state.
        phoneEditText = findViewById(R.id.edit_phone_number);

        TextView loginButton = findViewById(R.id.btn_login);

        phoneEditText.enableEditing();

        phoneEditText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text is trimmed, so input made only of spaces, e.g. "   ", keeps the button
                // disabled. Any other character enables it, and full number validation is left to
                // shouldProceed.
                if (phoneEditText.getText().toString().trim().length() > 0) {
                    nextButton.setBlueEnabled();
                } else {
                    nextButton.setDisabled();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        messageHelper = new LoadingDialog();
        finishReceiver = new FinishLoginReceiver();
        // This registration pairs with the unregistration in onDestroy. The action string must
        // match the one FinishLoginReceiver checks.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver,
                new IntentFilter("ACTION_RECEIVER_FINISH_LOGIN_ACTIVITY"));

        findViewById(R.id.txt_disclaimer).setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The disclaimer link opens DetailsActivity with the disclaimer URL and a title. The login
        // link opens LoginActivity with the same animations as launch and does not finish this
        // screen.
        switch (v.getId()) {
            case R.id.txt_disclaimer:
                startActivity(DetailsActivity.createIntent(this, ApiUrls.getDisclaimerUrl(), "免责声明"));
                break;
            case R.id.btn_login:
                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeCustomAnimation(this, R.anim.anim_activity_in, R.anim.anim_activity_out);
                ActivityCompat.startActivity(this,
                        new Intent(this, LoginActivity.class), options.toBundle());
            default:
                break;
        }
    }

    @Override
    public boolean shouldProceed() {
        // StringUtils.isPhoneNumber checks the trimmed text. On failure a warning is shown and
        // false is returned; on success no message is shown.
        boolean phoneNumberValid = StringUtils.isPhoneNumber(phoneEditText.getText().toString().trim());
        boolean result = phoneNumberValid;

        if (!result) {
            messageHelper.showWarning(this, "请输入正确的手机号码!");
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        }
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent(this, RegisterVerCodeActivity.class);
        // This key must match the one RegisterVerCodeActivity.readPhoneFromIntent reads, or the
        // next screen gets a null phone.
        intent.putExtra("PHONE_NUMBER", phoneEditText.getText().toString().trim());
        startActivity(intent);

        // The button is told about success only after the next screen has been started.
        nextButton.onSuccess();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is used in onPause, so the start and end reports match up.
        TCAgent.onPageStart(this, "体验账号注册-手机号输入");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "体验账号注册-手机号输入");
    }

    /**
     * Finishes this activity when a local broadcast with the finish-login action arrives. A null
     * intent or any other action is ignored.
     */
    class FinishLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !"ACTION_RECEIVER_FINISH_LOGIN_ACTIVITY".equals(intent.getAction())) {
                return;
            }

            finish();
        }
    }

}
