/*
 * Shared login flow. A subclass turns positional user strings into a request object and an
 * Observable of the login result. login sends the result to loginInterface.validateAccount, then
 * on the main thread it may broadcast a finish-login intent and calls onRefreshChanged.
 * handleApiError turns three known API error codes into blocking dialogs. The button of each
 * dialog clears the saved user info, resets the HttpRepository instance and reports back through
 * loginInterface.
 */
package com.dorlania.module_user.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;

import cn.daldavel.core.HtmlMarketingActivity;
import cn.daldavel.core.R;
import cn.daldavel.core.bean.enums.AccountType;
import cn.daldavel.core.network.bean.ApiErrorCodeMap;
import cn.daldavel.core.port.LoginInterface;
import cn.daldavel.module_basis.network.HttpRepository;
import cn.daldavel.module_basis.network.ex.ApiException;

import com.dorlania.module_user.utils.UserSpUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * K is the value requestLogin emits, which is passed to validateAccount as the token; T is the
 * request type that buildRequest builds and requestLogin consumes.
 */
public abstract class BaseLoginServer<K extends String, T> {

    public Context context;
    public LoginInterface loginInterface;
    /**
     * When true, a successful login sends the local broadcast
     * ACTION_RECEIVER_FINISH_LOGIN_ACTIVITY.
     */
    public boolean finishLogin = false;
    /**
     * The three-argument constructor sets this to true. It picks the label of the expired dialog's
     * button, and whether that button opens the upgrade page for a non-business account.
     */
    public boolean showMarketing = true;

    public BaseLoginServer(LoginInterface loginInterface, Context context, boolean finishLogin) {
        this(loginInterface, context, finishLogin, true);
    }

    public BaseLoginServer(LoginInterface loginInterface, Context context, boolean finishLogin, boolean showMarketing) {
        this.loginInterface = loginInterface;
        this.context = context;
        this.finishLogin = finishLogin;
        this.showMarketing = showMarketing;
    }

    /**
     * 处理账号过期、设备数量上限等错误，已处理时返回 true
     */
    public final boolean handleApiError(Throwable throwable) {
        // Only ApiException is inspected. Any other throwable, or a code matching none of the
        // three entries, returns false, so the caller reports the error itself.
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            if (ApiErrorCodeMap.ACCOUNT_EXPIRED.isCodeEquals(apiException.getCode())) {
                showAccountExpiredDialog(false);
                return true;
            } else if (ApiErrorCodeMap.ACCOUNT_EXPIRED_BUSINESS.isCodeEquals(apiException.getCode())) {
                showAccountExpiredDialog(true);
                return true;
            } else if (ApiErrorCodeMap.EQUIPMENT_LIMIT.isCodeEquals(apiException.getCode())) {
                // Whether the account is business comes from the UserInfo stored by UserSpUtil,
                // not from the exception.
                showDeviceLimitDialog(AccountType.BUSINESS == UserSpUtil.getInstance().getUserInfo().getAccountType());
                return true;
            }
        }
        return false;
    }

    public abstract T buildRequest(String... userData);

    public abstract Observable<K> requestLogin(T t);

    /**
     * Builds the request on the calling thread, subscribes on Schedulers.io() and delivers on the
     * main thread. The returned Disposable lets the caller cancel the call.
     */
    public Disposable login(String... userData) {
        final T t = buildRequest(userData);
        return requestLogin(t)
                .subscribeOn(Schedulers.io())
                .map(new Function<K, Boolean>() {
                    @Override
                    public Boolean apply(K token) {
                        // Runs on the IO thread because map comes before observeOn; the Boolean it
                        // returns is the value later passed to onRefreshChanged.
                        return loginInterface.validateAccount(token);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) {
                        if (finishLogin) {
                            // Goes through LocalBroadcastManager, so only receivers registered
                            // with it in this process get it.
                            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_RECEIVER_FINISH_LOGIN_ACTIVITY"));
                        }
                        if (loginInterface != null) {
                            loginInterface.onRefreshChanged(result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (loginInterface == null) {
                            return;
                        }
                        loginInterface.onLoginSuccess();
                        // The special codes become dialogs only when isLoggedIn is true; otherwise
                        // every error, expired and device-limit codes included, goes straight to
                        // onError.
                        if (loginInterface.isLoggedIn()) {
                            if (!handleApiError(throwable)) {
                                loginInterface.onError(throwable);
                            }
                        } else {
                            loginInterface.onError(throwable);
                        }
                    }
                });

    }

    /**
     * 设备数量达到上限时弹出提示
     *
     * @param isBusiness 是否为企业账号
     */
    public final void showDeviceLimitDialog(final boolean isBusiness) {
        final AlertDialog.Builder deviceLimitBuilder = new AlertDialog.Builder(context);
        // The dialog cannot be cancelled, so it closes only through the confirm button, which runs
        // the cleanup below.
        deviceLimitBuilder.setCancelable(false);
        deviceLimitBuilder.setTitle("设备数量已达上限");
        deviceLimitBuilder.setMessage("此设备无法登录，请前往PC端管理设备");
        deviceLimitBuilder.setPositiveButton(R.string.action_click_confirm_2, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Clearing the saved user info and resetting the HttpRepository instance both
                // happen before onLoginResult is called; showAccountExpiredDialog runs the same
                // two steps in the same order.
                UserSpUtil.getInstance().saveUserInfo(null);
                HttpRepository.getInstance(false, "https://service.example", "scm-token",
                        "{\"scm-source\":\"SC_ANDROID\",\"scm-version\":\"7.2.4\"}").reset();
                if (loginInterface != null) {
                    loginInterface.onLoginResult(isBusiness);
                }
            }
        });
        AlertDialog dialog = deviceLimitBuilder.create();
        dialog.show();

    }

    public final void showAccountExpiredDialog(final boolean isBusiness) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        // isBusiness picks the title and the message: the business text for an expired business
        // account, the trial-account text otherwise.
        builder.setTitle(isBusiness ? "帐号已过期" : "体验帐号已过期");
        builder.setMessage(isBusiness ? R.string.info_business_account_expired : R.string.info_non_business_error);
        // The button label follows showMarketing: the confirm label when the upgrade page will be
        // offered, the logout label otherwise.
        builder.setPositiveButton(showMarketing ? R.string.action_click_confirm_2 : R.string.action_logout, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                UserSpUtil.getInstance().saveUserInfo(null);
                HttpRepository.getInstance(false, "https://service.example", "scm-token",
                        "{\"scm-source\":\"SC_ANDROID\",\"scm-version\":\"7.2.4\"}").reset();
                if (loginInterface != null) {
                    loginInterface.onLoadingChanged(isBusiness);
                }
                // The upgrade page opens only for a non-business account while showMarketing is
                // true. For example, isBusiness true with showMarketing true only clears the saved
                // user info and calls onLoadingChanged.
                if (showMarketing && !isBusiness) {
                    HtmlMarketingActivity.openUpgradeAccount(context);
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
