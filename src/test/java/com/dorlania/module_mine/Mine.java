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

    /** Logs in on the login screen and loads the profile, as the home tab does after a login. */
    static void login(String account) {
        ARouter.getInstance().navigation(ILoginProvider.class).logout();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, com.dorlania.module_user.R.id.edt_email, account);
        type(a, com.dorlania.module_user.R.id.edt_password, PASSWORD);
        tap(a, com.dorlania.module_user.R.id.btn_login);
        await(() -> !ARouter.getInstance().navigation(ILoginProvider.class).getLoginPhone().isEmpty());
        final boolean[] loaded = {false};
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

    static ServerRule server() {
        return new ServerRule();
    }
}
