/*
 * Static logging entry points for the project; every method body is empty, so calls produce no
 * output and have no effect.
 */
package cn.daldavel.core.utils;

/**
 * 项目中任何函数调用Log都可以直接使用 LogUtil.
 */
public class LogUtil {

    public static void logException(Throwable throwable) {
    }

    public static void logVerbose(String tag, String msg) {
    }

    public static void logDebug(String tag, String msg) {
    }

    public static void logError(String tag, String msg) {
    }

    public static void logWarning(String tag, String msg) {
    }
}
