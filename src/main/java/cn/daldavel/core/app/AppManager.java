/*
 * Keeps a process-wide stack of activities that callers push, with the newest on top. It finishes
 * them one at a time, in bulk, or all at once on logout. getInstance lazily creates both the
 * singleton and the stack, so it must be called before push or the finish methods. Only
 * findActivity and getActivityCount guard against a null stack. finishActivity both removes the
 * activity from the stack and finishes it, which is what lets the bulk loops shrink the stack.
 */
package cn.daldavel.core.app;

import android.app.Activity;

import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.module_basis.network.HttpRepository;

import java.util.Stack;

public class AppManager {

    public static AppManager instance;
    public static Stack<Activity> activityStack;

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        return instance;
    }

    public void push(Activity activity) {
        activityStack.add(activity);
    }

    public void logout() {
        try {
            finishAllActivities();
            // Any exception from finishing or resetting is logged, not rethrown. If finishing
            // throws, the repository reset is skipped.
            HttpRepository.getInstance(false, "https://api.example", "scm-token",
                    "{\"scm-source\":\"SC_ANDROID\",\"scm-version\":\"7.2.4\"}").reset();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    public void finishCurrentActivity() {
        if (activityStack.size() <= 0) {
            return;
        }
        // Passing 0 for both animations means finishActivity leaves the transition untouched.
        finishActivity(activityStack.lastElement(), 0, 0);
    }

    public void finishCurrentActivityWithAnim(int enter, int exit) {
        // Unlike finishCurrentActivity, there is no empty check here, so an empty stack makes
        // lastElement throw NoSuchElementException.
        finishActivity(activityStack.lastElement(), enter, exit);
    }

    public void finishActivity(Activity activity, int enter, int exit) {
        if (activity != null) {
            // Stack.remove drops only the first matching entry, so an activity pushed twice stays
            // in the stack once.
            activityStack.remove(activity);
        }
        // An activity that is already finishing is only removed, not finished again. The
        // transition is overridden only when at least one resource id is nonzero.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            if (exit != 0 || enter != 0) {
                activity.overridePendingTransition(enter, exit);
            }
        }
    }

    public void finishAllActivities() {
        // Each pass finishes the top entry, which finishActivity also pops, so the stack shrinks
        // by one per pass until it is empty.
        while (activityStack.size() > 0) {
            if (activityStack.get(activityStack.size() - 1) != null) {
                finishActivity(activityStack.get(activityStack.size() - 1), 0, 0);
            }
        }
    }

    public void finishAllExceptCurrent() {
        // Stops when one entry is left, and that entry is the bottom, oldest activity. For
        // example, with A,B,C pushed in that order, C and then B are finished and A stays.
        while (activityStack.size() - 1 > 0) {
            if (activityStack.lastElement() != null) {
                finishActivity(activityStack.lastElement(), 0, 0);
            }
        }
    }

    /**
     * Finishes up to length activities from the top but never the bottom one. With A,B,C,D pushed,
     * length 2 finishes D and C, while length 5 finishes D, C and B and stops with A left.
     */
    public void finishActivities(int length) {
        int i = 0;
        while (activityStack.size() - 1 > 0) {
            if (i >= length) {
                return;
            }
            if (activityStack.get(activityStack.size() - 1) != null) {
                finishActivity(activityStack.get(activityStack.size() - 1), 0, 0);
                ++i;
            }
        }
    }

    public Activity findActivity(Class<?> cls) {
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                // Needs an exact class match, so subclasses do not match. Iteration runs from the
                // bottom, so the oldest matching instance is returned.
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    public int getActivityCount() {
        // Returns -1 when the stack has never been created, which is distinct from 0 for an empty
        // stack.
        return activityStack != null ? activityStack.size() : -1;
    }
}
