package com.dorlania.module_monitor;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;

import com.dorlania.module_monitor.fragment.MonitorHomeFragment;
import com.dorlania.module_monitor.fragment.TabMonitorFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Store;

import static com.dorlania.module_monitor.Monitor.await;
import static com.dorlania.module_monitor.Monitor.tap;
import static com.dorlania.module_monitor.Monitor.text;
import static org.junit.Assert.assertEquals;

/** The monitor tab's counts and the company page's monitor panel, which opens a new monitor. */
@RunWith(RobolectricTestRunner.class)
public class MonitorTabTest {
    @Rule
    public ServerRule server = new ServerRule();

    private void grant() {
        Store store = server.server().store();
        store.grant(store.userById(101), "MONITOR");
    }

    @Test
    public void tabShowsMonitoredAndAlertedCounts() {
        grant();
        Monitor.login("13800000001");
        AppCompatActivity a = Monitor.host(new TabMonitorFragment());
        await(() -> "2".equals(text(a, R.id.txt_monitor_num)));
        assertEquals("1", text(a, R.id.txt_early_num));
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
}
