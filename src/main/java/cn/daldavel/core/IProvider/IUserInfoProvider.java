package cn.daldavel.core.IProvider;

import cn.daldavel.core.bean.enums.AccountType;
import cn.daldavel.core.bean.enums.PermissionEnum;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * ARouter service contract for the current user's data, implemented outside this module.
 */
public interface IUserInfoProvider extends IProvider {

    /**
     * Returns an Observable, unlike getUserToken, which returns a single value.
     */
    Observable<String> observeUserToken();

    String getUserToken();

    boolean isUserLoggedIn();

    boolean isUserBound();

    /**
     * Both getId and getAccountId exist; each returns its own long.
     */
    long getId();

    long getAccountId();

    AccountType getAccountType2();

    void setId(long id);

    String getUserAddress();

    String getUserAvatar();

    void setUserAvatar(String userAvatar);

    String getUserEmail();

    void setUserEmail(String userEmail);

    String getUserName();

    void setUserName(String userName);

    String getUserNickname();

    void setUserNickname(String userNickname);

    void setUserPhone(String phone);

    String getUserCompany();

    String getUserRole();

    void setUserRole(String role);

    PermissionEnum getUserPermission();

    void setNotificationEnabled(boolean enabled);

    boolean isUserVerified();

    boolean isUserVip();

    ArrayList<PermissionEnum> getPermissionList();

    /**
     * The caller keeps the returned Disposable and disposes of it to stop receiving user errors.
     */
    Disposable subscribeUserError(Consumer<Throwable> onNext);
}
