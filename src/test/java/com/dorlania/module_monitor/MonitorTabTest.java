package com.dorlania.module_monitor;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;
import cn.daldavel.tower.sc.MainActivity;
import cn.daldavel.tower.sc.models.enums.MainTab;

import com.dorlania.module_monitor.fragment.MonitorHomeFragment;
import com.dorlania.module_monitor.fragment.TabMonitorFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import cn.daldavel.core.IProvider.IMonitorProvider;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import stubserver.Store;

import static cn.daldavel.testing.App.await;
import static com.dorlania.module_monitor.Monitor.tap;
import static com.dorlania.module_monitor.Monitor.text;
import static org.junit.Assert.assertEquals;

/** The monitor tab of the main screen (counts, rows), the company page's monitor panel, which opens a new monitor, and the provider's routes. */
@RunWith(RobolectricTestRunner.class)
public class MonitorTabTest {
    @Rule
    public ServerRule server = new ServerRule();

    private void grant() {
        Store store = server.server().store();
        store.grant(store.userById(101), "MONITOR");
    }

    @Test
    @Config(qualifiers = "w400dp-h2000dp") // the whole tab in one screen, below the status bar that the launcher measured
    public void monitorTabShowsCountsAndOpensSettingsAndRules() {
        grant();
        Monitor.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabBar.getChildAt(MainTab.MONITOR.ordinal()).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The window shows: the header fetches its counts when its window turns visible.
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(android.view.View.VISIBLE);
        await(() -> "2".equals(text(main, R.id.txt_monitor_num)));
        assertEquals("1", text(main, R.id.txt_early_num));
        Shadows.shadowOf(main).clearNextStartedActivities();
        Shadows.shadowOf(main.getApplication()).clearNextStartedActivities();
        Monitor.tapText(main, "监控推送设置");
        assertEquals(MonitorSettingsActivity.class, Screens.next(main).getClass());
        Monitor.tapText(main, "自定义预警规则");
        assertEquals(AlertRuleActivity.class, Screens.next(main).getClass());
    }

    @Test
    public void unpaidTabShowsNoCounts() {
        // Without the MONITOR permission the server answers 743140 and the header keeps its dashes.
        Monitor.login("13800000001");
        AppCompatActivity a = Monitor.host(new TabMonitorFragment());
        long until = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > until);
        assertEquals("－", text(a, R.id.txt_monitor_num));
        assertEquals("－", text(a, R.id.txt_early_num));
    }

    @Test
    public void panelCreatesMonitorWithDefaultTemplates() {
        grant();
        Monitor.login("13800000001");
        MonitorHomeFragment f = new MonitorHomeFragment();
        f.setArguments(MonitorHomeFragment.Companion.createArguments(new CompanyInfo("杭州青禾数据科技有限公司")));
        AppCompatActivity a = Monitor.host(f);
        assertEquals("未加入监控", text(a, R.id.txt_monitor_status));
        tap(a, R.id.monitor_status);
        await(() -> org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Activity create = Screens.next(a);
        assertEquals("标准监控维度", text(create, R.id.edit_monitor_dimension));
        tap(create, R.id.btn_confirm);
        Store store = server.server().store();
        await(() -> !store.where("monitors", "companyName", "杭州青禾数据科技有限公司").isEmpty());
        List<JsonObject> m = store.where("monitors", "companyName", "杭州青禾数据科技有限公司");
        assertEquals(5101, m.get(0).get("monitorMainTemplateId").getAsLong());
        assertEquals(5201, m.get(0).get("monitorRelatedTemplateId").getAsLong());
        await(create::isFinishing);
    }

    @Test
    public void createAtTheQuotaShowsTheLimit() {
        grant();
        server.server().store().settings.addProperty("monitorQuota", 2);
        Monitor.login("13800000001");
        MonitorHomeFragment f = new MonitorHomeFragment();
        f.setArguments(MonitorHomeFragment.Companion.createArguments(new CompanyInfo("杭州青禾数据科技有限公司")));
        AppCompatActivity a = Monitor.host(f);
        tap(a, R.id.monitor_status);
        await(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Activity create = Screens.next(a);
        tap(create, R.id.btn_confirm);
        await(() -> "监控主体企业数量已经到达限制".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.server().store().where("monitors", "companyName", "杭州青禾数据科技有限公司").size());
    }

    @Test
    public void providerRoutesOpenTheirScreens() {
        Monitor.login("13800000001");
        IMonitorProvider p = ARouter.getInstance().navigation(IMonitorProvider.class);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String[][] routes = {
                {p.getMonitorPath(), AlterListActivity.class.getName()},
                {p.getMonitorSearchPath(), MonitorListActivity.class.getName()},
                {p.getMonitorHeaderPath(), MonitorSettingsActivity.class.getName()},
                {p.getMonitorFooterPath(), AlertRuleActivity.class.getName()},
                {p.getMonitorListPath(), AllAlertDynamicsActivity.class.getName()},
                {p.getMonitorSharePath(), MonitorUseRecordActivity.class.getName()}};
        for (String[] r : routes) {
            ARouter.getInstance().build(r[0]).navigation(from);
            assertEquals(r[1], Shadows.shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        }
        CompanyInfo c = new CompanyInfo("杭州远帆物流有限公司");
        ARouter.getInstance().build(p.getMonitorTabPath()).with(p.createMonitorBundle(c, 84, "负面舆情", "企业出现新闻舆情", "SYS_RULE")).navigation(from);
        android.content.Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(AlertDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(84, i.getLongExtra("BUNDLE_KEY_RULE_ID", 0));
    }
}
