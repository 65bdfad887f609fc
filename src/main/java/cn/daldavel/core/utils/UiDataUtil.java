/*
 * Stores screen metrics and a remembered version string in the private "uiData" preferences. Each
 * int getter returns 0 when its value was never saved. isNewerVersion compares a candidate with
 * the saved "newVersion" or, when none was saved, with the installed app version. After
 * saveNewVersion(x), later checks therefore treat x as current.
 */
package cn.daldavel.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UiDataUtil {


  public static void saveStatusBarHeight(Context context,int statusBarHeight){
      SharedPreferences preferences = context.getSharedPreferences("uiData", Context.MODE_PRIVATE);
      // apply updates the in-memory preferences at once and writes to disk in the background, so
      // an immediate get in this process sees the new value.
      preferences.edit().putInt("statusBarHeight",statusBarHeight).apply();
  }

    public static int getStatusBarHeight(Context context){
        SharedPreferences preferences = context.getSharedPreferences("uiData", Context.MODE_PRIVATE);
        return preferences.getInt("statusBarHeight",0);
    }

    public static void saveScreenHeight(Context context,int screenHeight){
        SharedPreferences preferences = context.getSharedPreferences("uiData", Context.MODE_PRIVATE);
        preferences.edit().putInt("screenHeight",screenHeight).apply();
    }

    public static int getScreenHeight(Context context){
        SharedPreferences preferences = context.getSharedPreferences("uiData", Context.MODE_PRIVATE);
        return preferences.getInt("screenHeight",0);
    }

    public static void saveNewVersion(Context context,String newVersion){
        SharedPreferences preferences = context.getSharedPreferences("uiData", Context.MODE_PRIVATE);
        preferences.edit().putString("newVersion",newVersion).apply();
    }

    public static boolean isNewerVersion(Context context,String newVersion){
        SharedPreferences preferences = context.getSharedPreferences("uiData", Context.MODE_PRIVATE);
        // The default is computed on every call, so getAppVersion runs even when a value is saved.
        // If it returns null, StringUtils.isNewerVersion gives true for any non-blank candidate.
        String curVersion = preferences.getString("newVersion", StringUtils.getAppVersion(context));
        return StringUtils.isNewerVersion(curVersion,newVersion);
    }
}
