/*
 * Collects a phone number as the first registration step and passes it to the verification-code
 * screen. The Next button stays disabled until the field holds non-blank text. In checkInput the
 * trimmed number must pass a phone-number check, and onSuccess then hands it on. A local broadcast
 * receiver, registered in initViews and unregistered in onDestroy, closes this screen when the
 * finish action arrives. Two links open the disclaimer page and the login screen.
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
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import cn.daldavel.core.WebViewActivity;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.network.ApiPathConfig;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.ToastHelper;
import cn.daldavel.core.view.ClearEditText;
import cn.daldavel.core.view.CustomNormalButton;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/register/RegisterPhoneActivity")
public class RegisterPhoneActivity extends BaseActivity implements View.OnClickListener, CustomNormalButton.OnClickActionListener {

    public ClearEditText mEditPhone;
    public ToastHelper mToastHelper;
    public CustomNormalButton mBtnNext;
    public FinishReceiver mReceiver;

    /**
     * Closes this activity when a local broadcast carries the finish action; the action is checked
     * again here although the filter registered in initViews already limits delivery to it.
     */
    public class FinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if ("ACTION_RECEIVER_FINISH_LOGIN_ACTIVITY".equals(intent.getAction())) {
                    finish();
                }
            }
        }
    }


    /***************/
    /* ACTIVITY 方法   */
    /***************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_phone);
        hideTitle();

        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mReceiver is only set in initViews, so this check skips unregistering when that setup
        // never ran.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
    }

    /**************/
    /* 控件相关        */
    /**************/


    public final void initViews() {

        mBtnNext = (CustomNormalButton) findViewById(R.id.btn_next_step);
        mBtnNext.setActionText(R.string.register_next_step);
        // Starts disabled because the field starts empty; the text watcher below switches it on
        // and off.
        mBtnNext.setDisabled();
        mBtnNext.setActionListener(this);

        mEditPhone = (ClearEditText) findViewById(R.id.edit_phone_number);
        TextView textTeamLogin = (TextView) findViewById(R.id.btn_login);

        mEditPhone.enableEditing();
        mEditPhone.addTextChangedListener(new TextWatcher() {
            //在原字符串text中，从位置start开始的count个字符的子串，是要被长度为after的新字符子串替换掉的
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //count=0，表示是删除操作，否则是其他操作导致的改变
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s and trims it, so whitespace alone counts as empty:
                // "  " trims to length 0 and keeps the button disabled, while "1" enables it.
                String pString = mEditPhone.getText().toString().trim();
                if (pString.length() > 0) {
                    mBtnNext.setBlueEnabled();
                } else {
                    mBtnNext.setDisabled();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mToastHelper = new ToastHelper();
        mReceiver = new FinishReceiver();
        // Registered with the in-process LocalBroadcastManager, so only broadcasts sent through it
        // with this action reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("ACTION_RECEIVER_FINISH_LOGIN_ACTIVITY"));

        findViewById(R.id.txt_disclaimer).setOnClickListener(this);
        textTeamLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_disclaimer) {
            startActivity(WebViewActivity.createIntent(this, ApiPathConfig.getDisclaimerUrl(), "免责声明"));
        }

        if (v.getId() == R.id.btn_login) {
            // 跳转到登录界面
            ActivityOptionsCompat active = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.anim_activity_in, R.anim.anim_activity_out);
            // The enter and exit animations go in as the options bundle; this screen is not
            // finished, so it stays underneath the login screen.
            Intent intent = new Intent(this, LoginActivity.class);
            ContextCompat.startActivity(this, intent, active.toBundle());
        }
    }

    /**************/
    /* 数据相关        */
    /**************/

    // 中间运算，请求前的参数验证
    @Override
    public boolean checkInput() {
        // Validation hook: on failure a short toast explains and false is returned, leaving the
        // field as typed.
        if (StringUtils.isPhoneNumber(mEditPhone.getText().toString().trim())) {
            return true;
        } else {
            mToastHelper.showShort(this, "请输入正确的手机号码!");
            return false;
        }
    }

    // 通过手机号码，注册第一步
    @Override
    public void onSuccess() {
        Intent intent = new Intent(this, RegisterVerCodeActivity.class);
        // The trimmed number travels under the PHONE_NUMBER key, which RegisterVerCodeActivity
        // reads in readPhoneNumber; this screen stays open, so backing out returns here.
        intent.putExtra("PHONE_NUMBER", mEditPhone.getText().toString().trim());
        startActivity(intent);
        mBtnNext.onSuccess();
    }

}
