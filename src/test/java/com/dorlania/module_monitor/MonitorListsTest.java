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
    private Store store;

    @Before
    public void paidUser() {
        store = server.server().store();
        store.grant(store.userById(101), "MONITOR");
        Monitor.login("13800000001");
    }

    @Test
    public void removeAllMonitoredCompanies() {
        Activity a = Robolectric.buildActivity(MonitorListActivity.class).setup().get();
        await(() -> find(a.getWindow().getDecorView(), "上海明川贸易有限公司") != null);
        tap(a, R.id.btn_edit);
        tap(a, R.id.tv_select_all);
        tap(a, R.id.tv_delete_collect);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> store.find("monitors", 5301).get("status").getAsString().equals("DELETED"));
        assertEquals("DELETED", store.find("monitors", 5302).get("status").getAsString());
    }

    @Test
    public void alertedCompanyDownToOneNewsItem() {
        Activity list = Robolectric.buildActivity(AlterListActivity.class).setup().get();
        tapText(list, "杭州远帆物流有限公司");
        Activity analysis = Screens.next(list);
        tapText(analysis, "负面舆情");
        Activity detail = Screens.next(analysis);
        tapText(detail, "远帆物流多条线路停运");
        Activity news = Screens.next(detail);
        await(() -> find(news.findViewById(R.id.content_panel), "远帆物流多条线路停运") != null);
        assertEquals("详情", Monitor.text(news, R.id.txt_title));
    }

    @Test
    public void myRuleCatchesTheJudgmentUntilSwitchedOff() {
        CompanyInfo company = new CompanyInfo("杭州远帆物流有限公司");
        company.setMonitorId(5301);
        Activity analysis = Robolectric.buildActivity(AlertAnalysisListActivity.class,
                AlertAnalysisListActivity.createIntent(RuntimeEnvironment.getApplication(), company)).setup().get();
        tapText(analysis, "物流行业司法预警");
        Activity detail = Screens.next(analysis);
        await(() -> find(detail.getWindow().getDecorView(), "宁波港城贸易有限公司运输合同纠纷") != null);

        store.find("monitorRules", 5401).addProperty("ruleStatus", "STOP");
        Activity again = Robolectric.buildActivity(AlertAnalysisListActivity.class,
                AlertAnalysisListActivity.createIntent(RuntimeEnvironment.getApplication(), company)).setup().get();
        await(() -> find(again.getWindow().getDecorView(), "负面舆情") != null);
        assertNull(find(again.getWindow().getDecorView(), "物流行业司法预警"));
    }

    @Test
    public void feedAndTimelineShowTheEvents() {
        Activity feed = Robolectric.buildActivity(AllAlertDynamicsActivity.class).setup().get();
        await(() -> find(feed.getWindow().getDecorView(), "杭州远帆物流有限公司") != null);
        CompanyInfo company = new CompanyInfo("杭州远帆物流有限公司");
        company.setMonitorId(5301);
        Activity timeline = Robolectric.buildActivity(TimeLineActivity.class,
                TimeLineActivity.newIntent(feed, company)).setup().get();
        await(() -> find(timeline.getWindow().getDecorView(), "杭州远帆物流有限公司与宁波港城") != null);
        assertNotNull(find(timeline.getWindow().getDecorView(), "2026"));
    }
}
