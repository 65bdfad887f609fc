package cn.daldavel.module_anti_fraud;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_user.utils.LoginUtil;
import com.dorlania.module_user.utils.UserSpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Test support of the anti-fraud screens: logs a seeded user in as the app does after its login answer
 * (LoginUtil, UserSpUtil), after test code granted the paid services; starts what a route opens; waits
 * for the screen while the app's background requests run.
 */
public final class PaidUser {
    private PaidUser() {
    }

    /** Grants the permissions (and modules, prefixed "module:") in the server's store, then logs in through the login screen. */
    public static Store.User login(StubServer server, String phone, String... grants) {
        Store.User u = server.store().userByPhone(phone);
        for (String g : grants) {
            if (g.startsWith("module:")) {
                server.store().grantModule(u, g.substring(7));
            } else {
                server.store().grant(u, g);
            }
        }
        cn.daldavel.testing.App.login(phone);
        return u;
    }

    public static String http(String url, String method, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty(StubServer.TOKEN_HEADER, token);
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            return buf.toString(StandardCharsets.UTF_8);
        }
    }

    /** Navigates to the route as the providers' callers do and starts the activity it opened. */
    public static Activity open(String path, android.os.Bundle extras) {
        // With the current application as context: ARouter keeps the context of its first init across tests.
        ARouter.getInstance().build(path).with(extras).navigation(RuntimeEnvironment.getApplication());
        return startNext();
    }

    /** Starts the activity the app asked for last (from any context). */
    public static Activity startNext() {
        ShadowLooper.idleMainLooper();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (the app's requests run on other threads). */
    public static void await(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + timeoutMillis + " ms");
            }
            Thread.sleep(40);
        }
    }

    /** Text of the view of that id, "" when the activity shows none. */
    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Text of the view of that id under root, "" when there is none. */
    public static String text(android.view.View root, int id) {
        android.view.View v = root.findViewById(id);
        return v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText().toString() : "";
    }

    /** The first shown view of that id (lists hold many). */
    public static android.view.View shown(Activity a, int id) {
        return shown(a.getWindow().getDecorView(), id);
    }

    /** The first shown view of that id under root. */
    public static android.view.View shown(android.view.View root, int id) {
        java.util.ArrayDeque<android.view.View> queue = new java.util.ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            android.view.View v = queue.poll();
            if (!v.isShown()) {
                continue;
            }
            if (v.getId() == id) {
                return v;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    queue.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no shown view of id " + root.getResources().getResourceEntryName(id));
    }

    /** Waits until the screen shows the text; on failure tells what it shows. */
    public static void awaitText(Activity a, String text) throws InterruptedException {
        try {
            await(() -> cn.daldavel.testing.Screens.dump(a).contains(text), 5000);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown on\n" + cn.daldavel.testing.Screens.dump(a));
        }
    }
}
