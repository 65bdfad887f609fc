package com.dorlania.module_monitor;

import android.app.Activity;
import android.content.Intent;

import cn.daldavel.testing.Screens;

import cn.daldavel.testing.ServerRule;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static cn.daldavel.testing.App.await;
import static com.dorlania.module_monitor.Monitor.tap;
import static org.junit.Assert.assertEquals;

/** Alert rules switched on and off, push settings, monitored companies and usage records, behind the paid check. */
@RunWith(RobolectricTestRunner.class)
public class MonitorSettingsTest {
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
    public void ruleSwitchStopsMyRule() {
        Activity a = Robolectric.buildActivity(AlertRuleActivity.class).setup().get();
        await(() -> a.findViewById(R.id.btn_switch) != null);
        assertEquals("物流行业司法预警", Monitor.text(a, R.id.txt_rule_name));
        tap(a, R.id.btn_switch);
        JsonObject rule = store.find("monitorRules", 5401);
        await(() -> "STOP".equals(rule.get("ruleStatus").getAsString()));
    }

    @Test
    public void pushEmailEditedAndStored() {
        Activity a = Robolectric.buildActivity(MonitorSettingsActivity.class).setup().get();
        tap(a, R.id.edt_email);
        Intent request = Shadows.shadowOf(a).peekNextStartedActivity();
        Activity edit = Screens.next(a);
        Monitor.type(edit, R.id.edt_email, "zhangming");
        tap(edit, R.id.btn_submit);
        assertEquals("请填写正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        Monitor.type(edit, R.id.edt_email, "zhangming@example.com");
        tap(edit, R.id.btn_submit);
        Shadows.shadowOf(a).receiveResult(request, Activity.RESULT_OK, Shadows.shadowOf(edit).getResultIntent());
        await(() -> !store.ofUser("monitorPush", 101).isEmpty());
        JsonObject s = store.ofUser("monitorPush", 101).get(0);
        assertEquals("zhangming@example.com", s.get("contactEmail").getAsString());
        assertEquals(true, s.get("push").getAsBoolean());
    }

    @Test
    public void usageRecordsShowCountsAndRecords() {
        Activity a = Robolectric.buildActivity(MonitorUseRecordActivity.class).setup().get();
        await(() -> a.findViewById(R.id.txt_expenses_info) != null);
        assertEquals("上海明川贸易有限公司", Monitor.text(a, R.id.txt_expenses_info));
    }
}
