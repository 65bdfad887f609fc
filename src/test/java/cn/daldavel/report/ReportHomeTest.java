/*
 * Opens the company report page as a fragment built from the route and bundle IReportProvider
 * gives, and hosts it in a plain activity through Report.host. The tests check that a permitted
 * user gets a report polled by the page, a browse record and the company's registration tabs. They
 * also check that a user without permissions gets a dialog and no report, and that the history
 * home lists browsed companies. Report.login runs first in each test, and the screens opened are
 * closed after each.
 */
package cn.daldavel.report;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.daldavel.core.IProvider.IReportProvider;
import cn.daldavel.core.bean.StockType;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;
import com.alibaba.android.arouter.launcher.ARouter;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The company report page as CompanyModuleActivity opens it: by the provider's route and bundle. */
@RunWith(RobolectricTestRunner.class)
public class ReportHomeTest {
    /**
     * A single stub server serves all tests, so stored reports and browses accumulate across them.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Closing the opened screens stops their polling, so it cannot touch the store during the next
     * test.
     */
    @After
    public void close() {
        Report.closeAll();
    }

    /**
     * The bundle carries a company with report id 0 and StockType.NON, and navigation returns the
     * routed fragment without starting an activity.
     */
    static AppCompatActivity open(String company) {
        IReportProvider provider = ARouter.getInstance().navigation(IReportProvider.class);
        Fragment page = (Fragment) ARouter.getInstance().build(provider.getReportHomePath())
                .with(provider.createStockReportBundle(Report.company(company, 0), false, StockType.NON)).navigation();
        return Report.host(page);
    }

    @Test
    public void createsTheReportPollsItAndShowsTheCompany() {
        Store.User u = Report.login(SERVER);
        // Login alone does not grant REPORT; the grant is what lets the page create a report.
        SERVER.server().store().grant(u, "REPORT");
        AppCompatActivity activity = open("杭州青禾数据科技有限公司");
        Report.waitFor(() -> Screens.dump(activity).contains("陈立"));
        // Reads the user's first stored report and waits until its poll count reaches two, the
        // value Report.reportOf stores for a complete report.
        Report.waitFor(() -> SERVER.server().store().ofUser("reports", u.id).get(0).get("polls").getAsInt() >= 2);
        String screen = Screens.dump(activity);
        System.out.println(screen);
        assertTrue(screen.contains("杭州青禾数据科技有限公司"));
        // Opening the page records exactly one browse for the user.
        assertEquals(1, SERVER.server().store().ofUser("reportBrowses", u.id).size());
    }

    @Test
    public void unpaidUserGetsNoReport() {
        Store.User u = Report.login(SERVER);
        // Clears the permissions on the store's own user object after login.
        u.permissions.clear();
        AppCompatActivity activity = open("南京北辰食品有限公司");
        // Without permission, the page shows a dialog, and the test waits only for that dialog to
        // appear.
        Report.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(SERVER.server().store().where("reports", "companyName", "南京北辰食品有限公司").isEmpty());
    }

    @Test
    public void companyInfoTileOpensTheRegistrationTabs() {
        Store.User u = Report.login(SERVER);
        SERVER.server().store().grant(u, "REPORT");
        AppCompatActivity activity = open("杭州青禾数据科技有限公司");
        // The test waits until polling has finished so that the tile tapped next shows loaded
        // data.
        Report.waitFor(() -> SERVER.server().store().ofUser("reports", u.id).get(0).get("polls").getAsInt() >= 2);
        Report.click(activity, "工商信息");
        // The tile starts CorpDetailActivity, which Report.started builds from the recorded
        // intent.
        android.app.Activity corp = Report.started();
        Report.waitShows(corp, "91330106MA2A1B2C3D");
        assertEquals(CorpDetailActivity.class, corp.getClass());
    }

    @Test
    public void historyHomeListsBrowsedReportsAndSearches() {
        Store.User u = Report.login(SERVER);
        // A browse record inserted straight into the store is what the history home should list.
        SERVER.server().store().insert("reportBrowses", stubserver.StubServer.obj("userId", u.id,
                "companyName", "上海明川贸易有限公司", "latestReadTime", "2018-09-01 10:00:00"));
        IReportProvider provider = ARouter.getInstance().navigation(IReportProvider.class);
        // The main path starts an activity rather than returning a fragment, so Report.started
        // picks it up.
        ARouter.getInstance().build(provider.getReportMainPath()).navigation();
        android.app.Activity home = Report.started();
        assertEquals(ReportMainActivity.class, home.getClass());
        Report.waitShows(home, "上海明川贸易有限公司");
    }
}
