/*
 * Robolectric tests of the monitor module's list screens, run against the stub server on a
 * 1600dp-tall screen. A @Before step grants user 101 the MONITOR permission in the server's store
 * and logs in. Each test then builds a screen, waits with await for rows by their text, and
 * follows taps through Screens.next to the screens they open. Some tests change the store
 * directly, such as stopping a rule, and reopen a screen to see the change; others check the store
 * for what a tap wrote.
 */
package com.dorlania.module_monitor;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

import static cn.daldavel.testing.App.await;
import static com.dorlania.module_monitor.Monitor.find;
import static com.dorlania.module_monitor.Monitor.tap;
import static com.dorlania.module_monitor.Monitor.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** On a tall screen, so that every row of a list is laid out. Monitored and alerted companies, a company's alerts down to one news item, the feed and the timeline. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MonitorListsTest {
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * The stub server's store, kept so tests can both seed data and read what the screens'
     * requests wrote.
     */
    private Store store;

    @Before
    public void paidUser() {
        store = server.server().store();
        // The grant comes before the login and runs before each test, so every screen here loads
        // as a paid user.
        store.grant(store.userById(101), "MONITOR");
        Monitor.login("13800000001");
    }

    @Test
    public void removeAllMonitoredCompanies() {
        Activity a = Robolectric.buildActivity(MonitorListActivity.class).setup().get();
        // List rows load asynchronously, so edit mode is entered only once a known row is present
        // and select-all has rows to select.
        await(() -> find(a.getWindow().getDecorView(), "上海明川贸易有限公司") != null);
        tap(a, R.id.btn_edit);
        tap(a, R.id.tv_select_all);
        tap(a, R.id.tv_delete_collect);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits on the first monitor's status, then checks the second directly: one confirmed
        // delete must mark both as DELETED.
        await(() -> store.find("monitors", 5301).get("status").getAsString().equals("DELETED"));
        assertEquals("DELETED", store.find("monitors", 5302).get("status").getAsString());
    }

    @Test
    public void alertedCompanyDownToOneNewsItem() {
        // Walks the list, analysis, detail and news screens. Each tapText waits for its row before
        // tapping, and Screens.next gives the screen that tap started.
        Activity list = Robolectric.buildActivity(AlterListActivity.class).setup().get();
        tapText(list, "杭州远帆物流有限公司");
        Activity analysis = Screens.next(list);
        tapText(analysis, "负面舆情");
        Activity detail = Screens.next(analysis);
        tapText(detail, "远帆物流多条线路停运");
        Activity news = Screens.next(detail);
        // The item's text is searched for only inside the content panel, so the same text
        // elsewhere on the screen does not satisfy the wait.
        await(() -> find(news.findViewById(R.id.content_panel), "远帆物流多条线路停运") != null);
        assertEquals("详情", Monitor.text(news, R.id.txt_title));
    }

    /** Each system rule's detail page, as a row of the alert analysis opens it, shows the fields of its event. */
    @Test
    public void systemRuleDetailPagesShowTheirEvents() {
        CompanyInfo company = new CompanyInfo("杭州远帆物流有限公司");
        company.setMonitorId(5301);
        // Pairs of a system rule id and a text that the rule's detail page must show. The ids are
        // boxed Longs, matching the casts in the loop.
        Object[][] pages = {
                {1L, "文书标题：杭州远帆物流有限公司劳动争议一审民事判决书"},
                {2L, "文书标题：杭州远帆供应链管理有限公司买卖合同纠纷开庭公告"},
                {7L, "民事案件：1条"},
                {8L, "列入经营异常名录原因：通过登记的住所或者经营场所无法联系"},
                {9L, "变更事项：被执行人"},
                {10L, "危险货物道路运输安全管理办法"},
                {11L, "变更前：周海"},
                {12L, "注销公司：杭州远帆供应链管理有限公司"},
                {77L, "物流调度主管"},
                {84L, "远帆物流多条线路停运"}};
        for (Object[] page : pages) {
            // The name and description come from the store, so the bundle carries the same values
            // that an analysis row passes.
            com.google.gson.JsonObject rule = store.find("monitorSysRules", (Long) page[0]);
            android.content.Intent open = new android.content.Intent(RuntimeEnvironment.getApplication(), AlertDetailsActivity.class)
                    .putExtras(AlertAnalysisDetailHelper.INSTANCE.buildDetailBundle(company, (Long) page[0],
                            rule.get("name").getAsString(), rule.get("description").getAsString(), "SYS_RULE"));
            // Each id gets its own activity, built from that id's intent, and the loop moves on
            // only after that page shows its expected text.
            Activity detail = Robolectric.buildActivity(AlertDetailsActivity.class, open).setup().get();
            await(() -> find(detail.getWindow().getDecorView(), (String) page[1]) != null);
        }
    }

    @Test
    public void myRuleCatchesTheJudgmentUntilSwitchedOff() {
        CompanyInfo company = new CompanyInfo("杭州远帆物流有限公司");
        company.setMonitorId(5301);
        Activity analysis = Robolectric.buildActivity(AlertAnalysisListActivity.class,
                AlertAnalysisListActivity.createIntent(RuntimeEnvironment.getApplication(), company)).setup().get();
        showLastRows(analysis);
        tapText(analysis, "物流行业司法预警");
        Activity detail = Screens.next(analysis);
        await(() -> find(detail.getWindow().getDecorView(), "宁波港城贸易有限公司运输合同纠纷") != null);

        // Rule 5401 is stopped in the store itself, not through the UI, so the second analysis
        // screen can only learn the new status from the server.
        store.find("monitorRules", 5401).addProperty("ruleStatus", "STOP");
        Activity again = Robolectric.buildActivity(AlertAnalysisListActivity.class,
                AlertAnalysisListActivity.createIntent(RuntimeEnvironment.getApplication(), company)).setup().get();
        showLastRows(again);
        // Waits for a row that stays listed, so the absence checked next is not merely a list that
        // has not loaded yet.
        await(() -> find(again.getWindow().getDecorView(), "关联企业注销") != null);
        assertNull(find(again.getWindow().getDecorView(), "物流行业司法预警"));
    }

    /** Once the analysis has loaded its nine system rule rows, scrolls to its end, below the screen. */
    private static void showLastRows(Activity analysis) {
        android.support.v7.widget.RecyclerView rows = analysis.findViewById(R.id.recycler_view);
        // More than nine rows means the nine system rules and at least one more have loaded.
        // Scrolling to the last index then lays out rows below the screen; for example, with 11
        // rows it scrolls to index 10.
        await(() -> rows.getAdapter().getItemCount() > 9);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
    }

    @Test
    public void feedAndTimelineShowTheEvents() {
        Activity feed = Robolectric.buildActivity(AllAlertDynamicsActivity.class).setup().get();
        // The feed counts as loaded once a row names the company. The timeline is then opened from
        // the feed for that company's monitor 5301.
        await(() -> find(feed.getWindow().getDecorView(), "杭州远帆物流有限公司") != null);
        CompanyInfo company = new CompanyInfo("杭州远帆物流有限公司");
        company.setMonitorId(5301);
        Activity timeline = Robolectric.buildActivity(TimeLineActivity.class,
                TimeLineActivity.newIntent(feed, company)).setup().get();
        // Waits for an event row of the company's timeline before the dates field of the activity
        // is read.
        await(() -> find(timeline.getWindow().getDecorView(), "杭州远帆物流有限公司与宁波港城") != null);
        assertNotNull(find(timeline.getWindow().getDecorView(), "2026"));
        // The days of the patterns of its template (标准监控维度, news included): not the court notices of 04-20, 03-28.
        assertEquals(java.util.Arrays.asList("2026-08-02", "2026-07-21", "2026-06-18", "2026-05-12", "2026-04-08",
                "2026-03-15", "2026-02-26"), ((TimeLineActivity) timeline).dates);
    }
}
