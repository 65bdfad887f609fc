package cn.daldavel.core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity生命周期监听: counts the started activities, so the app knows whether it is in the foreground, and
 * drops a destroyed activity from AppManager's stack, however it was closed.
 */
public class SimpleActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    private int startedCount;

    /**
     * True while at least one activity of the app is started (visible).
     */
    public boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppManager.getInstance().activityStack.remove(activity);
    }
}
