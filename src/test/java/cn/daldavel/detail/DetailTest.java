/*
 * Opens each legal tile on the report page of the company QH and checks what the started screen
 * shows. A class rule starts one test server for all tests, and the @After hook closes every
 * screen so the next test starts from a new report page. open() goes through ReportTestAccess to
 * build the page, tap the tile and return the activity it started. The filter tests take two
 * routes: one hands a result intent straight back to the list, the other drives the real
 * FilterActivity through a leave-and-return lifecycle before reading its result.
 */
package cn.daldavel.detail;

import android.app.Activity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.daldavel.report.ReportTestAccess;
import cn.daldavel.testing.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The legal lists and details, each opened by its tile on the company's report page, as a user opens them. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @After
    public void close() {
        ReportTestAccess.closeAll();
    }

    /**
     * Every test opens its tiles on this company's report page, and the expected case numbers and
     * titles come from the server data for it.
     */
    static final String QH = "杭州青禾数据科技有限公司";

    /** Taps the tile on the company's report page and returns the screen it opened. */
    static Activity open(String tile) {
        Activity page = ReportTestAccess.page(SERVER, QH);
        ReportTestAccess.tapTile(page, tile);
        return ReportTestAccess.started();
    }

    @Test
    public void courtCasesListTheReportCompanysCases() {
        Activity a = open("司法案件");
        assertEquals(CourtCaseListActivity.class, a.getClass());
        ReportTestAccess.waitShows(a, "(2017)浙0106民初88号");
        assertTrue(ReportTestAccess.shows(a, "(2018)浙0106执1234号"));
        assertTrue(ReportTestAccess.shows(a, "2017-05-02"));
        assertTrue(ReportTestAccess.shows(a, "被执行人"));
    }

    @Test
    public void filterKeepsTheMatchingCases() {
        Activity a = open("司法案件");
        ReportTestAccess.waitShows(a, "(2017)浙0106民初88号");
        ReportTestAccess.click(a, "筛选");
        // The intent the list used to start the filter screen; receiveResult needs it to match the
        // result to that request.
        android.content.Intent filterPage = ReportTestAccess.startedIntent();
        android.content.Intent picked = new android.content.Intent();
        // The extras copy what the filter screen returns: a refresh flag plus one FilterBean at
        // position 0 with key "2018". The list should then keep only the 2018 case.
        picked.putExtra(cn.daldavel.core.base.BaseFilterActivity.BUNDLE_NEED_REFRESH, true);
        java.util.ArrayList<cn.daldavel.core.bean.filter.FilterBean> filters = new java.util.ArrayList<>();
        cn.daldavel.core.bean.filter.FilterBean year = new cn.daldavel.core.bean.filter.FilterBean();
        year.setPosition(0);
        year.setKey("2018");
        filters.add(year);
        picked.putExtra(cn.daldavel.core.base.BaseFilterActivity.BUNDLE_KEY_FILTER, filters);
        // Delivers the result as if the filter screen had finished with RESULT_OK, so the list's
        // own result handling runs without opening that screen.
        org.robolectric.Shadows.shadowOf(a).receiveResult(filterPage, android.app.Activity.RESULT_OK, picked);
        // The list reloads without blocking, so the test waits until the 2017 case is gone instead
        // of asserting at once.
        ReportTestAccess.waitFor(() -> !ReportTestAccess.shows(a, "(2017)浙0106民初88号"));
        assertTrue(ReportTestAccess.shows(a, "(2018)浙0106执1234号"));
    }

    @Test
    public void filterTapsCountAfterTheFilterScreenWasLeftAndReopened() throws Exception {
        Activity a = open("司法案件");
        ReportTestAccess.waitShows(a, "(2017)浙0106民初88号");
        ReportTestAccess.click(a, "筛选");
        org.robolectric.android.controller.ActivityController<cn.daldavel.core.FilterActivity> c =
                org.robolectric.Robolectric.buildActivity(cn.daldavel.core.FilterActivity.class, ReportTestAccess.startedIntent()).setup();
        ReportTestAccess.click(c.get(), "2017");
        // left (home key) and reopened right after the tap
        c.pause().stop().restart().start().resume();
        // Waits half a second of real time after the restart before the next tap, then checks that
        // the tap still counts.
        Thread.sleep(500);
        ReportTestAccess.click(c.get(), "2018");
        // btn_fix confirms the choice and sets the result intent. A first key of "2018" shows that
        // the tap made after reopening reached the result.
        c.get().findViewById(cn.daldavel.core.R.id.btn_fix).performClick();
        java.util.ArrayList<cn.daldavel.core.bean.filter.FilterBean> picked = org.robolectric.Shadows.shadowOf(c.get())
                .getResultIntent().getParcelableArrayListExtra(cn.daldavel.core.base.BaseFilterActivity.BUNDLE_KEY_FILTER);
        assertEquals("2018", picked.get(0).getKey());
        c.pause().stop().destroy();
    }

    @Test
    public void courtNoticesShowTheirText() {
        Activity a = open("开庭公告");
        ReportTestAccess.waitShows(a, "定于2017年8月15日在本院第三法庭公开审理");
    }

    @Test
    public void courtAnnouncementsShowTheirText() {
        Activity a = open("法院公告");
        ReportTestAccess.waitShows(a, "本院受理原告诉你公司买卖合同纠纷一案");
    }

    @Test
    public void judicialSalesList() {
        Activity a = open("司法拍卖");
        assertEquals(CourtAuctionListActivity.class, a.getClass());
        ReportTestAccess.waitShows(a, "杭州青禾数据科技有限公司名下服务器设备一批");
    }

    @Test
    public void newsListShowsTheDates() {
        Activity a = open("新闻舆情");
        ReportTestAccess.waitShows(a, "青禾数据完成A轮融资");
        assertTrue(ReportTestAccess.shows(a, "2018-07-02"));
    }

    @Test
    public void chattelMortgageRowOpensItsDetail() {
        Activity a = open("动产抵押");
        ReportTestAccess.waitShows(a, "杭西动抵字2018-0012");
        ReportTestAccess.click(a, "登记编号：杭西动抵字2018-0012");
        Activity detail = ReportTestAccess.started();
        ReportTestAccess.waitShows(detail, "浙江禾信银行");
    }

    @Test
    public void judgmentRowOpensTheDocument() {
        Activity a = open("裁判文书");
        ReportTestAccess.waitShows(a, "杭州某公司与杭州青禾数据科技有限公司买卖合同纠纷一审民事判决书");
        ReportTestAccess.click(a, "杭州某公司与杭州青禾数据科技有限公司买卖合同纠纷一审民事判决书");
        Activity doc = ReportTestAccess.started();
        assertEquals(DetailsActivity.class, doc.getClass());
        ReportTestAccess.waitFor(() -> ReportTestAccess.webData(doc).contains("判决被告支付货款12万元"));
    }

    @Test
    public void aTurnedDocumentPageShowsTheDocumentOnce() {
        Activity a = open("裁判文书");
        ReportTestAccess.waitShows(a, "杭州某公司与杭州青禾数据科技有限公司买卖合同纠纷一审民事判决书");
        ReportTestAccess.click(a, "杭州某公司与杭州青禾数据科技有限公司买卖合同纠纷一审民事判决书");
        org.robolectric.android.controller.ActivityController<DetailsActivity> c =
                org.robolectric.Robolectric.buildActivity(DetailsActivity.class, ReportTestAccess.startedIntent()).setup().recreate();
        int shown = 0;
        // Counts the fragments placed in the content view's container. A fragment restored after
        // recreate and then added again would make this 2.
        for (android.support.v4.app.Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f.getId() == c.get().getContentViewId()) shown++;
        }
        // The activity is destroyed before the assertion, so teardown happens whether or not the
        // count is right.
        c.pause().stop().destroy();
        assertEquals(1, shown);
    }
}
