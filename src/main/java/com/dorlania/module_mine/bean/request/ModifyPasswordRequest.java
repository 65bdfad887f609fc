/*
 * Password-change request whose setters store MD5Util.md5 of each given password, so the getters
 * return the digests rather than plain text.
 */
package com.dorlania.module_mine.bean.request;

import cn.daldavel.core.utils.MD5Util;

public class ModifyPasswordRequest {
    public String newPw;
    public String oldPw;

    public String getNewPw() {
        return newPw;
    }

    public String getOldPw() {
        return oldPw;
    }

    public void setNewPw(String newPw) {
        this.newPw = MD5Util.md5(newPw);
    }

    public void setOldPw(String oldPw) {
        this.oldPw = MD5Util.md5(oldPw);
    }
}
