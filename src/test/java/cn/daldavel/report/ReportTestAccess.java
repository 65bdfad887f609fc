package cn.daldavel.report;

import android.app.Activity;

import java.util.concurrent.Callable;

import cn.daldavel.testing.ServerRule;

/** The report test steps for the listing, detail and risk-scan tests, which live in other packages. */
public final class ReportTestAccess {
    private ReportTestAccess() {
    }

    /** The company's report page, opened from the launcher as the app does. */
    public static Activity page(ServerRule server, String company) {
        return Report.page(server, company);
    }

    public static void tapTile(Activity page, String name) {
        Report.tapTile(page, name);
    }

    /** The HTML that the screen's first web view was given to show, "" before any. */
    public static String webData(Activity activity) {
        android.webkit.WebView web = activity.findViewById(R.id.web_view);
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL data = org.robolectric.Shadows.shadowOf(web).getLastLoadDataWithBaseURL();
        return data == null ? "" : data.data;
    }

    public static void closeAll() {
        Report.closeAll();
    }

    public static void waitFor(Callable<Boolean> condition) {
        Report.waitFor(condition);
    }

    public static boolean shows(Activity activity, String text) {
        return Report.shows(activity, text);
    }

    public static void waitShows(Activity activity, String text) {
        Report.waitShows(activity, text);
    }

    public static android.content.Intent startedIntent() {
        return Report.startedIntent();
    }

    public static Activity started() {
        return Report.started();
    }

    public static android.view.View view(Activity activity, String text) {
        return Report.view(activity, text);
    }

    public static void click(Activity activity, String text) {
        Report.click(activity, text);
    }
}
