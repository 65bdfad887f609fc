package cn.daldavel.report;

import android.app.Activity;

import java.util.concurrent.Callable;

import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.testing.ServerRule;

/** The report test steps for the listing and detail tests, which live in other packages. */
public final class ReportTestAccess {
    private ReportTestAccess() {
    }

    /** Logs the seeded user in and gives a complete report of theirs on the company. */
    public static CompanyInfo reportOf(ServerRule server, String company) {
        return Report.reportOf(server, Report.login(server), company);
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

    public static void click(Activity activity, String text) {
        Report.click(activity, text);
    }
}
