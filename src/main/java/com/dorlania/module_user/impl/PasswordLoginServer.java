/*
 * Password login. buildRequest maps positional strings (account, password, then an optional
 * captcha uid and picture captcha) into a LoginRequest with the device id and name. requestLogin
 * sends that request to one of two ServiceApi calls, while the base class handles threading and
 * errors.
 */
package com.dorlania.module_user.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.daldavel.core.app.AppContentWrapper;
import cn.daldavel.core.port.LoginInterface;
import cn.daldavel.core.utils.SystemUtil;

import com.dorlania.module_user.bean.request.LoginRequest;
import com.dorlania.module_user.network.ApiHelper;

import io.reactivex.Observable;

/**
 * 密码登录
 */
public class PasswordLoginServer extends BaseLoginServer<String, LoginRequest> {

    public PasswordLoginServer(LoginInterface loginInterface, Context context, boolean finishLogin) {
        super(loginInterface, context, finishLogin);
    }

    public PasswordLoginServer(LoginInterface loginInterface, Context context, boolean finishLogin, boolean showMarketing) {
        super(loginInterface, context, finishLogin, showMarketing);
    }

    @Override
    public Observable<String> requestLogin(LoginRequest loginRequest) {
        //根据有无验证码 uid 选择调用的接口
        String captchaUid = loginRequest.getCaptchaUid();
        // TextUtils.isEmpty treats null and "" alike: without a captchaUid the request goes to
        // login, and with any non-empty one it goes to loginWithPictureCaptcha.
        return TextUtils.isEmpty(captchaUid) ? ApiHelper.getServiceApi().login(loginRequest) : ApiHelper.getServiceApi().loginWithPictureCaptcha(loginRequest);
    }

    @Override
    public LoginRequest buildRequest(String... userData) {
        // Fewer than two strings give an empty LoginRequest with no device fields, and login still
        // sends it.
        if (userData.length < 2) {
            return new LoginRequest();
        }
        LoginRequest request = new LoginRequest();
        request.setAccount(userData[0]);
        request.setPassword(userData[1]);
        // Null or empty optional values leave the field null; for example, ("acc", "pw", "") sets
        // no captchaUid and so uses the plain login call.
        if (userData.length >= 3 && userData[2] != null && !userData[2].isEmpty()) {
            request.setCaptchaUid(userData[2]);
        }
        if (userData.length >= 4 && userData[3] != null && !userData[3].isEmpty()) {
            request.setPictureCaptcha(userData[3]);
        }
        request.setDeviceId(SystemUtil.getImei(AppContentWrapper.getInstance().getAppContext()));
        // Brand "A" and model "B" give deviceName "A B".
        request.setDeviceName(String.format("%1$s %2$s", SystemUtil.getBrand(), SystemUtil.getModel()));
        return request;
    }
}
