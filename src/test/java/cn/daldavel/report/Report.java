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

    static final java.util.List<org.robolectric.android.controller.ActivityController<?>> OPEN = new java.util.ArrayList<>();

    /** Closes the screens a test opened, so that their timers and polls stop with the test. */
    static void closeAll() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            try {
                OPEN.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        OPEN.clear();
    }

    /** Logs the seeded user 13800000001 in, as the login screen leaves it, and returns that user. */
    static Store.User login(ServerRule server) {
        cn.daldavel.testing.App.freshRouter();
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
                // advances the main looper's clock too, so frames (layout passes) run
                ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Adds the fragment to a plain activity, as CompanyModuleActivity adds the routed module page. */
    static AppCompatActivity host(Fragment fragment) {
        org.robolectric.android.controller.ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        OPEN.add(c);
        AppCompatActivity activity = c.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Clicks the shown view whose text is {@code text}, or its nearest clickable parent. */
    static void click(android.app.Activity activity, String text) {
        android.view.View v = view(activity, text);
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

    /** The company's report page as its report tool opens it: 13800000001 logged in from the launcher, REPORT granted by the test. */
    static android.app.Activity page(ServerRule server, String company) {
        Store store = server.server().store();
        store.grant(store.userByPhone("13800000001"), "REPORT");
        ReportModuleTest.login();
        com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(cn.daldavel.core.IProvider.ISCApplicationProvider.class)
                .openApplication(cn.daldavel.core.bean.enums.PermissionEnum.REPORT, new CompanyInfo(company));
        return started();
    }

    /** Waits until the report page's tile has loaded its rows (its name shows selected), then taps it. */
    static void tapTile(android.app.Activity page, String name) {
        waitFor(() -> {
            android.view.View tile = view(page, name);
            return tile != null && tile.isSelected();
        });
        click(page, name);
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
            StringBuilder sizes = new StringBuilder();
            sizes(activity.getWindow().getDecorView(), 0, sizes);
            throw new AssertionError("\"" + text + "\" not shown in\n" + sizes);
        }
    }

    /** Waits until a list of the screen, scrolled row by row, shows the text. */
    static void waitScrolled(android.app.Activity activity, String text) {
        waitFor(() -> view(activity, text) != null);
    }

    /** The shown view of that text, the screen's lists scrolled row by row to it; null when none shows it. */
    static android.view.View view(android.app.Activity activity, String text) {
        android.view.View found = find(activity.getWindow().getDecorView(), text);
        return found != null ? found : scrollTo(activity.getWindow().getDecorView(), activity, text);
    }

    /** The intent of the activity the app started last, waiting for a routed start. */
    static android.content.Intent startedIntent() {
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /** The activity the app started last (through ARouter it starts on the next main-loop turn), started as the system would. */
    static android.app.Activity started() {
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        android.content.Intent intent = app.getNextStartedActivity();
        try {
            Class<? extends android.app.Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class);
            org.robolectric.android.controller.ActivityController<? extends android.app.Activity> c = Robolectric.buildActivity(type, intent).setup();
            OPEN.add(c);
            android.app.Activity activity = c.get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void sizes(android.view.View v, int depth, StringBuilder out) {
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(v.getClass().getSimpleName()).append(' ').append(v.getWidth()).append('x').append(v.getHeight())
                .append(v.getVisibility() == android.view.View.VISIBLE ? "" : " hidden");
        if (v instanceof android.support.v7.widget.RecyclerView && ((android.support.v7.widget.RecyclerView) v).getAdapter() != null) {
            out.append(" items=").append(((android.support.v7.widget.RecyclerView) v).getAdapter().getItemCount());
        }
        if (v instanceof android.widget.TextView) {
            out.append(" \"").append(((android.widget.TextView) v).getText()).append('"');
        }
        out.append('\n');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                sizes(((android.view.ViewGroup) v).getChildAt(i), depth + 1, out);
            }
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
