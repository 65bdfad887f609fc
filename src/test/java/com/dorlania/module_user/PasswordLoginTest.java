/*
 * Exercises password login on LoginActivity against the stub server, using three accounts. A good
 * password opens the main activity, records the login type as "password" and leaves the phone
 * prefilled on a new login screen. A wrong password produces the app's error toast. An expired
 * trial account gets a dialog with the app's title. Each test starts from a rebuilt router and a
 * logged-out provider.
 */
package com.dorlania.module_user;

import android.content.Intent;
import android.widget.TextView;

import cn.daldavel.core.IProvider.ILoginProvider;
import cn.daldavel.testing.App;
import cn.daldavel.testing.ServerRule;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.daldavel.testing.App.await;
import static cn.daldavel.testing.App.tap;
import static cn.daldavel.testing.App.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void loggedOut() {
        // Rebuilt router and logout before each test, so no session saved by an earlier test
        // carries over.
        App.freshRouter();
        ARouter.getInstance().navigation(ILoginProvider.class).logout();
    }

    @Test
    public void goodPasswordOpensMain() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.edt_email, "13800000001");
        type(a, R.id.edt_password, "Test1234");
        tap(a, R.id.btn_login);
        // Login completes asynchronously; peek waits without consuming the intent, which the next
        // line then takes.
        await(() -> shadowOf(a.getApplication()).peekNextStartedActivity() != null);
        Intent main = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals("cn.daldavel.tower.sc.MainActivity", main.getComponent().getClassName());
        assertEquals("password", ARouter.getInstance().navigation(ILoginProvider.class).getLoginType());
        // A second LoginActivity shows whether the number was remembered: its phone field comes
        // back holding the number typed above.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", ((TextView) again.findViewById(R.id.edt_email)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheAppsMessage() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.edt_email, "13800000001");
        type(a, R.id.edt_password, "Wrong999");
        tap(a, R.id.btn_login);
        // No assertion follows; the wait on this toast text is the check.
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void expiredTrialAccountIsTold() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Same good password as the first test on another account, so the dialog comes from that
        // account's state rather than from the password.
        type(a, R.id.edt_email, "13800000003");
        type(a, R.id.edt_password, "Test1234");
        tap(a, R.id.btn_login);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The title is read through the appcompat alert layout's title id, so this lookup finds it
        // only in an appcompat alert dialog.
        TextView title = ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("体验帐号已过期", title.getText().toString());
    }
}
