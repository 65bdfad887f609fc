/*
 * Request body for password login: the account and password, optional picture-captcha fields, and
 * the device identity. PasswordLoginServer.buildRequest fills it, and requestLogin reads
 * captchaUid to choose the endpoint.
 */
package com.dorlania.module_user.bean.request;

/**
 * 密码登录请求体
 */
public class LoginRequest {
    public String account;
    public String password;
    /**
     * captchaUid and pictureCaptcha stay null unless non-empty values were passed in, and an empty
     * captchaUid sends the plain login call.
     */
    public String captchaUid;
    public String pictureCaptcha;

    /**
     * Filled from SystemUtil; deviceName is the brand and the model joined by one space.
     */
    public String deviceId;
    public String deviceName;

    public String getAccount() {
        return account;
    }

    public String getCaptchaUid() {
        return captchaUid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getPassword() {
        return password;
    }

    public String getPictureCaptcha() {
        return pictureCaptcha;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCaptchaUid(String captchaUid) {
        this.captchaUid = captchaUid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPictureCaptcha(String pictureCaptcha) {
        this.pictureCaptcha = pictureCaptcha;
    }
}
