/*
 * Holds the fields of a request body for logging in or registering with an SMS code: phone, code,
 * token, device identity and picture captcha. Callers fill it in one field at a time through the
 * setters.
 */
package com.dorlania.module_user.bean.request;

/**
 * 短信码登录、注册请求体
 */
public class PhoneLoginRequest {
    private String code;
    private String phone;
    private String token;
    private String deviceId;
    private String deviceName;
    private String captchaUid;
    private String pictureCaptcha;

    /**
     * The only getter in the class, so captchaUid is the one field a caller can read back after
     * setting it.
     */
    public String getCaptchaUid() {
        return captchaUid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setCaptchaUid(String captchaUid) {
        this.captchaUid = captchaUid;
    }

    public void setPictureCaptcha(String pictureCaptcha) {
        this.pictureCaptcha = pictureCaptcha;
    }
}
