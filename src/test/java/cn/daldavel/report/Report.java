package cn.daldavel.report;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.testing.ServerRule;
import stubserver.Store;

/** Test steps shared by the report, listing and detail tests: log in, wait, host a routed fragment. */
final class Report {
    private Report() {
    }

    /** Logs the seeded user 13800000001 in, as the login screen leaves it, and returns that user. */
    static Store.User login(ServerRule server) {
        Store.User u = server.server().store().userByPhone("13800000001");
        String token = server.server().store().newSession(u).token;
        RuntimeEnvironment.getApplication().getSharedPreferences("RADAR_LOGIN_INFO", 0).edit()
                .putString("loginResponse", "{\"id\":" + u.id + ",\"token\":\"" + token + "\"}").commit();
        com.dorlania.module_user.utils.UserSpUtil.getInstance().saveUserInfo("{\"data\":{\"id\":" + u.id + "}}");
        return u;
    }

    static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Adds the fragment to a plain activity, as CompanyModuleActivity adds the routed module page. */
    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Clicks the shown view whose text is {@code text}, or its nearest clickable parent. */
    static void click(android.app.Activity activity, String text) {
        android.view.View v = find(activity.getWindow().getDecorView(), text);
        if (v == null) {
            v = scrollTo(activity.getWindow().getDecorView(), activity, text);
        }
        if (v == null) {
            throw new AssertionError("no view \"" + text + "\" in\n" + cn.daldavel.testing.Screens.dump(activity));
        }
        while (!v.isClickable() && v.getParent() instanceof android.view.View) {
            v = (android.view.View) v.getParent();
        }
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Scrolls each list of the screen row by row until a row shows the text, as a user would. */
    static android.view.View scrollTo(android.view.View view, android.app.Activity activity, String text) {
        if (view instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) view;
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int i = 0; i < count; i++) {
                list.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                android.view.View found = find(activity.getWindow().getDecorView(), text);
                if (found != null) {
                    return found;
                }
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = scrollTo(group.getChildAt(i), activity, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static android.view.View find(android.view.View view, String text) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A report of the user on the company, complete, as the report page leaves it. */
    static CompanyInfo reportOf(ServerRule server, Store.User u, String name) {
        com.google.gson.JsonObject rep = server.server().store().insert("reports",
                stubserver.StubServer.obj("userId", u.id, "companyName", name, "createdAt", Store.now(), "polls", 2));
        return company(name, rep.get("id").getAsLong());
    }

    /** Waits until the activity shows the text; on time-out tells what it shows. */
    static void waitShows(android.app.Activity activity, String text) {
        try {
            waitFor(() -> shows(activity, text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown in\n" + cn.daldavel.testing.Screens.dump(activity));
        }
    }

    /** The activity the app started last (through ARouter it starts on the next main-loop turn), started as the system would. */
    static android.app.Activity started() {
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        android.content.Intent intent = app.getNextStartedActivity();
        try {
            Class<? extends android.app.Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class);
            android.app.Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static boolean shows(android.app.Activity activity, String text) {
        return cn.daldavel.testing.Screens.dump(activity).contains(text);
    }

    static CompanyInfo company(String name, long reportId) {
        CompanyInfo info = new CompanyInfo(name);
        info.setReportId(reportId);
        return info;
    }
}
