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

    @Override
    public long getAccountId() {
        return  UserSpUtil.getInstance().getUserInfo().getDefaultTemplateId();
    }

    @Override
    public AccountType getAccountType2() {
        return  UserSpUtil.getInstance().getUserInfo().getAccountType();
    }

    @Override
    public ArrayList<PermissionEnum> getPermissionList() {
        return UserSpUtil.getInstance().getUserInfo().getOpenedMenu();
    }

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

    @Override
    public Disposable subscribeUserError(Consumer<Throwable> consumer) {
        return ApiHelper.getServiceApi().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        UserSpUtil.getInstance().saveUserInfo(s);
                        LocalBroadcastManager.getInstance(AppContentWrapper.getInstance()).sendBroadcast(new Intent("ACTION_UPDATE_PROFILE"));
                    }
                }, consumer);
    }

    @Override
    public String getUserNickname() {
        return UserSpUtil.getInstance().getUserInfo().getContactEmail();
    }

    @Override
    public String getUserAvatar() {
        return UserSpUtil.getInstance().getUserInfo().getUserAccount();
    }

    @Override
    public void setUserAvatar(String avatar) {
        UserSpUtil.getInstance().getUserInfo().setContactPosition(avatar);
        UserSpUtil.getInstance().persistUserInfo();
    }

    @Override
    public String getUserToken() {
        return UserSpUtil.getInstance().getUserInfo().getContact();
    }

    @Override
    public String getUserName() {
        return UserSpUtil.getInstance().getUserInfo().getPhone();
    }

    @Override
    public Observable<String> observeUserToken() {
        return ApiHelper.getServiceApi().getUserInfo()
                .subscribeOn(Schedulers.io());
    }

    @Override
    public String getUserCompany() {
        return UserSpUtil.getInstance().getUserInfo().getDepartment();
    }

    @Override
    public boolean isUserLoggedIn() {
        return UserSpUtil.getInstance().getUserInfo().hasTaxPermission();
    }

    @Override
    public String getUserRole() {
        return UserSpUtil.getInstance().getUserInfo().getContactPosition();
    }

    @Override
    public long getId() {
        return UserSpUtil.getInstance().getUserInfo().getId();
    }

    @Override
    public boolean isUserVerified() {
        return UserSpUtil.getInstance().getUserInfo().isSendHeadline();
    }

    @Override
    public void setUserEmail(String authPhone) {
        UserSpUtil.getInstance().savePhoneAuth(AppContentWrapper.getInstance().getAppContext(), authPhone);
    }

    @Override
    public String getUserEmail() {
        return UserSpUtil.getInstance().getUserInfo().getAuthEmail();
    }

    @Override
    public void setUserNickname(String contactEmail) {
        UserSpUtil.getInstance().getUserInfo().setContactEmail(contactEmail);
        UserSpUtil.getInstance().persistUserInfo();
    }

    @Override
    public void setUserRole(String authEmail) {
        UserSpUtil.getInstance().saveEmailAuth(AppContentWrapper.getInstance().getAppContext(), authEmail);
    }

    @Override
    public boolean isUserVip() {
        return UserSpUtil.getInstance().getUserInfo().isAgencyManager();
    }

    @Override
    public boolean isUserBound() {
        return UserSpUtil.getInstance().getUserInfo().isCertificated();
    }

    @Override
    public String getUserAddress() {
        return UserSpUtil.getInstance().getUserInfo().getAuthPhone();
    }

    @Override
    public void setId(long id) {
        UserSpUtil.getInstance().getUserInfo().setDefaultTemplateId(id);
        UserSpUtil.getInstance().persistUserInfo();
    }

    @Override
    public void setUserName(String username) {
        UserSpUtil.getInstance().getUserInfo().setContact(username);
        UserSpUtil.getInstance().persistUserInfo();
    }

    @Override
    public PermissionEnum getUserPermission() {
        return UserSpUtil.getInstance().getUserInfo().getDefaultMenu();
    }
}
