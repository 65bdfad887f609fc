package cn.daldavel.tower.sc;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.testing.App;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;


import java.time.Duration;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/** Logs in from the launcher and shows the main screen; finds views on it. */
final class ShellUi {
    private ShellUi() {
    }

    /** The main screen that a login of the seeded user opens, drawn before the server answers its first requests. */
    static MainActivity login(ServerRule server, String phone) {
        Activity login = App.signIn(phone);
        // The server answers only once the screen is drawn, as on a device (its handlers run under the store's lock).
        synchronized (server.server().store()) {
            MainActivity main = (MainActivity) Screens.next(login);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return main;
        }
    }

    /** The shown view under root that matches, or null. */
    static View find(View root, Predicate<View> match) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }
}
