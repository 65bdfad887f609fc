/*
 * Request body carrying the phone number that the verification code is sent to.
 */
package cn.daldavel.core.bean.request;

/**
 * 发送验证码 {"phone": "..."}
 */
public class SendCodeRequest {
    public String phone;

    public SendCodeRequest(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
