/*
 * One credential string tagged with its UserAuthType; UserInfo scans lists of these to pick out
 * the account, email or phone.
 */
package com.dorlania.module_user.bean.response;

public class AuthListBean {

    public String auth;
    public UserAuthType type;

    public String getAuth() {
        return auth;
    }

    public UserAuthType getType() {
        return type;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setType(UserAuthType type) {
        this.type = type;
    }
}
