/*
 * Kinds of credential an AuthListBean can carry: an account, an email or a phone.
 */
package com.dorlania.module_user.bean.response;

public enum UserAuthType {
    /**
     * 账号
     */
    ACCOUNT,
    /**
     * 邮箱
     */
    EMAIL,
    /**
     * 手机号
     */
    PHONE
}
