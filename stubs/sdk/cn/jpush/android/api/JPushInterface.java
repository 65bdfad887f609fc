// Stand-in for the JPush client API (the Android client is not served by Maven Central): alias and state kept in memory, notifications cleared through NotificationManager.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

public class JPushInterface {

    /** Broadcast actions and extras that push receivers read. */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    private static boolean debugMode;
    private static boolean initialized;
    private static String alias;
    private static int lastSequence;
    private static String resumedActivity;

    public static synchronized void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        initialized = context != null;
    }

    /** Sets the alias this device is pushed under; the sequence tells the caller's requests apart. */
    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        lastSequence = sequence;
        alias = newAlias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        lastSequence = sequence;
        alias = null;
    }

    public static void clearNotificationById(Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }

    public static synchronized void onResume(Context context) {
        resumedActivity = context == null ? null : context.getClass().getName();
    }

    public static synchronized void onPause(Context context) {
        if (context != null && context.getClass().getName().equals(resumedActivity)) {
            resumedActivity = null;
        }
    }

    /** State read by tests: the alias now set (null after deleteAlias), whether init ran. */
    public static synchronized String getCurrentAlias() {
        return alias;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized boolean isDebugMode() {
        return debugMode;
    }

    public static synchronized int getLastSequence() {
        return lastSequence;
    }

    public static synchronized String getResumedActivity() {
        return resumedActivity;
    }
}
