/*
 * Sets status bar color and icon darkness through reflection, so it runs on builds where the
 * vendor-specific members may be absent. A static initializer looks up a vendor Activity method,
 * the statusBarColor layout field and the light-status-bar flag once. If a lookup fails, it logs
 * and leaves the field null or 0. setDarkStatusIconCompat prefers the vendor method and otherwise
 * falls back to setStatusBarLightMode. Below API 23 that fallback toggles a vendor flag bit in the
 * window attributes; from API 23 it sets the system UI light flag and status bar color 0.
 */
package cn.daldavel.core.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 美系  meizu 状态栏颜色 设置
 */
public class FlyMeStatusBarColorUtils {

    public static Method darkIconMethod;

    static {
        try {
            Activity.class.getMethod("setStatusBarDarkIcon", int.class);
        } catch (NoSuchMethodException e) {
            LogUtil.logException(e);
        }
        try {
            // Stays null when this boolean overload does not exist, which sends
            // setDarkStatusIconCompat to its fallback.
            FlyMeStatusBarColorUtils.darkIconMethod = Activity.class.getMethod("setStatusBarDarkIcon", boolean.class);
        } catch (NoSuchMethodException e) {
            LogUtil.logException(e);
        }
        try {
            FlyMeStatusBarColorUtils.statusBarColorField = WindowManager.LayoutParams.class.getField("statusBarColor");
        } catch (NoSuchFieldException e) {
            LogUtil.logException(e);
        }
        try {
            Field light = View.class.getField("SYSTEM_UI_FLAG_LIGHT_STATUS_BAR");
            // The static constant is read with a null receiver; if the lookup fails the flag stays
            // 0, and setting or clearing 0 leaves the visibility unchanged.
            FlyMeStatusBarColorUtils.lightStatusBarFlag = light.getInt(null);
        } catch (NoSuchFieldException e) {
            LogUtil.logException(e);
        } catch (IllegalAccessException e) {
            LogUtil.logException(e);
        }
    }

    /**
     * Reads the named bit constant and the meizuFlags field from the params object by reflection,
     * then sets or clears that bit. Writes back and returns true only when the flags actually
     * changed; a missing field or any other error is logged and gives false.
     */
    public static boolean setMeizuFlagBit(WindowManager.LayoutParams params, String bitName, boolean on) {
        try {
            Field bit = params.getClass().getDeclaredField(bitName);
            bit.setAccessible(true);
            int bitValue = bit.getInt(params);

            Field meizuFlag = params.getClass().getDeclaredField("meizuFlags");
            meizuFlag.setAccessible(true);
            int meizuFlags = meizuFlag.getInt(params);

            int oldFlags = meizuFlags;
            if (on) {
                meizuFlags |= bitValue;
            } else {
                meizuFlags &= ~bitValue;
            }
            if (oldFlags != meizuFlags) {
                meizuFlag.setInt(params, meizuFlags);
                return true;
            }
        } catch (NoSuchFieldException e) {
            LogUtil.logException(e);
        } catch (IllegalAccessException e) {
            LogUtil.logException(e);
        } catch (IllegalArgumentException e) {
            LogUtil.logException(e);
        } catch (Throwable e) {
            LogUtil.logException(e);
        }
        return false;
    }

    public static Field statusBarColorField;

    public static void setStatusBarColor(Window window, int color) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // When the field could not be found at class load, this method does nothing.
        if (statusBarColorField != null) {
            try {
                int oldColor = statusBarColorField.getInt(layoutParams);
                if (oldColor != color) {
                    // 修改状态栏颜色
                    statusBarColorField.set(layoutParams, color);
                    // Writing the field alone does not reach the window, so the attributes are
                    // re-applied, but only when the color differs.
                    window.setAttributes(layoutParams);
                }
            } catch (IllegalAccessException e) {
                LogUtil.logException(e);
            }
        }
    }

    public static void setDarkStatusIcon(Activity activity, boolean dark) {
        setDarkStatusIconCompat(activity, dark, true);
    }

    /**
     * 设置状态栏字体图标 颜色
     *
     * @param dark               true 黑色 / false 白色
     * @param handleLowerVersion true: Flyme 接口不可用时改用窗口标志设置
     */
    public static void setDarkStatusIconCompat(Activity activity, boolean dark, boolean handleLowerVersion) {
        if (darkIconMethod != null) {
            try {
                // The boolean argument matches the boolean overload found in the static block.
                darkIconMethod.invoke(activity, dark);
            } catch (IllegalAccessException e) {
                LogUtil.logException(e);
            } catch (InvocationTargetException e) {
                LogUtil.logException(e);
            }
        } else if (handleLowerVersion) {
            //非 Flyme 接口时通过窗口设置状态栏字体颜色
            setStatusBarLightMode(activity.getWindow(), dark);
        }
    }


    public static int lightStatusBarFlag;

    public static void setSystemLightStatusBar(View decor, boolean isLight) {
        // The visibility is written back only when setting or clearing the flag changed it.
        int vis = decor.getSystemUiVisibility();
        int newVis = vis;
        if (isLight) {
            newVis |= lightStatusBarFlag;
        } else {
            newVis &= ~lightStatusBarFlag;
        }
        if (newVis != vis) {
            decor.setSystemUiVisibility(newVis);
        }
    }

    public static void setStatusBarLightMode(Window window, boolean dark) {
        // The system light-status-bar flag exists only from API 23, so older versions can use only
        // the vendor flag bit.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//android 6.0以下
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            //用来兼容 6.0以下的 魅族 设备
            setMeizuFlagBit(layoutParams, "MEIZU_FLAG_DARK_STATUS_BAR_ICON", dark);
        } else {//android 6.0以上
            View decor = window.getDecorView();
            if (decor != null) {
                setSystemLightStatusBar(decor, dark);
                // Color 0 is fully transparent in ARGB.
                setStatusBarColor(window, 0);
            }
        }
    }
}
