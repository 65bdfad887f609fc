package com.dorlania.module_monitor;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;



import org.robolectric.Robolectric;


import static cn.daldavel.testing.App.await;
import static org.robolectric.Shadows.shadowOf;

/** Logs in through the login screen, hosts a fragment as the app's screens do, waits, types and taps. */
final class Monitor {
    private Monitor() {
    }

    static void login(String account) {
        cn.daldavel.testing.App.signInWithoutMain(account);
    }

    /** A plain activity showing {@code f}, as MainActivity shows its tabs and the company page its panels. */
    static AppCompatActivity host(Fragment f) {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The window shows: views that fetch when their window turns visible (MonitorHeadView) start.
        a.getWindow().getDecorView().dispatchWindowVisibilityChanged(android.view.View.VISIBLE);
        return a;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The shown TextView whose text contains {@code text}, or null. */
    static TextView find(android.view.View v, String text) {
        if (v.getVisibility() != android.view.View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Waits until a row showing {@code text} is there, then taps the row (its nearest clickable view). */
    static void tapText(Activity a, String text) {
        await(() -> find(a.getWindow().getDecorView(), text) != null);
        android.view.View v = find(a.getWindow().getDecorView(), text);
        while (!v.isClickable()) {
            v = (android.view.View) v.getParent();
        }
        v.performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
