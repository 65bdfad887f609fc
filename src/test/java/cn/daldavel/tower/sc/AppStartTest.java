package cn.daldavel.tower.sc;

import android.app.Activity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;
import com.dorlania.module_user.LoginActivity;

import static org.junit.Assert.assertEquals;

/** The app starts from its launcher; with nobody logged in it shows the login screen. Prints that screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void launcherOpensLoginWhenNobodyIsLoggedIn() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Activity screen = Screens.next(launcher);
        System.out.println(Screens.dump(screen));
        assertEquals(LoginActivity.class, screen.getClass());
    }
}
