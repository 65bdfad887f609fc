package com.dorlania.module_mine.bean.request;

import cn.daldavel.core.utils.MD5Util;

/**
 * Body for unbindPhone and unbindEmail: the login password, hashed as ModifyPasswordRequest and
 * the login hash it.
 */
public class UnbindPhoneRequest {
    public String password;

    public UnbindPhoneRequest(String password) {
        this.password = MD5Util.md5(password);
    }

    public String getPassword() {
        return password;
    }
}
