/*
 * Robolectric tests of the monitor tab, the company page's monitor panel and the module's provider
 * routes, run against the stub server. Most tests call grant() before logging in, so user 101
 * holds the MONITOR permission; the unpaid and route tests skip it. The panel tests reach the
 * create-monitor screen or a monitor's detail screen the same way: they open the company page
 * through the application provider, tap the panel and take the screen that tap started. The quota
 * test instead hosts the home fragment in a plain activity. Results are checked in views, toasts
 * and the store's monitor rows.
 */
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import cn.daldavel.core.IProvider.IMonitorProvider;
import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.tower.sc.activities.CompanyModuleActivity;
import com.alibaba.android.arouter.launcher.ARouter;

import stubserver.Store;

import static cn.daldavel.testing.App.await;
import static com.dorlania.module_monitor.Monitor.tap;
import static com.dorlania.module_monitor.Monitor.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The monitor tab of the main screen (counts, rows), the company page's monitor panel, which opens a new monitor, its template pickers and a running monitor's detail, and the provider's routes. */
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
        // The tab bar's children follow MainTab's order, so the MONITOR ordinal picks the monitor
        // tab. Idling the main looper then runs the fragment switch.
        main.tabBar.getChildAt(MainTab.MONITOR.ordinal()).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The window shows: the header fetches its counts when its window turns visible.
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(android.view.View.VISIBLE);
        // The counts arrive from a request made once the window shows; the test expects 2
        // monitored companies and 1 alerted.
        await(() -> "2".equals(text(main, R.id.txt_monitor_num)));
        assertEquals("1", text(main, R.id.txt_early_num));
        // Both the activity's and the application's queues are emptied, so Screens.next after each
        // tap gets the screen that tap opened and not one queued during startup.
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
        // There is no change to wait for here, so the test lets 1.5 seconds pass, time in which
        // the fetch could answer, and then checks that the dashes remain.
        long until = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > until);
        assertEquals("－", text(a, R.id.txt_monitor_num));
        assertEquals("－", text(a, R.id.txt_early_num));
    }

    /** The company page of 南京北辰食品, whose earlier monitor ended, shows its panel; the monitor started there shows on
     *  reopening, and its detail shows the settings of its templates. */
    @Test
    public void panelStartsMonitorAgainWithDefaultTemplates() {
        grant();
        Monitor.login("13800000001");
        Activity a = companyPage("南京北辰食品有限公司");
        // The company's earlier monitor has ended, so the panel shows the not-monitored status and
        // its tap opens the create screen.
        assertEquals("未加入监控", text(a, R.id.txt_monitor_status));
        Activity create = panelScreen(a);
        assertEquals("标准监控维度", text(create, R.id.edit_monitor_dimension));
        tap(create, R.id.btn_confirm);
        Store store = server.server().store();
        // The store then holds two monitors for the company: the ended one and the new one at
        // index 1. The new one must point to main template 5101 and related template 5201.
        await(() -> store.where("monitors", "companyName", "南京北辰食品有限公司").size() == 2);
        JsonObject m = store.where("monitors", "companyName", "南京北辰食品有限公司").get(1);
        assertEquals(5101, m.get("monitorMainTemplateId").getAsLong());
        assertEquals(5201, m.get("monitorRelatedTemplateId").getAsLong());
        // The create screen finishing marks the request as done, so reopening the page reads the
        // new monitor, whose panel then opens the detail screen.
        await(create::isFinishing);
        Activity again = companyPage("南京北辰食品有限公司");
        assertEquals("正在监控中", text(again, R.id.txt_monitor_status));
        Activity detail = panelScreen(again);
        await(() -> Monitor.find(detail.getWindow().getDecorView(), "3、新闻信息：所有新闻信息纳入监控") != null);
        assertNotNull(Monitor.find(detail.getWindow().getDecorView(), "1、主体企业对外投资的企业：所有主体企业对外投资企业，纳入监控"));
    }

    /** Opens the company's monitor in the company module screen, as the app's company links do, once its panel shows. */
    private static Activity companyPage(String company) {
        // The provider starts the company module from the application context, so its intent is
        // taken from the application shadow and the page is built from it.
        ARouter.getInstance().navigation(ISCApplicationProvider.class).openApplication(PermissionEnum.MONITOR, new CompanyInfo(company));
        Activity page = Robolectric.buildActivity(CompanyModuleActivity.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        await(() -> page.findViewById(R.id.txt_monitor_status) != null);
        return page;
    }

    /** The screen that a tap on the monitor panel opens: create-monitor, or the running monitor's detail. */
    private static Activity panelScreen(Activity panel) {
        tap(panel, R.id.monitor_status);
        // The tap starts the next screen asynchronously, so the panel's queue is polled before
        // Screens.next takes the intent.
        await(() -> Shadows.shadowOf(panel).peekNextStartedActivity() != null);
        return Screens.next(panel);
    }

    @Test
    public void templatePickersShowTheTemplatesSettings() {
        grant();
        Monitor.login("13800000001");
        Activity create = panelScreen(companyPage("杭州青禾数据科技有限公司"));
        // Each panel opens its own picker. The texts checked are items of the expanded first
        // template: business and legal items for the main company, and related-company items for
        // the other panel.
        android.view.View picker = expandedPicker(create, R.id.monitor_dimension_panel);
        await(() -> Monitor.find(picker, "1、工商信息：工商变更、经营异常；") != null);
        assertNotNull(Monitor.find(picker, "2、法务信息：裁判文书、失信信息、被执行人；"));
        android.view.View related = expandedPicker(create, R.id.related_company_panel);
        await(() -> Monitor.find(related, "3、法人对外任职的企业：对外担任法人、经理的企业") != null);
        assertNotNull(Monitor.find(related, "4、主体企业的股东：按投资比例排序，第5名前的股东"));
    }

    /** The template picker that a panel of the create-monitor screen opens, its first template expanded. */
    private static android.view.View expandedPicker(Activity create, int panel) {
        tap(create, panel);
        Activity picker = Screens.next(create);
        await(() -> picker.findViewById(R.id.btn_expand) != null);
        tap(picker, R.id.btn_expand);
        // The decor view is returned so that text lookups cover the picker's whole window.
        return picker.getWindow().getDecorView();
    }

    @Test
    public void createAtTheQuotaShowsTheLimit() {
        grant();
        // The quota of 2 is set in the store's settings before the login. The confirm must then be
        // refused with the limit toast, and no monitor row may be created for the company.
        server.server().store().settings.addProperty("monitorQuota", 2);
        Monitor.login("13800000001");
        MonitorHomeFragment f = new MonitorHomeFragment();
        // The fragment receives the company through its arguments. Monitor.host also marks the
        // window visible, as the company page would.
        f.setArguments(MonitorHomeFragment.Companion.createArguments(new CompanyInfo("杭州青禾数据科技有限公司")));
        Activity create = panelScreen(Monitor.host(f));
        tap(create, R.id.btn_confirm);
        await(() -> "监控主体企业数量已经到达限制".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.server().store().where("monitors", "companyName", "杭州青禾数据科技有限公司").size());
    }

    @Test
    public void providerRoutesOpenTheirScreens() {
        Monitor.login("13800000001");
        IMonitorProvider p = ARouter.getInstance().navigation(IMonitorProvider.class);
        // A plain activity serves as the navigation source. getNextStartedActivity takes each
        // route's intent off its queue, so each check sees only its own navigation.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String[][] routes = {
                {p.getAlertListPath(), AlterListActivity.class.getName()},
                {p.getMonitorListPath(), MonitorListActivity.class.getName()},
                {p.getMonitorSettingsPath(), MonitorSettingsActivity.class.getName()},
                {p.getAlertRulePath(), AlertRuleActivity.class.getName()},
                {p.getAllAlertDynamicsPath(), AllAlertDynamicsActivity.class.getName()},
                {p.getMonitorUseRecordPath(), MonitorUseRecordActivity.class.getName()}};
        for (String[] r : routes) {
            ARouter.getInstance().build(r[0]).navigation(from);
            assertEquals(r[1], Shadows.shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        }
        CompanyInfo c = new CompanyInfo("杭州远帆物流有限公司");
        // The detail route carries a bundle built by the provider, here with rule id 84. Reading
        // the extra with a default of 0 makes a missing extra fail the check.
        ARouter.getInstance().build(p.getAlertDetailsPath()).with(p.createMonitorBundle(c, 84, "负面舆情", "企业出现新闻舆情", "SYS_RULE")).navigation(from);
        android.content.Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(AlertDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(84, i.getLongExtra("BUNDLE_KEY_RULE_ID", 0));
    }
}
