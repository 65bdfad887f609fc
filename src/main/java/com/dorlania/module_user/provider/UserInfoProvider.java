/*
 * Exposes the user profile to other modules through ARouter under IUserInfoProvider, backed by the
 * UserSpUtil singleton. Getters read the lazily loaded UserInfo from the mUserInfo preferences,
 * which is an empty UserInfo when nothing is stored. Setters change that shared object in place
 * and then call persistUserInfo to write the whole object back as JSON, while the auth setters go
 * through UserSpUtil's auth-list savers instead. refreshUserInfo replaces the stored profile from
 * the server and then sends the local ACTION_UPDATE_PROFILE broadcast.
 */
package com.dorlania.module_user.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.app.AppContentWrapper;
import cn.daldavel.core.bean.enums.AccountType;
import cn.daldavel.core.bean.enums.PermissionEnum;

import com.dorlania.module_user.network.ApiHelper;
import com.dorlania.module_user.utils.UserSpUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

@Route(path = "/user/UserInfoProvider")
public class UserInfoProvider implements IUserInfoProvider {
    @Override
    public void init(Context context) {

    }

    /**
     * Like the other getters, this reads the cached UserInfo; the first access loads it from
     * preferences, and later reads use memory until the profile is saved or cleared.
     */
    @Override
    public long getDefaultTemplateId() {
        return  UserSpUtil.getInstance().getUserInfo().getDefaultTemplateId();
    }

    @Override
    public AccountType getAccountType() {
        return  UserSpUtil.getInstance().getUserInfo().getAccountType();
    }

    @Override
    public ArrayList<PermissionEnum> getPermissionList() {
        return UserSpUtil.getInstance().getUserInfo().getOpenedMenu();
    }

    /**
     * The cached object is changed first and persisted second; persistUserInfo serialises the
     * whole current profile, so without it the change lives only in memory and is gone in a fresh
     * process.
     */
    @Override
    public void setNotificationEnabled(boolean enabled) {
        UserSpUtil.getInstance().getUserInfo().setSendHeadline(enabled);
        UserSpUtil.getInstance().persistUserInfo();

    }

    @Override
    public void setUserPhone(String phone) {
        UserSpUtil.getInstance().getUserInfo().setPhone(phone);
        UserSpUtil.getInstance().persistUserInfo();
    }

    /**
     * On success the raw body goes to saveUserInfo, which parses the BaseResponse envelope and
     * stores its data, and only then is ACTION_UPDATE_PROFILE sent, so receivers read the new
     * profile. Failures go to onError and leave the stored profile as it was.
     */
    @Override
    public Disposable refreshUserInfo(Consumer<Throwable> onError) {
        return ApiHelper.getServiceApi().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        UserSpUtil.getInstance().saveUserInfo(s);
                        LocalBroadcastManager.getInstance(AppContentWrapper.getInstance()).sendBroadcast(new Intent("ACTION_UPDATE_PROFILE"));
                    }
                }, onError);
    }

    @Override
    public String getContactEmail() {
        return UserSpUtil.getInstance().getUserInfo().getContactEmail();
    }

    @Override
    public String getUserAccount() {
        return UserSpUtil.getInstance().getUserInfo().getUserAccount();
    }

    @Override
    public void setContactPosition(String contactPosition) {
        UserSpUtil.getInstance().getUserInfo().setContactPosition(contactPosition);
        UserSpUtil.getInstance().persistUserInfo();
    }

    @Override
    public String getContact() {
        return UserSpUtil.getInstance().getUserInfo().getContact();
    }

    @Override
    public String getUserPhone() {
        return UserSpUtil.getInstance().getUserInfo().getPhone();
    }

    /**
     * Runs the same request on io but neither saves the result nor picks an observe thread; the
     * caller handles both.
     */
    @Override
    public Observable<String> observeUserInfo() {
        return ApiHelper.getServiceApi().getUserInfo()
                .subscribeOn(Schedulers.io());
    }

    @Override
    public String getUserCompany() {
        return UserSpUtil.getInstance().getUserInfo().getDepartment();
    }

    /**
     * The result is the stored profile's hasTaxPermission flag; no session or token is checked
     * here.
     */
    @Override
    public boolean isUserLoggedIn() {
        return UserSpUtil.getInstance().getUserInfo().hasTaxPermission();
    }

    @Override
    public String getContactPosition() {
        return UserSpUtil.getInstance().getUserInfo().getContactPosition();
    }

    @Override
    public long getId() {
        return UserSpUtil.getInstance().getUserInfo().getId();
    }

    @Override
    public boolean isNotificationEnabled() {
        return UserSpUtil.getInstance().getUserInfo().isSendHeadline();
    }

    /**
     * Updates the PHONE entry of the auth list, or appends one if none exists, and writes the
     * profile through the application context.
     */
    @Override
    public void setAuthPhone(String authPhone) {
        UserSpUtil.getInstance().savePhoneAuth(AppContentWrapper.getInstance().getAppContext(), authPhone);
    }

    @Override
    public String getAuthEmail() {
        return UserSpUtil.getInstance().getUserInfo().getAuthEmail();
    }

    @Override
    public void setContactEmail(String contactEmail) {
        UserSpUtil.getInstance().getUserInfo().setContactEmail(contactEmail);
        UserSpUtil.getInstance().persistUserInfo();
    }

    @Override
    public void setAuthEmail(String authEmail) {
        UserSpUtil.getInstance().saveEmailAuth(AppContentWrapper.getInstance().getAppContext(), authEmail);
    }

    /**
     * Returns the profile's isAgencyManager flag.
     */
    @Override
    public boolean isUserVip() {
        return UserSpUtil.getInstance().getUserInfo().isAgencyManager();
    }

    /**
     * Returns the profile's isCertificated flag.
     */
    @Override
    public boolean isUserBound() {
        return UserSpUtil.getInstance().getUserInfo().isCertificated();
    }

    @Override
    public String getAuthPhone() {
        return UserSpUtil.getInstance().getUserInfo().getAuthPhone();
    }

    @Override
    public void setDefaultTemplateId(long defaultTemplateId) {
        UserSpUtil.getInstance().getUserInfo().setDefaultTemplateId(defaultTemplateId);
        UserSpUtil.getInstance().persistUserInfo();
    }

    @Override
    public void setContact(String contact) {
        UserSpUtil.getInstance().getUserInfo().setContact(contact);
        UserSpUtil.getInstance().persistUserInfo();
    }

    @Override
    public PermissionEnum getUserPermission() {
        return UserSpUtil.getInstance().getUserInfo().getDefaultMenu();
    }
}
