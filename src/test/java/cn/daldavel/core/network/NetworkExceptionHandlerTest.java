/*
 * Checks that a permission request hitting an expired login token is replayed after a fresh login,
 * instead of ending in an error. The test logs in, expires the stored token on the test server,
 * then calls requestPermission. requestPermission subscribes with a NetworkExceptionHandler whose
 * doAfterLogin calls requestPermission again. The events list records each outcome in order, and
 * the test waits until "answered" appears before checking the sequence and the token.
 */
package cn.daldavel.core.network;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.daldavel.testing.App;
import cn.daldavel.testing.ServerRule;
import com.dorlania.module_user.utils.LoginUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** A token error (002004 to 002007) logs in again with the stored credentials and replays the request. */
@RunWith(RobolectricTestRunner.class)
public class NetworkExceptionHandlerTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * JUnit makes a new instance for each test method, so this list starts empty for each test.
     * Both the answer callback and the handler's overrides append to it.
     */
    private final List<String> events = new ArrayList<>();

    private void requestPermission() {
        CoreApiHelper.getServiceApi().getUserPermission()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> events.add("answered"), new NetworkExceptionHandler() {
                    @Override
                    public void onError(Throwable throwable) {
                        events.add("error " + throwable.getMessage());
                    }

                    @Override
                    public void doAfterLogin() {
                        events.add("replayed");
                        // The replay is a new subscription with its own handler, so its answer
                        // lands in the same events list as the first attempt.
                        requestPermission();
                    }
                });
    }

    @Test
    public void expiredTokenLogsInAgainAndReplays() {
        App.login("13800000001");
        String token = LoginUtil.loadLoginBean(RuntimeEnvironment.getApplication()).getToken();
        // Expiring the stored token on the server makes the next request fail with a token error
        // while the app still holds the old token.
        server.server().store().expire(token);

        requestPermission();
        App.await(() -> events.contains("answered"));

        // An exact match shows that onError never ran and that one replay came before the answer.
        assertEquals("[replayed, answered]", events.toString());
        // A changed stored token shows that the second login saved new credentials.
        assertNotEquals(token, LoginUtil.loadLoginBean(RuntimeEnvironment.getApplication()).getToken());
    }
}
