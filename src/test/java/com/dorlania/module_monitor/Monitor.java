package com.dorlania.module_monitor;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import cn.daldavel.core.IProvider.ILoginProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_user.LoginActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logs in through the login screen, hosts a fragment as the app's screens do, waits, types and taps. */
final class Monitor {
    private Monitor() {
    }

    static void login(String account) {
        ARouter.getInstance().navigation(ILoginProvider.class).logout();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, com.dorlania.module_user.R.id.edt_email, account);
        type(a, com.dorlania.module_user.R.id.edt_password, "Test1234");
        tap(a, com.dorlania.module_user.R.id.btn_login);
        await(() -> !ARouter.getInstance().navigation(ILoginProvider.class).getLoginPhone().isEmpty());
        ARouter.getInstance().navigation(IUserInfoProvider.class).subscribeUserError(e -> { });
        await(() -> ARouter.getInstance().navigation(IUserInfoProvider.class).getId() != 0);
    }

    /** A plain activity showing {@code f}, as MainActivity shows its tabs and the company page its panels. */
    static AppCompatActivity host(Fragment f) {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The window shows: views that fetch when their window turns visible (MonitorHeadView) start.
        a.getWindow().getDecorView().dispatchWindowVisibilityChanged(android.view.View.VISIBLE);
        return a;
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

    /** The shown TextView whose text contains {@code text}, or null. */
    static TextView find(android.view.View v, String text) {
        if (v.getVisibility() != android.view.View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Waits until a row showing {@code text} is there, then taps the row (its nearest clickable view). */
    static void tapText(Activity a, String text) {
        await(() -> find(a.getWindow().getDecorView(), text) != null);
        android.view.View v = find(a.getWindow().getDecorView(), text);
        while (!v.isClickable()) {
            v = (android.view.View) v.getParent();
        }
        v.performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
