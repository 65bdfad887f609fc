package cn.daldavel.tower.sc;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import cn.daldavel.testing.Screens;

import com.dorlania.module_user.LoginActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app from its launcher and logs in as a user would; waits for background requests. */
final class ShellUi {
    private ShellUi() {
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

    /** Launcher, login screen, password login of the seeded user: the main screen it opens. */
    static MainActivity login(String phone) {
        LoginActivity login = (LoginActivity) Screens.next(org.robolectric.Robolectric.buildActivity(LauncherActivity.class).setup().get());
        ((TextView) login.findViewById(com.dorlania.module_user.R.id.edt_email)).setText(phone);
        ((TextView) login.findViewById(com.dorlania.module_user.R.id.edt_password)).setText("Test1234");
        login.findViewById(com.dorlania.module_user.R.id.btn_login).performClick();
        await(() -> shadowOf(login.getApplication()).peekNextStartedActivity() != null);
        return (MainActivity) Screens.next(login);
    }

    static Activity started(Activity from) {
        return Screens.next(from);
    }
}
