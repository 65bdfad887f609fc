package cn.daldavel.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.testing.ServerRule;


import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static cn.daldavel.testing.App.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logs in through the login screen (with the paid BUSINESS service granted), waits for the app's requests, reads and taps. */
final class Biz {
    private Biz() {
    }

    /** Grants BUSINESS to the seeded business account, then logs in on the login screen. */
    static void login(ServerRule server) {
        Store store = server.server().store();
        store.grant(store.userByPhone("13800000001"), "BUSINESS");
        cn.daldavel.testing.App.signIn("13800000001");
    }

    static android.app.Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Texts of the TextViews under a view, in layout order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Whether some visible TextView of the activity shows exactly this text. */
    static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).contains(text);
    }

    /** The first view of that type under v, or null. */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first RecyclerView under the activity's content whose adapter has rows. */
    static RecyclerView list(Activity a) {
        return find(a.getWindow().getDecorView());
    }

    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Taps the innermost clickable view under root that shows this text. */
    static boolean tapText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE || !texts(root).contains(text)) {
            return false;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return root.isClickable() && root.performClick();
    }

    /** Taps the entry that shows this text in the dialog shown last that shows it. */
    static void tapInDialog(String text) {
        await(() -> dialogShowing(text) != null);
        assertTrue(tapText(dialogShowing(text).getWindow().getDecorView(), text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static android.app.Dialog dialogShowing(String text) {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && texts(shown.get(i).getWindow().getDecorView()).contains(text)) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Whether the list row that shows this text also shows the other one. */
    static boolean rowShows(Activity a, String text, String other) {
        RecyclerView list = list(a);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            List<String> row = texts(list.getChildAt(i));
            if (row.contains(text)) {
                return row.contains(other);
            }
        }
        return false;
    }

    /** Taps the row of a list that shows this text. */
    static void tapRow(Activity a, String text) {
        RecyclerView list = list(a);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
