/*
 * Reads the device model and brand from Build and keeps an IMEI string in the private "IMEI_INFO"
 * preferences under "IMEI". getImei returns only what saveImei stored earlier, since no hardware
 * identifier is read here.
 */
package cn.daldavel.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class SystemUtil {

    //手机型号
    public static String getModel() {
        return android.os.Build.MODEL;
    }

    //手机品牌
    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    //IMEI
    public static String getImei(Context context) {
        // Returns "" until saveImei has stored a value.
        SharedPreferences imeiInfo = context.getSharedPreferences("IMEI_INFO", Context.MODE_PRIVATE);
        return imeiInfo.getString("IMEI", "");
    }

    public static void saveImei(Context context, String imei) {
        SharedPreferences imeiInfo = context.getSharedPreferences("IMEI_INFO", Context.MODE_PRIVATE);
        imeiInfo.edit().putString("IMEI", imei).apply();
    }

}
