/*
 * ARouter provider contract for login state. It has getters for the phone, account, password, type
 * and id, and two methods that save a login response. Login and logout requests return RxJava
 * Disposables, which the caller can dispose to cancel them.
 */
package cn.daldavel.core.IProvider;

import android.content.Context;

import cn.daldavel.core.port.LoginInterface;
import cn.daldavel.core.port.LogoutInterface;
import cn.daldavel.core.view.Loading;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.disposables.Disposable;

public interface ILoginProvider extends IProvider {

    String getLoginPhone();

    String getLoginType();

    Disposable requestLogin(Context context, boolean isShowLoading, LoginInterface loginInterface, String type, String... param);

    String getLoginPath();

    Disposable requestLogout(LogoutInterface logoutInterface, Loading loading);

    long getId();

    String getLoginPassword();

    void saveTokenLogin(Context context, String phone, String loginResponse);

    /**
     * Unlike saveTokenLogin, this also takes the typed account and the password.
     */
    void savePasswordLogin(Context context, String loginResponse, String inputAccount, String password);

    String getLoginInputAccount();

    void logout();
}
