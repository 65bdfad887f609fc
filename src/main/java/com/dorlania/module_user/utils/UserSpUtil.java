/*
 * Caches the user profile as one UserInfo in a lazily created singleton and stores it as JSON
 * under the userInfo key of the mUserInfo preferences. getUserInfo loads it on first use;
 * saveUserInfo replaces it from a server response or clears it, persistUserInfo writes back
 * in-place changes, and the two auth savers update the auth list before writing.
 */
package com.dorlania.module_user.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.daldavel.core.app.AppContentWrapper;
import cn.daldavel.core.bean.BaseResponse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlania.module_user.bean.response.AuthListBean;
import com.dorlania.module_user.bean.response.UserAuthType;
import com.dorlania.module_user.bean.response.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserSpUtil {

    /**
     * Null until first loaded; read it through getUserInfo, which fills it.
     */
    public UserInfo userInfo = null;

    private UserSpUtil() {
    }

    public static class SingletonHolder {
        public static final UserSpUtil instance = new UserSpUtil();

        public static UserSpUtil getInstance() {
            return instance;
        }
    }

    public static UserSpUtil getInstance() {

        return SingletonHolder.getInstance();
    }

    public static void clearUserInfo(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mUserInfo", Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .putString("userInfo", "")
                .apply();
    }

    /**
     * Falls back to an empty UserInfo when the stored string is blank or parses to null, as the
     * text "null" does, so callers never receive null.
     */
    public static UserInfo loadUserInfo(Context context) {
        UserInfo userInfo = new UserInfo();
        SharedPreferences sharedPreferences = context.getSharedPreferences("mUserInfo", Context.MODE_PRIVATE);
        String response = sharedPreferences.getString("userInfo", "");
        if (!response.trim().isEmpty()) {
            UserInfo parsed = new Gson().fromJson(response, UserInfo.class);
            if (parsed != null) {
                userInfo = parsed;
            }
        }
        return userInfo;
    }

    /**
     * Works on a copy of the list, but a matching entry is edited in place, so the caller's
     * element changes too, and only the first entry of that type is updated. Example: [PHONE a]
     * with EMAIL x gives [PHONE a, EMAIL x]; with PHONE b it gives [PHONE b]. A null list yields a
     * new one-item list.
     */
    public static List<AuthListBean> updateAuthList(List<AuthListBean> authList, String email, UserAuthType emailType) {
        boolean exist = false;
        if (authList != null) {
            authList = new ArrayList<>(authList);
            for (int i = 0, size = authList.size(); i < size; i++) {
                AuthListBean authListBean = authList.get(i);
                if (authListBean.getType() == emailType) {
                    authListBean.setAuth(email);
                    exist = true;
                    break;
                }
            }
        } else {
            authList = new ArrayList<>();
        }
        if (!exist) {
            //未找到同类型认证时新增一项
            AuthListBean authListBean = new AuthListBean();
            authListBean.setAuth(email);
            authListBean.setType(emailType);
            authList.add(authListBean);
        }
        return authList;
    }

    public UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = loadUserInfo(AppContentWrapper.getInstance().getAppContext());
        }
        return userInfo;
    }

    /**
     * getUserInfo() is evaluated before its argument, so userInfo is loaded by the time
     * getAuthList is read; the profile is written through the given context.
     */
    public void saveEmailAuth(Context context, String email) {
        getUserInfo().setAuthList(updateAuthList(userInfo.getAuthList(), email, UserAuthType.EMAIL));
        SharedPreferences sharedPreferences = context.getSharedPreferences("mUserInfo", Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .putString("userInfo", new Gson().toJson(userInfo))
                .apply();
    }

    public void savePhoneAuth(Context context, String phone) {
        getUserInfo().setAuthList(updateAuthList(userInfo.getAuthList(), phone, UserAuthType.PHONE));
        SharedPreferences sharedPreferences = context.getSharedPreferences("mUserInfo", Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .putString("userInfo", new Gson().toJson(userInfo))
                .apply();
    }

    /**
     * Only null clears; otherwise just the envelope's data is stored and the cache reloaded from
     * storage. Null data is stored as "null", which loadUserInfo turns into an empty profile.
     */
    public void saveUserInfo(String userInfoResponse) {
        if (userInfoResponse == null) {
            clearUserInfo(AppContentWrapper.getInstance().getAppContext());
            userInfo = loadUserInfo(AppContentWrapper.getInstance().getAppContext());
        } else {
            BaseResponse<UserInfo> baseResponse =
                    new Gson().fromJson(userInfoResponse, new TypeToken<BaseResponse<UserInfo>>() {
                    }.getType());
            AppContentWrapper.getInstance().getSharedPreferences("mUserInfo", Context.MODE_PRIVATE).edit()
                    .putString("userInfo", new Gson().toJson(baseResponse.getData()))
                    .apply();
            userInfo = loadUserInfo(AppContentWrapper.getInstance().getAppContext());
        }
    }

    /**
     * Serialises the cached object as it stands; call it after changing fields on getUserInfo's
     * result.
     */
    public void persistUserInfo() {
        AppContentWrapper.getInstance().getSharedPreferences("mUserInfo", Context.MODE_PRIVATE).edit()
                .putString("userInfo", new Gson().toJson(userInfo))
                .apply();
    }


}
