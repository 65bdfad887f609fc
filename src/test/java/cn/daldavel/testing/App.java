package cn.daldavel.testing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import cn.daldavel.core.IProvider.ILoginProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.tower.sc.LauncherActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_user.LoginActivity;
import com.dorlania.module_mine.database.MessageStatus;
import com.dorlania.module_user.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a user: logs in through the login screen, waits for its requests, types and taps. */
public final class App {
    /** The password of the stub server's seeded users. */
    public static final String PASSWORD = "Test1234";

    private App() {
    }

    /**
     * ARouter keeps the Application of its first init, its main-thread Handler and its provider instances in
     * statics, which outlive a test of the same JVM: hand it this test's Application and let it make its
     * providers anew; drop the activities and the message database that an earlier test left in the app's
     * singletons. Call it first in each test (or @Before).
     */
    public static void freshRouter() {
        AppManager.getInstance().finishAllActivities();
        if (MessageStatus.instance != null) {
            MessageStatus.instance.database.close();
            MessageStatus.instance = null;
        }
        try {
            set(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
            set(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mHandler", new Handler(Looper.getMainLooper()));
            set(LogisticsCenter.class, "mContext", RuntimeEnvironment.getApplication());
            Field providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers");
            providers.setAccessible(true);
            ((Map<?, ?>) providers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Starts the app from its launcher, logs in on the login screen with a seeded account and loads the user's
     * profile, as the home tab does after a login. Returns the main screen that the login opened, started.
     */
    public static Activity login(String account) {
        return Screens.next(signIn(account));
    }

    /** As {@link #login}, but returns the login screen, whose start of the main screen is still pending. */
    public static Activity signIn(String account) {
        freshRouter();
        ARouter.getInstance().navigation(ILoginProvider.class).logout();
        Activity login = Screens.next(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.edt_email, account);
        type(login, R.id.edt_password, PASSWORD);
        tap(login, R.id.btn_login);
        // Till the login screen asks for the main screen: the token is stored by then (the login bean is set before it).
        await(() -> shadowOf(login).peekNextStartedActivity() != null || shadowOf(login.getApplication()).peekNextStartedActivity() != null);
        ARouter.getInstance().navigation(IUserInfoProvider.class).refreshUserInfo(e -> { });
        await(() -> ARouter.getInstance().navigation(IUserInfoProvider.class).getId() != 0);
        return login;
    }

    /** As {@link #signIn}, for tests that start the screen they try: forgets the main screen that the login asked for. */
    public static void signInWithoutMain(String account) {
        Activity login = signIn(account);
        while (shadowOf(login.getApplication()).getNextStartedActivity() != null) {
            shadowOf(login).getNextStartedActivity();
        }
    }

    /** Runs the main looper (its clock too) until done holds, for at most about ten seconds. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }
}
