package cn.daldavel.core.IProvider;

import android.content.Context;

import cn.daldavel.core.port.LoginInterface;
import cn.daldavel.core.port.LogoutInterface;
import cn.daldavel.core.view.Loading;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.disposables.Disposable;

/**
 * ARouter service contract for login, implemented outside this module.
 */
public interface ILoginProvider extends IProvider {

    String getLoginAccount();

    String getAccessToken();

    /**
     * The caller owns the returned Disposable and should dispose of it to drop a pending request,
     * for example when its screen closes.
     */
    Disposable requestLogin(Context context, boolean isShowLoading, LoginInterface loginInterface, String type, String... param);

    String getLoginRefreshToken();

    /**
     * The returned Disposable has the same ownership as the one from requestLogin.
     */
    Disposable requestLogout(LogoutInterface logoutInterface, Loading loading);

    long getId();

    String getLoginPhone();

    void startLoginActivity(Context context, String account, String phone);

    void startLoginWithCode(Context context, String account, String phone, String smsString);

    String getLoginPassword();

    void logout();
}
