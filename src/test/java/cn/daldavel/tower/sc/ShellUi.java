package cn.daldavel.tower.sc;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.IProvider.ILoginProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_mine.database.MessageStatus;

import com.dorlania.module_user.LoginActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app from its launcher and logs in as a user would; waits for background requests. */
final class ShellUi {
    private ShellUi() {
    }

    /** Runs the main looper (its clock too) until done holds, for at most about twenty seconds. */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Static state of an earlier test's app (one JVM runs all tests): ARouter kept that app as its context and
     * its providers, AppManager its activities. Points them at this test's app, as a fresh start does.
     */
    static void freshStart() {
        try {
            for (String type : new String[]{"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
                Field hasInit = Class.forName(type).getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.set(null, false);
            }
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            Method register = Class.forName("cn.daldavel.core.app.RouteTables").getDeclaredMethod("register");
            register.setAccessible(true);
            register.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ARouter.init(RuntimeEnvironment.getApplication());
        AppManager.getInstance().finishAllActivities();
        MessageStatus.instance = null;
    }

    /** Launcher, login screen, password login of the seeded user: the main screen it opens. */
    static MainActivity login(ServerRule server, String phone) {
        freshStart();
        ARouter.getInstance().navigation(ILoginProvider.class).logout();
        LoginActivity login = (LoginActivity) Screens.next(org.robolectric.Robolectric.buildActivity(LauncherActivity.class).setup().get());
        ((TextView) login.findViewById(com.dorlania.module_user.R.id.edt_email)).setText(phone);
        ((TextView) login.findViewById(com.dorlania.module_user.R.id.edt_password)).setText("Test1234");
        login.findViewById(com.dorlania.module_user.R.id.btn_login).performClick();
        await(() -> shadowOf(login.getApplication()).peekNextStartedActivity() != null
                || ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().isEmpty());
        assertTrue(ShadowToast.getTextOfLatestToast(), shadowOf(login.getApplication()).peekNextStartedActivity() != null);
        // The server answers only once the main screen is drawn, as on a device (its handlers run under the store's lock).
        MainActivity main;
        synchronized (server.server().store()) {
            main = (MainActivity) Screens.next(login);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The home tab fetches the user's data once it shows.
        await(() -> ARouter.getInstance().navigation(IUserInfoProvider.class).getId() != 0);
        return main;
    }

    /** The shown view of that class or with that text under root, or null. */
    static View find(View root, Predicate<View> match) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }
}
