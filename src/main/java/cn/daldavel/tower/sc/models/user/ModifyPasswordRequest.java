/*
 * Holds an old and a new password. Each setter passes its argument through PasswordEncoder before
 * storing it, so the getters return the encoded form.
 */
package cn.daldavel.tower.sc.models.user;

import cn.daldavel.core.util.PasswordEncoder;

public class ModifyPasswordRequest {

    public String getNewPw() {
        return newPw;
    }

    public void setNewPw(String newPw) {
        this.newPw = PasswordEncoder.encode(newPw);
    }

    public String getOldPw() {
        return oldPw;
    }

    public void setOldPw(String oldPw) {
        this.oldPw = PasswordEncoder.encode(oldPw);
    }

    private String newPw;
    private String oldPw;
}
