/*
 * Phone code login. buildRequest maps positional strings (phone, code, token, then an optional
 * captcha uid and picture captcha) into a PhoneLoginRequest with the device id and name.
 * requestLogin picks one of two ServiceApi calls by whether a captcha uid is present.
 */
package com.dorlania.module_user.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.daldavel.core.app.AppContentWrapper;
import cn.daldavel.core.port.LoginInterface;
import cn.daldavel.core.utils.SystemUtil;

import com.dorlania.module_user.bean.request.PhoneLoginRequest;
import com.dorlania.module_user.network.ApiHelper;

import io.reactivex.Observable;

/**
 * 验证码登录
 */
public class PhoneCodeLoginServer extends BaseLoginServer<String, PhoneLoginRequest> {

    public PhoneCodeLoginServer(LoginInterface loginInterface, Context context, boolean finishLogin) {
        super(loginInterface, context, finishLogin);
    }

    public PhoneCodeLoginServer(LoginInterface loginInterface, Context context, boolean finishLogin, boolean showMarketing) {
        super(loginInterface, context, finishLogin, showMarketing);
    }

    @Override
    public Observable<String> requestLogin(PhoneLoginRequest phoneLoginRequest) {
        //根据有无验证码 uid 选择调用的接口
        String captchaUid = phoneLoginRequest.getCaptchaUid();
        // A null or empty captchaUid selects loginWithPhoneCode, and any non-empty one selects
        // requestPhoneLoginCaptcha.
        return TextUtils.isEmpty(captchaUid) ? ApiHelper.getServiceApi().loginWithPhoneCode(phoneLoginRequest) : ApiHelper.getServiceApi().requestPhoneLoginCaptcha(phoneLoginRequest);
    }

    @Override
    public PhoneLoginRequest buildRequest(String... userData) {
        // At least three strings are needed even when only the code or only the token is used;
        // shorter input gives an empty PhoneLoginRequest with no device fields.
        if (userData.length < 3) {
            return new PhoneLoginRequest();
        }
        PhoneLoginRequest request = new PhoneLoginRequest();
        request.setPhone(userData[0]);
        // Code and token are exclusive, and a non-empty code wins. For example, ("p", "", "t")
        // sets only the token, while ("p", "c", "t") sets only the code.
        if (userData[1] != null && !userData[1].isEmpty()) {
            request.setCode(userData[1]);
        } else if (userData[2] != null && !userData[2].isEmpty()) {
            request.setToken(userData[2]);
        }
        // Captcha fields start at index 3, one later than in PasswordLoginServer, because the
        // token takes index 2.
        if (userData.length >= 4 && userData[3] != null && !userData[3].isEmpty()) {
            request.setCaptchaUid(userData[3]);
        }
        if (userData.length >= 5 && userData[4] != null && !userData[4].isEmpty()) {
            request.setPictureCaptcha(userData[4]);
        }
        request.setDeviceId(SystemUtil.getImei(AppContentWrapper.getInstance().getAppContext()));
        // Brand "A" and model "B" give deviceName "A B", the same format PasswordLoginServer uses.
        request.setDeviceName(String.format("%1$s %2$s", SystemUtil.getBrand(), SystemUtil.getModel()));
        return request;
    }
}
