/*
 * Serves login services to other modules through ARouter under ILoginProvider. Saving, reading and
 * clearing login data all go through the LoginUtil singleton, so every caller shares one cached
 * LoginBean backed by preferences. Logins are run by a password or phone-code server object picked
 * by tag; logout is split into the server request in requestLogout and the local wipe in logout,
 * which also clears the UserSpUtil profile.
 */
package com.dorlania.module_user.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import cn.daldavel.core.IProvider.ILoginProvider;
import cn.daldavel.core.port.LoginInterface;
import cn.daldavel.core.port.LogoutInterface;
import cn.daldavel.core.view.Loading;

import com.dorlania.module_user.impl.PasswordLoginServer;
import com.dorlania.module_user.impl.PhoneCodeLoginServer;
import com.dorlania.module_user.network.ApiHelper;
import com.dorlania.module_user.utils.LoginUtil;
import com.dorlania.module_user.utils.UserSpUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/login/LoginProvider")
public class LoginProvider implements ILoginProvider {

    /**
     * Set only by init; getLoginType reads preferences through it, so init must run first.
     */
    public Context context;




    @Override
    public void saveTokenLogin(Context context, String phone, String loginResponse) {
        LoginUtil.getInstance().saveTokenLogin(context, phone, loginResponse);
    }

    @Override
    public void savePasswordLogin(Context context, String loginResponse, String inputAccount, String password) {
        LoginUtil.getInstance().savePasswordLogin(context, loginResponse, inputAccount, password);
    }


    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * The tag "password" picks PasswordLoginServer; any other tag, null included, goes to
     * PhoneCodeLoginServer. The info values pass unchanged to that server's login, whose
     * Disposable is returned.
     */
    @Override
    public Disposable requestLogin(Context context, boolean canCancel, LoginInterface listener, String tag, String... info) {
        if ("password".equals(tag)) {
            return new PasswordLoginServer(listener, context, false, false).login(info);
        } else {
            return new PhoneCodeLoginServer(listener, context, false, false).login(info);
        }
    }


    /**
     * Password type is checked first: a stored passwordType of "password" in any case gives
     * "password", "token" in any case gives "token", and an empty or unknown value also falls back
     * to "password".
     */
    @Override
    public String getLoginType() {
        if (LoginUtil.getInstance().isPasswordType(context)) {
            return "password";
        } else if (LoginUtil.getInstance().isTokenType(context)) {
            return "token";
        }
        return "password";
    }

    @Override
    public String getLoginPassword() {
        return LoginUtil.getInstance().getLoginBean().getPassword();
    }

    @Override
    public String getLoginPhone() {
        return LoginUtil.getInstance().getLoginBean().getPhone();
    }

    @Override
    public long getId() {
        return LoginUtil.getInstance().getLoginBean().getId();
    }

    @Override
    public String getLoginInputAccount() {
        return LoginUtil.getInstance().getLoginBean().getInputAccount();
    }

    /**
     * The optional loading view is shown on subscribe and dismissed on both success and error
     * before the optional listener is told; locally stored login data is left for logout to clear.
     */
    @Override
    public Disposable requestLogout(LogoutInterface logoutInterface, Loading loadingView) {
        return ApiHelper.getServiceApi().logout()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // The later subscribeOn(mainThread) makes this hook run on the main thread so
                    // the view can be shown, while the request itself still runs on io.
                    @Override
                    public void accept(Disposable disposable) {
                        if(loadingView != null){
                            loadingView.show();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) {
                        if(loadingView != null){
                            loadingView.dismiss();
                        }
                        if (logoutInterface != null) {
                            logoutInterface.onLogoutSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if(loadingView != null){
                            loadingView.dismiss();
                        }
                        if (logoutInterface != null) {
                            logoutInterface.onLogoutError(throwable);
                        }
                    }
                });
    }

    /**
     * Blanks password, type and saved response through saveLoginResponse(null), which reloads an
     * empty LoginBean, then drops the cached profile; no server call is made.
     */
    @Override
    public void logout() {
        LoginUtil.getInstance().saveLoginResponse(null);
        UserSpUtil.getInstance().saveUserInfo(null);
    }

    @Override
    public String getLoginPath() {
        return "/login/LoginActivity";
    }
}
