/*
 * ARouter provider contract over the current user's profile. Contact, contact position, phone,
 * auth phone, emails and default template id have paired getters and setters. Account, company,
 * type, VIP, login, binding and permission values are read-only, and there are two ways to request
 * fresh user info.
 */
package cn.daldavel.core.IProvider;

import cn.daldavel.core.bean.enums.AccountType;
import cn.daldavel.core.bean.enums.PermissionEnum;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public interface IUserInfoProvider extends IProvider {

    /**
     * Returns the user-info request as an Observable; unlike refreshUserInfo, it neither
     * subscribes nor saves.
     */
    Observable<String> observeUserInfo();

    String getContact();

    boolean isUserLoggedIn();

    boolean isUserBound();

    /**
     * Both getId and getDefaultTemplateId exist; each returns its own long.
     */
    long getId();

    long getDefaultTemplateId();

    AccountType getAccountType();

    void setDefaultTemplateId(long defaultTemplateId);

    String getAuthPhone();

    String getUserAccount();

    void setContactPosition(String contactPosition);

    String getAuthEmail();

    void setAuthPhone(String authPhone);

    String getUserPhone();

    void setContact(String contact);

    String getContactEmail();

    void setContactEmail(String contactEmail);

    void setUserPhone(String phone);

    String getUserCompany();

    String getContactPosition();

    void setAuthEmail(String authEmail);

    /**
     * A single PermissionEnum, whereas getPermissionList returns every permission as a list.
     */
    PermissionEnum getUserPermission();

    void setNotificationEnabled(boolean enabled);

    boolean isNotificationEnabled();

    boolean isUserVip();

    ArrayList<PermissionEnum> getPermissionList();

    /**
     * Errors reach the caller only through onError; keep the returned Disposable to dispose the
     * request when the caller goes away.
     */
    Disposable refreshUserInfo(Consumer<Throwable> onError);
}
