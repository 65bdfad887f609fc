/*
 * Logs in with an SMS code from LoginActivity's phone-login screen against the stub server. The
 * code is requested, and the send button must then be disabled. A wrong code is rejected with a
 * toast, and the right code opens the main activity with login type "token".
 */
package com.dorlania.module_user;

import android.content.Intent;

import cn.daldavel.core.IProvider.ILoginProvider;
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
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void loggedOut() {
        // Rebuilt router and logout, so the login screen starts without a session left by another
        // test.
        App.freshRouter();
        ARouter.getInstance().navigation(ILoginProvider.class).logout();
    }

    @Test
    public void smsCodeLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.btn_login_phone);
        PhoneLoginActivity a = (PhoneLoginActivity) Screens.next(login);
        type(a, R.id.edit_phone_number, "13800000002");
        tap(a, R.id.btn_send_code);
        await(() -> server.server().store().lastSmsCode("13800000002") != null);
        // Once the code has been sent, the send button must be disabled.
        assertFalse(a.findViewById(R.id.btn_send_code).isEnabled());

        String code = server.server().store().lastSmsCode("13800000002");
        // Same first-digit swap as in the other tests: 9 replaces the first digit, or 1 if it
        // already is 9. The code is therefore wrong in exactly one place.
        type(a, R.id.edit_phone_code, (code.startsWith("9") ? "1" : "9") + code.substring(1));
        tap(a, R.id.btn_login);
        await(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));

        // The right code goes into the same field on the same screen after the rejection.
        type(a, R.id.edit_phone_code, code);
        tap(a, R.id.btn_login);
        await(() -> shadowOf(a.getApplication()).peekNextStartedActivity() != null);
        Intent main = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals("cn.daldavel.tower.sc.MainActivity", main.getComponent().getClassName());
        // SMS logins are recorded with type "token", unlike password logins.
        assertEquals("token", ARouter.getInstance().navigation(ILoginProvider.class).getLoginType());
    }
}
