package com.dorlania.module_mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;


import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** What a screen shows and where it went, beside the shared cn.daldavel.testing.App. */
final class Mine {
    private Mine() {
    }

    /** Logs in (cn.daldavel.testing.App) and drops the main screen that the login opened, as the tests start the screen they try. */
    static void login(String account) {
        cn.daldavel.testing.App.signInWithoutMain(account);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The class name of the activity that {@code a} or the app started last (and forgets it). */
    static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) {
            i = shadowOf(a.getApplication()).getNextStartedActivity();
        }
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The texts a view and its children show, one a line. */
    static String texts(android.view.View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Taps the row of a list (a RecyclerView child) that shows the text. */
    static void tapRow(android.support.v7.widget.RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }
}
