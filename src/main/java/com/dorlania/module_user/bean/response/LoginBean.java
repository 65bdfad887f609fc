/*
 * Response body of the login call: the user id, phone, token, contact name, audit flag, the
 * credentials bound to the user, and a message string. Every field is public, with a plain getter
 * and setter and no checks, so any value passes through unchanged, null lists and strings
 * included.
 */
package com.dorlania.module_user.bean.response;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录接口返回体
 */
public class LoginBean {
    /**
     * Primitive fields such as id and audited hold 0 and false when never set, so a missing value
     * cannot be told apart from those values.
     */
    public long id;
    public String phone;
    public String inputAccount;// 登录时输入的账号或手机号
    public String token;
    public String consumeType;
    public String contact;// 联系人名称
    public String passwordType;
    public String password;
    public boolean audited;// 是否认证
    /**
     * Declared and set as an ArrayList, but getAuthList exposes it as a List. It stays null when
     * never set, so callers must check it before iterating.
     */
    public ArrayList<AuthListBean> authList;
    public String message;

    public List<AuthListBean> getAuthList() {
        return authList;
    }

    public String getConsumeType() {
        return consumeType;
    }

    public String getContact() {
        return contact;
    }

    public long getId() {
        return id;
    }

    public String getInputAccount() {
        return inputAccount;
    }

    public String getMessage() {
        return message;
    }

    public String getPassword() {
        return password;
    }

    public String getPasswordType() {
        return passwordType;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public boolean isAudited() {
        return audited;
    }

    public void setAudited(boolean audited) {
        this.audited = audited;
    }

    public void setAuthList(ArrayList<AuthListBean> authList) {
        this.authList = authList;
    }

    public void setConsumeType(String consumeType) {
        this.consumeType = consumeType;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInputAccount(String inputAccount) {
        this.inputAccount = inputAccount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordType(String passwordType) {
        this.passwordType = passwordType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    public void setToken(String token) {
        this.token = token;
    }
}
