/*
 * Checks the session kept by ILoginProvider through its API alone, with no screens built. An SMS
 * login uses a code taken straight from the stub server's store. The test checks the values that
 * login saves, then logs in a second time from only those saved values, and finally confirms that
 * logout clears them. Results reach the test through a LoginInterface whose callbacks append to a
 * shared event list, and the test waits on that list's size.
 */
package com.dorlania.module_user;

import android.content.Context;

import cn.daldavel.core.IProvider.ILoginProvider;
import cn.daldavel.core.port.LoginInterface;
import cn.daldavel.testing.App;
import cn.daldavel.testing.ServerRule;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_user.utils.LoginUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static cn.daldavel.testing.App.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The session LoginProvider keeps: what an SMS login stores, the silent re-login with it, logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginSessionTest {
    private static final String PHONE = "13800000002";

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Callback outcomes in arrival order; the waits count entries, so the index each assert reads
     * matches the order of the logins.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * validateAccount saves the answer as a token login for PHONE through the provider and returns
     * false. onRefreshChanged is counted as success, and onError records its message, so a failure
     * shows up as an "error ..." entry instead of "logged in".
     */
    private LoginInterface listener(final ILoginProvider provider, final Context context) {
        return new LoginInterface() {
            public boolean isLoggedIn() { return true; }
            public boolean validateAccount(String answer) {
                provider.saveTokenLogin(context, PHONE, answer);
                return false;
            }
            public void onLoginResult(boolean b) { }
            public void onLoginSuccess() { }
            public void onLoadingChanged(boolean b) { }
            public void onError(Throwable ex) { events.add("error " + ex.getMessage()); }
            public void onRefreshChanged(boolean b) { events.add("logged in"); }
        };
    }

    @Test
    public void smsSessionIsStoredReplayedAndCleared() {
        App.freshRouter();
        Context context = RuntimeEnvironment.getApplication();
        ILoginProvider provider = ARouter.getInstance().navigation(ILoginProvider.class);
        provider.logout();
        // The store issues the code directly, so it can be read at once without going through the
        // send-code screen.
        server.server().store().sendSms(PHONE);
        // Login type "token" with the phone and SMS code; the final argument, a stored password,
        // is null on this first login.
        provider.requestLogin(context, true, listener(provider, context), "token", PHONE,
                server.server().store().lastSmsCode(PHONE), null);
        await(() -> events.size() == 1);
        assertEquals("logged in", events.get(0));
        assertEquals("token", provider.getLoginType());
        assertEquals(PHONE, provider.getLoginPhone());
        // After an SMS login the provider's password slot holds the token, which must equal the
        // one LoginUtil persisted.
        String token = provider.getLoginPassword();
        assertEquals(token, LoginUtil.loadLoginBean(context).getToken());

        // the silent re-login of the home tab and NetworkExceptionHandler, with the stored values
        provider.requestLogin(context, true, listener(provider, context), provider.getLoginType(),
                provider.getLoginPhone(), null, provider.getLoginPassword());
        // The second login passes no SMS code, so it succeeds only if the saved type, phone and
        // token are enough on their own.
        await(() -> events.size() == 2);
        assertEquals("logged in", events.get(1));

        provider.logout();
        // Logout leaves an empty token and resets the login type to "password".
        assertTrue(provider.getLoginPassword().isEmpty());
        assertEquals("password", provider.getLoginType());
    }
}
