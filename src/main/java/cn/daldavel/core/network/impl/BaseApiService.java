/*
 * Creates Retrofit service interfaces from one shared HttpRepository. Each carries a JSON header
 * that names the app source and a device id. The id is generated once per install and kept in
 * private SharedPreferences.
 */
package cn.daldavel.core.network.impl;

import android.content.Context;
import android.content.SharedPreferences;

import cn.daldavel.core.app.AppContentWrapper;
import cn.daldavel.module_basis.network.HttpRepository;

import java.util.UUID;

public class BaseApiService {

    private BaseApiService() {
    }

    public static BaseApiService getInstance() {
        return SingletonHolder.getInstance();
    }

    public <T> T createApi(Class<T> tClass) {
        String uuid = getOrCreateUuid(AppContentWrapper.getInstance());
        // 去掉基础头部的结尾"}",再追加设备标识
        String composeHeader = "{\"scm-source\":\"SC_ANDROID\",\"scm-version\":\"7.2.4\"}".substring(0, 48) + ",\"scm-app-device\":\"" + uuid + "\"}";
        return HttpRepository.getInstance(false, "https://api.example", "scm-token", composeHeader).getRetrofit().create(tClass);
    }

    public final String getOrCreateUuid(Context context) {
        SharedPreferences pref = context.getSharedPreferences("SC_HEADER", Context.MODE_PRIVATE);
        String deviceId = pref.getString("UUID", null);
        // On the first call the id is a random UUID stored with apply(), which writes
        // asynchronously. Later calls read the stored value back.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            pref.edit().putString("UUID", deviceId).apply();
        }
        return deviceId;
    }

    public static class SingletonHolder {
        public final static BaseApiService instance = new BaseApiService();

        public static BaseApiService getInstance() {
            return instance;
        }
    }
}
