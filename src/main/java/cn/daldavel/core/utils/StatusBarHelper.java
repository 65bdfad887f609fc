/*
 * Adjusts status bar color, translucency and icon darkness. setLightStatusBarColor is the combined
 * entry point. On API 23 and above it tries the MIUI reflection flag, then the Flyme helper, then
 * the platform status bar color with the light-status flag. Below API 23 it makes the status bar
 * translucent and tints the status and navigation bars black with SystemBarTintManager. The MIUI
 * call logs its failure and continues on other systems.
 */
package cn.daldavel.core.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarHelper {

    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isTranslucent(Activity activity) {
        // True only on API 19 or above, and only when the FLAG_TRANSLUCENT_STATUS bit is set in
        // the window flags.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                == (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS));
    }

    public static void setMiuiDarkFont(Activity activity, boolean darkFont) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            // On systems without this class, forName throws, and the catch below turns the call
            // into a logged no-op.
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The mask argument is always the dark-mode flag, so only that bit changes: it is set
            // when darkFont is true and cleared otherwise.
            setExtraFlags.invoke(activity.getWindow(), darkFont ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    public static void setFlymeDarkFont(Activity activity, boolean darkFont) {
        FlyMeStatusBarColorUtils.setDarkStatusIcon(activity, darkFont);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentFlag(Activity activity, boolean on) {
        Window win = activity.getWindow();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            // Sets or clears only the translucent-status bit and keeps the other window flags.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public static void setDefaultTintColor(Activity activity) {
        setStatusBarTintColor(activity, Color.BLACK);
    }

    public static void setStatusBarTintColor(Activity activity, int color) {
        // Builds a new tint manager on each call and applies the color to both the status bar and
        // the navigation bar.
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setTintColor(color);
    }

    public static void setStatusBarTintResource(Activity activity, int colorRes) {
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setTintResource(colorRes);
    }

    public static void setTranslucentStatus(Activity activity, boolean on) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentFlag(activity, on);
        }
    }

    public static void setMarshmallowStatusBar(Activity activity, int colorRes, boolean darkFont) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            // setStatusBarColor takes effect only while the window draws the system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(colorRes, null));
            if (darkFont) {
                // Replaces the decor view's visibility flags with the light-status flag alone;
                // when darkFont is false, the existing flags are left untouched.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    public static void setLightStatusBarColor(boolean isLight, Activity activity, int colorRes) {
        if (isAtLeastMarshmallow()) {
            setMiuiDarkFont(activity, isLight);
            setFlymeDarkFont(activity, isLight);
            setMarshmallowStatusBar(activity, colorRes, isLight);
        } else {
            // Below API 23 there is no light-status flag, so isLight and colorRes are not used on
            // this branch.
            setTranslucentStatus(activity, true);
            setDefaultTintColor(activity);
        }
    }

    public static void setLightStatusBar(boolean isLight, Activity activity) {
        setLightStatusBarColor(isLight, activity, android.R.color.white);
    }
}
