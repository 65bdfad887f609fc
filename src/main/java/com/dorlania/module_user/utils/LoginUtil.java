/*
 * Keeps the login state: the server's login data plus the password or token and the login type,
 * stored under three keys of the RADAR_LOGIN_INFO preferences and mirrored in one cached
 * LoginBean. The save methods parse a BaseResponse login body, add the credentials, write the
 * preferences and replace the cache, while saveLoginResponse rebuilds the cache from storage.
 */
package com.dorlania.module_user.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.daldavel.core.app.AppContentWrapper;
import cn.daldavel.core.bean.BaseResponse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlania.module_user.bean.response.LoginBean;

public class LoginUtil {
    /**
     * Filled during construction: getLoginBean sees the null field and loads from preferences, so
     * AppContentWrapper's context must exist before the singleton is first used.
     */
    public LoginBean loginBean = getLoginBean();

    /**
     * The holder is initialised on the first getInstance call, which makes creation lazy and
     * once-only under the JVM's class initialisation lock.
     */
    public static class SingletonHolder {
        public static final LoginUtil instance = new LoginUtil();

        public static LoginUtil getInstance() {
            return instance;
        }
    }

    public static LoginUtil getInstance() {

        return SingletonHolder.getInstance();
    }

    private LoginUtil() {
    }




    /**
     * Writes empty strings instead of removing keys; loadLoginBean treats a blank response as
     * absent.
     */
    public static void clearLoginInfo(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("RADAR_LOGIN_INFO", Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .putString("password", "")
                .putString("passwordType", "")
                .putString("loginResponse", "")
                .apply();
    }

    /**
     * A blank stored response leaves a fresh LoginBean; password and type always come from their
     * own keys, overriding whatever the JSON held.
     */
    public static LoginBean loadLoginBean(Context context) {
        LoginBean loginBean = new LoginBean();
        SharedPreferences sharedPreferences = context.getSharedPreferences("RADAR_LOGIN_INFO", Context.MODE_PRIVATE);
        String response = sharedPreferences.getString("loginResponse", "");
        if (!response.trim().isEmpty()) {
            loginBean = new Gson().fromJson(response, LoginBean.class);
        }
        loginBean.setPassword(sharedPreferences.getString("password", ""));
        loginBean.setPasswordType(sharedPreferences.getString("passwordType", ""));
        return loginBean;
    }

    public LoginBean getLoginBean() {
        if (loginBean == null) {
            loginBean = loadLoginBean(AppContentWrapper.getInstance().getAppContext());
        }
        return loginBean;
    }


    /**
     * Matches case-insensitively; with nothing stored both this and isTokenType return false.
     */
    public boolean isPasswordType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("RADAR_LOGIN_INFO", Context.MODE_PRIVATE);
        String passwordType = sharedPreferences.getString("passwordType", "");
        return "PASSWORD".equalsIgnoreCase(passwordType);
    }

    public boolean isTokenType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("RADAR_LOGIN_INFO", Context.MODE_PRIVATE);
        String passwordType = sharedPreferences.getString("passwordType", "");
        return "TOKEN".equalsIgnoreCase(passwordType);
    }

    /**
     * Keeps only the envelope's data, then records the password, the PASSWORD type and the phone
     * argument as input account; the password is stored both in its own key and inside the JSON
     * copy.
     */
    public void savePasswordLogin(Context context, String loginResponse, String phone, String password) {
        loginBean = ((BaseResponse<LoginBean>) new Gson().fromJson(loginResponse, new TypeToken<BaseResponse<LoginBean>>() {
        }.getType()))
                .getData();
        loginBean.setPassword(password);
        loginBean.setPasswordType("PASSWORD");
        loginBean.setInputAccount(phone);
        SharedPreferences sharedPreferences = context.getSharedPreferences("RADAR_LOGIN_INFO", Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .putString("password", password)
                .putString("passwordType", "PASSWORD")
                .putString("loginResponse", new Gson().toJson(loginBean))
                .apply();
    }

    /**
     * The response token takes the password's place in both field and key, and the phone is saved
     * as both phone and input account.
     */
    public void saveTokenLogin(Context context, String phone, String loginResponse) {
        loginBean = ((BaseResponse<LoginBean>) new Gson().fromJson(loginResponse, new TypeToken<BaseResponse<LoginBean>>() {
        }.getType()))
                .getData();
        loginBean.setInputAccount(phone);
        loginBean.setPhone(phone);
        loginBean.setPassword(loginBean.getToken());
        loginBean.setPasswordType("TOKEN");
        SharedPreferences sharedPreferences = context.getSharedPreferences("RADAR_LOGIN_INFO", Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .putString("password", loginBean.getToken())
                .putString("passwordType", "TOKEN")
                .putString("loginResponse", new Gson().toJson(loginBean))
                .apply();
    }

    /**
     * Null or blank input, for example "  ", clears all three keys; otherwise only the response
     * key changes and the stored password and type stay. The reload sees the new values at once
     * because apply updates the in-memory preferences before writing to disk.
     */
    public void saveLoginResponse(String loginResponse) {
        if (loginResponse == null || loginResponse.trim().isEmpty()) {
            clearLoginInfo(AppContentWrapper.getInstance().getAppContext());
            loginBean = loadLoginBean(AppContentWrapper.getInstance().getAppContext());
            return;
        }
        SharedPreferences sharedPreferences = AppContentWrapper.getInstance()
                .getSharedPreferences("RADAR_LOGIN_INFO", Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .putString("loginResponse", loginResponse)
                .apply();
        loginBean = loadLoginBean(AppContentWrapper.getInstance().getAppContext());
    }


}
