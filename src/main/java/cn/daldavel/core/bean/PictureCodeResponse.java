/*
 * Holds a captcha value and the uid paired with it, as two mutable strings with plain accessors.
 */
package cn.daldavel.core.bean;

public class PictureCodeResponse {

    public String captcha;
    public String uid;

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
