/*
 * Checks that a service call made before any login token is stored fails with an ApiException
 * carrying HTTP status 401 and a server error code. It then checks that the same call succeeds for
 * a seeded user once a fresh session token is written to the RADAR_LOGIN_INFO preferences. The
 * stub server comes from ServerRule.
 */
package cn.daldavel.module_basis.network;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.daldavel.core.bean.UserPermission;
import cn.daldavel.core.network.CoreApiHelper;
import cn.daldavel.module_basis.network.ex.ApiException;
import cn.daldavel.testing.ServerRule;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The app's requests carry the saved login token; the server's error answers reach the caller as ApiException. */
@RunWith(RobolectricTestRunner.class)
public class HttpRepositoryTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void sendsTheSavedTokenAndTurnsErrorsIntoApiException() {
        // Nothing is stored under RADAR_LOGIN_INFO yet, so the first request below goes out
        // without a token.
        HttpRepository.getInstance(false, "https://api.example", "scm-token", "{}").reset();
        try {
            // blockingFirst rethrows the error as a RuntimeException. Its cause is cast to
            // ApiException, so any other cause fails the test with a ClassCastException.
            CoreApiHelper.getServiceApi().getUserPermission().blockingFirst();
            fail("no token, no answer");
        } catch (RuntimeException e) {
            ApiException error = (ApiException) e.getCause();
            assertEquals(401, error.getStatusCode());
            assertEquals("002005", error.getCode());
        }

        // A new session is opened for a seeded user, and its token is saved in the same JSON shape
        // the app reads.
        Store.User user = server.server().store().userByPhone("13800000001");
        String token = server.server().store().newSession(user).token;
        // commit writes synchronously, so the next request already sees the token.
        RuntimeEnvironment.getApplication().getSharedPreferences("RADAR_LOGIN_INFO", Context.MODE_PRIVATE).edit()
                .putString("loginResponse", "{\"token\":\"" + token + "\"}").commit();
        UserPermission permission = CoreApiHelper.getServiceApi().getUserPermission().blockingFirst().getData();
        assertTrue(permission.isBusiness());
    }
}
