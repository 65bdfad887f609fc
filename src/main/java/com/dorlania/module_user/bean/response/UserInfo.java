/*
 * Profile of the signed-in user: identity, contact details, role and department, account type,
 * menu permissions and the credentials bound to the account. Most members are plain accessors. The
 * derived ones scan authList for the first credential of a given UserAuthType, or combine the
 * certificated, audited and accountType flags. BaseLoginServer reads getAccountType through
 * UserSpUtil to choose the business form of the device-limit dialog.
 */
package com.dorlania.module_user.bean.response;

import cn.daldavel.core.bean.enums.AccountType;
import cn.daldavel.core.bean.enums.PermissionEnum;

import java.util.ArrayList;
import java.util.List;

public class UserInfo {

    public boolean hasPwd;
    public long id;
    public boolean audited;
    public boolean certificated;
    public String phone;
    public String contact;
    public String contactEmail;
    public String contactPosition;
    public String consumeType;
    public String lastLoginTime;
    public boolean sendHeadline;
    public boolean firstLogin;// 是否是首次登录
    public String roleName;
    public boolean root;
    public String department;
    public long departmentId;
    public boolean agencyManager;
    public boolean createSub;
    public AccountType accountType;
    /**
     * May be null or hold several entries; the credential getters below take the first match by
     * type and fall back to an empty string.
     */
    public List<AuthListBean> authList;
    public long point;
    public long roleId;
    public long defaultTemplateId;

    /**
     * Can be null; read it through getOpenedMenu, which returns an empty list instead.
     */
    public ArrayList<PermissionEnum> openedMenu;
    public PermissionEnum defaultMenu;

    public AccountType getAccountType() {
        return accountType;
    }

    /**
     * Returns the auth of the first entry whose type is EMAIL. It returns an empty string when the
     * list is null, empty or has no EMAIL entry. For example, [ACCOUNT a, EMAIL e1, EMAIL e2]
     * gives e1.
     */
    public String getAuthEmail() {
        if (null != authList && !authList.isEmpty()) {
            for (AuthListBean authListBean : authList) {
                if (authListBean.getType() == UserAuthType.EMAIL) {
                    return authListBean.getAuth();
                }
            }
        }
        return "";
    }

    public List<AuthListBean> getAuthList() {
        return authList;
    }

    /**
     * Same scan as getAuthEmail, but for the first PHONE entry; it reads authList, not the
     * separate phone field.
     */
    public String getAuthPhone() {
        if (null != authList && !authList.isEmpty()) {
            for (AuthListBean authListBean : authList) {
                if (authListBean.getType() == UserAuthType.PHONE) {
                    return authListBean.getAuth();
                }
            }
        }
        return "";
    }

    public String getConsumeType() {
        return consumeType;
    }

    public String getContact() {
        return contact;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getContactPosition() {
        return contactPosition;
    }

    public PermissionEnum getDefaultMenu() {
        return defaultMenu;
    }

    public long getDefaultTemplateId() {
        return defaultTemplateId;
    }

    public String getDepartment() {
        return department;
    }

    public long getId() {
        return id;
    }

    /**
     * Never returns null. A missing list yields a new empty ArrayList on each call, so adding to
     * that result does not change this object, while adding to a returned non-null list does.
     */
    public ArrayList<PermissionEnum> getOpenedMenu() {
        if (openedMenu == null) {
            return new ArrayList<>();
        } else {
            return openedMenu;
        }
    }

    public String getPhone() {
        return phone;
    }

    public long getPoint() {
        return point;
    }

    /**
     * Same scan for the first ACCOUNT entry, giving an empty string when there is none.
     */
    public String getUserAccount() {
        if (null != authList && !authList.isEmpty()) {
            for (AuthListBean authListBean : authList) {
                if (authListBean.getType() == UserAuthType.ACCOUNT) {
                    return authListBean.getAuth();
                }
            }
        }
        return "";
    }

    /**
     * True only when certificated and audited are both true and accountType is BUSINESS; a null
     * accountType gives false because the comparison is by identity.
     */
    public boolean hasTaxPermission() {
        return certificated
                && audited
                && AccountType.BUSINESS == accountType
                ;
    }

    public boolean isAgencyManager() {
        return agencyManager;
    }

    public boolean isCertificated() {
        return certificated;
    }


    public boolean isSendHeadline() {
        return sendHeadline;
    }

    public void setAuthList(List<AuthListBean> authList) {
        this.authList = authList;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setContactPosition(String contactPosition) {
        this.contactPosition = contactPosition;
    }

    public void setDefaultTemplateId(long defaultTemplateId) {
        this.defaultTemplateId = defaultTemplateId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSendHeadline(boolean sendHeadline) {
        this.sendHeadline = sendHeadline;
    }
}
