/*
 * Drives the forgotten-password flow under Robolectric against the stub server that ServerRule
 * runs. From the login screen the test opens the reset screen, requests an SMS code and reads it
 * back from the server's store. A confirmation that differs from the new password is rejected with
 * a toast, and a matching one opens the main activity. The test then checks the stored password on
 * the server.
 */
package com.dorlania.module_user;

import android.app.Activity;
import android.content.Intent;

import cn.daldavel.core.IProvider.ILoginProvider;
import cn.daldavel.core.utils.MD5Util;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.App;
import cn.daldavel.testing.ServerRule;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static cn.daldavel.testing.App.await;
import static cn.daldavel.testing.App.tap;
import static cn.daldavel.testing.App.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    /**
     * The account's phone number, under which the SMS code and the final user record are looked up
     * in the store.
     */
    private static final String PHONE = "13800000002";

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void loggedOut() {
        // Rebuilds the router first so that the provider looked up next comes from it, then logs
        // out so no session from an earlier test carries over.
        App.freshRouter();
        ARouter.getInstance().navigation(ILoginProvider.class).logout();
    }

    @Test
    public void newPasswordThenLoggedIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.btn_forget);
        Activity a = Screens.next(login);
        type(a, R.id.edt_phone, PHONE);
        tap(a, R.id.btn_send_code);
        // The code is sent asynchronously, so waiting until the store records it keeps the read on
        // the next line from getting null.
        await(() -> server.server().store().lastSmsCode(PHONE) != null);
        type(a, R.id.edt_code, server.server().store().lastSmsCode(PHONE));
        type(a, R.id.edt_password, "NewPass#88");
        // The confirmation differs from the password by one character, so the mismatch toast is
        // expected instead of a reset.
        type(a, R.id.edt_password_verify, "NewPass#89");
        tap(a, R.id.btn_next);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // Only the confirmation is retyped; the code and password typed earlier are left as they
        // are.
        type(a, R.id.edt_password_verify, "NewPass#88");
        tap(a, R.id.btn_next);
        await(() -> shadowOf(a.getApplication()).peekNextStartedActivity() != null);
        Intent main = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals("cn.daldavel.tower.sc.MainActivity", main.getComponent().getClassName());
        // The server keeps the MD5 of the plain password, so the expected value is computed with
        // MD5Util.
        assertEquals(MD5Util.md5("NewPass#88"), server.server().store().userByPhone(PHONE).password);
    }
}
