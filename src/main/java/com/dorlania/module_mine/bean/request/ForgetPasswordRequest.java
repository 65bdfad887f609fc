/*
 * Request holder for a password reset that carries phone, captcha, picture captcha, captchaUid and
 * password, all as strings. Unlike the modify-password request, the password setter stores the
 * value as given, without hashing, and the other accessors likewise read and write their fields
 * unchanged.
 */
package com.dorlania.module_mine.bean.request;

public class ForgetPasswordRequest {
    public String phone;
    //验证码
    public String captcha;
    //图片验证码
    public String pictureCaptcha;
    public String captchaUid;
    public String password;

    public String getCaptcha() {
        return captcha;
    }

    public String getCaptchaUid() {
        return captchaUid;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPictureCaptcha() {
        return pictureCaptcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setCaptchaUid(String captchaUid) {
        this.captchaUid = captchaUid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPictureCaptcha(String pictureCaptcha) {
        this.pictureCaptcha = pictureCaptcha;
    }
}
