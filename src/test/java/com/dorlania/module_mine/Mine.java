package com.dorlania.module_mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.daldavel.core.IProvider.ILoginProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.testing.ServerRule;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_user.LoginActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logs in through the login screen, waits for the app's requests, types and taps. */
final class Mine {
    static final String PASSWORD = "Test1234";

    private Mine() {
    }

    /**
     * ARouter keeps the Application of its first init (a static, guarded by hasInit), so in the
     * second test of a class its context-less navigation would start activities on the last test's
     * Application. Points it at this test's Application.
     */
    static void routerToThisApp() {
        try {
            java.lang.reflect.Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            f.setAccessible(true);
            f.set(null, org.robolectric.RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in from the launcher on the login screen and loads the profile, as the home tab does after a login. */
    static void login(String account) {
        routerToThisApp();
        ARouter.getInstance().navigation(ILoginProvider.class).logout();
        // from the launcher, as the app starts (it also notes the screen size that dialogs use)
        Activity launcher = Robolectric.buildActivity(cn.daldavel.tower.sc.LauncherActivity.class).setup().get();
        Activity a = cn.daldavel.testing.Screens.next(launcher);
        assertTrue(a instanceof LoginActivity);
        type(a, com.dorlania.module_user.R.id.edt_email, account);
        type(a, com.dorlania.module_user.R.id.edt_password, PASSWORD);
        tap(a, com.dorlania.module_user.R.id.btn_login);
        await(() -> !ARouter.getInstance().navigation(ILoginProvider.class).getLoginPhone().isEmpty());
        ARouter.getInstance().navigation(IUserInfoProvider.class).subscribeUserError(e -> { });
        await(() -> ARouter.getInstance().navigation(IUserInfoProvider.class).getId() != 0);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Runs the main looper (its clock too) until done holds, for at most about five seconds. */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The class name of the activity that {@code a} or the app started last (and forgets it). */
    static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) {
            i = shadowOf(a.getApplication()).getNextStartedActivity();
        }
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The texts a view and its children show, one a line. */
    static String texts(android.view.View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Taps the row of a list (a RecyclerView child) that shows the text. */
    static void tapRow(android.support.v7.widget.RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }
}
