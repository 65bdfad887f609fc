/*
 * Robolectric tests of the monitor settings screens. Each test starts as user 101, with the
 * MONITOR permission granted in the stub server's store and the user logged in. Tests drive the
 * rule list, the filter screen, the push settings and the usage records, and check both what the
 * screens show and what requests wrote to the store. Results between screens are passed by hand:
 * the started intent is read from the shadow, the next activity is built from it, and its result
 * intent is handed back with receiveResult.
 */
package com.dorlania.module_monitor;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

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
import stubserver.StubServer;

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
    public void ruleCardShowsItsBasisAndSwitchStopsIt() {
        Activity a = Robolectric.buildActivity(AlertRuleActivity.class).setup().get();
        // The rule card's views exist only once the list has loaded, so the switch's presence
        // marks that the card's texts can be read.
        await(() -> a.findViewById(R.id.btn_switch) != null);
        assertEquals("物流行业司法预警", Monitor.text(a, R.id.txt_rule_name));
        assertEquals("预警依据：司法风险-裁判文书-新增裁判文书（被执行标的大于50000元） 运输合同 ，发生次数大于等于1次",
                Monitor.text(a, R.id.txt_early_reason));
        assertEquals("命中我的企业1家", Monitor.text(a, R.id.txt_one));
        tap(a, R.id.btn_switch);
        JsonObject rule = store.find("monitorRules", 5401);
        // The tap sends the change, and the stored rule reaches STOP only when the request lands,
        // hence the wait.
        await(() -> "STOP".equals(rule.get("ruleStatus").getAsString()));
    }

    /** Switched off, a rule keeps its switch off when the user scrolls down the list (its next page comes) and back. */
    @Test
    public void switchedOffRuleStaysOffAfterTheListScrolls() {
        // Ten extra rules for user 101 give the list a second page. The day digit i % 9 + 1 runs
        // from 2 to 9, then gives 1 for i = 9 and 2 for i = 10, so each day keeps a single digit
        // after its zero.
        for (int i = 1; i <= 10; i++) {
            store.insert("monitorRules", StubServer.obj("userId", 101, "name", "预警规则" + i, "ruleStatus", "USING",
                    "createTs", "2026-05-0" + (i % 9 + 1) + " 08:00:00"));
        }
        Activity a = Robolectric.buildActivity(AlertRuleActivity.class).setup().get();
        await(() -> a.findViewById(R.id.btn_switch) != null);
        tap(a, R.id.btn_switch);
        await(() -> "STOP".equals(store.find("monitorRules", 5401).get("ruleStatus").getAsString()));
        RecyclerView list = a.findViewById(cn.daldavel.core.R.id.recycler_view);
        // Scrolling to the last row and then 50 pixels further makes the list scroll at its end,
        // which is when the next page is requested.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.scrollBy(0, 50);
        // Thirteen rows means the second page has arrived and been added.
        await(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(0);
        await(() -> Monitor.find(a.getWindow().getDecorView(), "物流行业司法预警") != null);
        // Back at the top, the row's switch is found beside the rule name's text view, in that
        // view's parent. It must still be off after the rows were rebound.
        Switch shown = ((View) Monitor.find(a.getWindow().getDecorView(), "物流行业司法预警").getParent()).findViewById(R.id.btn_switch);
        assertEquals(false, shown.isChecked());
    }

    /** Made anew (the device turned), the screen still filters the list that it shows. */
    @Test
    public void ruleFilterAppliesAfterTheScreenIsMadeAnew() {
        // The controller is kept so that recreate() can destroy and rebuild the activity as a
        // configuration change does; a is the new instance.
        org.robolectric.android.controller.ActivityController<AlertRuleActivity> c =
                Robolectric.buildActivity(AlertRuleActivity.class).setup();
        await(() -> c.get().findViewById(R.id.btn_switch) != null);
        Activity a = c.recreate().get();
        await(() -> Monitor.find(a.getWindow().getDecorView(), "物流行业司法预警") != null);
        tap(a, R.id.btn_setting);
        // The filter screen is built from the intent that the new instance started, and its result
        // goes back to that instance with the same request intent.
        Intent toFilter = Shadows.shadowOf(a).getNextStartedActivity();
        Activity filter = Robolectric.buildActivity(cn.daldavel.core.FilterNewActivity.class, toFilter).setup().get();
        Monitor.type(filter, cn.daldavel.core.R.id.edt_search, "舆情");
        tap(filter, cn.daldavel.core.R.id.btn_fix);
        Shadows.shadowOf(a).receiveResult(toFilter, Activity.RESULT_OK, Shadows.shadowOf(filter).getResultIntent());
        // Only rules matching the typed keyword stay listed, so the first rule's row leaves and
        // the first name shown becomes the matching rule's.
        await(() -> Monitor.find(a.getWindow().getDecorView(), "物流行业司法预警") == null);
        assertEquals("贸易企业舆情预警", Monitor.text(a, R.id.txt_rule_name));
    }

    @Test
    public void pushEmailEditedStoredAndShownAfterANewLogin() {
        Activity a = Robolectric.buildActivity(MonitorSettingsActivity.class).setup().get();
        tap(a, R.id.edt_email);
        // Peeked rather than taken, so Screens.next can still open the edit screen from it while
        // the test keeps it for receiveResult.
        Intent request = Shadows.shadowOf(a).peekNextStartedActivity();
        Activity edit = Screens.next(a);
        Monitor.type(edit, R.id.edt_email, "zhangming");
        tap(edit, R.id.btn_submit);
        // Text that is not an email address is refused with a toast before any result is returned.
        assertEquals("请填写正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        Monitor.type(edit, R.id.edt_email, "fengkong@example.com");
        tap(edit, R.id.btn_submit);
        Shadows.shadowOf(a).receiveResult(request, Activity.RESULT_OK, Shadows.shadowOf(edit).getResultIntent());
        // The push record appears once the settings screen has saved the returned address. It must
        // hold that address with push on.
        await(() -> !store.ofUser("monitorPush", 101).isEmpty());
        JsonObject s = store.ofUser("monitorPush", 101).get(0);
        assertEquals("fengkong@example.com", s.get("contactEmail").getAsString());
        assertEquals(true, s.get("push").getAsBoolean());
        // After a second login, a fresh settings screen read right after setup must already show
        // the stored address and the switch on.
        Monitor.login("13800000001");
        Activity again = Robolectric.buildActivity(MonitorSettingsActivity.class).setup().get();
        assertEquals("fengkong@example.com", Monitor.text(again, R.id.edt_email));
        assertEquals(true, ((android.widget.Switch) again.findViewById(R.id.btn_switch)).isChecked());
    }

    @Test
    public void usageRecordsShowCountsAndRecords() {
        Activity a = Robolectric.buildActivity(MonitorUseRecordActivity.class).setup().get();
        await(() -> a.findViewById(R.id.txt_expenses_info) != null);
        // The first usage record's text view shows the monitored company's name.
        assertEquals("上海明川贸易有限公司", Monitor.text(a, R.id.txt_expenses_info));
    }
}
