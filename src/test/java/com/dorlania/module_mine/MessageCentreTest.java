/*
 * Exercises the message centre: two pushes are stored locally as the push receiver would store
 * them, and the centre's counts, latest lines and three lists are then checked. The monitor and
 * system lists read the stored pushes, while the list opened by btn_message_mine shows messages
 * that the seeded server provides. Opening a list marks its messages read, which refresh makes
 * visible on the centre. The second test rebuilds a list through a configuration change and then
 * checks that back navigation closes both screens.
 */
package com.dorlania.module_mine;

import android.app.Activity;
import android.content.res.Configuration;

import cn.daldavel.testing.Screens;
import cn.daldavel.testing.App;
import cn.daldavel.testing.ServerRule;

import com.dorlania.module_mine.bean.jpush.JPushExtrasMonitor;
import com.dorlania.module_mine.bean.jpush.JPushExtrasSystem;
import com.dorlania.module_mine.database.MessageStatus;
import com.dorlania.module_mine.messages.MessageActivity;
import com.dorlania.module_mine.messages.MessageListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static cn.daldavel.testing.App.await;
import static cn.daldavel.testing.App.tap;
import static com.dorlania.module_mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Message centre: unread counts of the stored pushes, the three lists, reading marks them read. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MessageCentreTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void storedPushesAndServerMessages() {
        Mine.login("13800000001");
        // what the push receiver stores when a monitor alert and a version notice arrive
        MessageStatus status = MessageStatus.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        JPushExtrasMonitor monitor = new JPushExtrasMonitor();
        // The monitor detail is a JSON array of companies, each with its alert count.
        monitor.setDetail("[{\"companyName\":\"杭州远帆物流有限公司\",\"totalCount\":3,\"monitorId\":8}]");
        status.saveMonitor(101, 11, monitor);
        JPushExtrasSystem system = new JPushExtrasSystem();
        system.setVersion("7.3.0");
        // The && in the detail is shown as a line break, so the notice reads as two lines in the
        // list.
        system.setDetail("修复已知问题&&优化查询速度");
        status.saveSystem(101, 12, system);

        MessageActivity centre = Mine.start(MessageActivity.class);
        // The full-width brackets hold the unread count: one stored monitor alert.
        assertEquals("监控预警（1）", text(centre, R.id.txt_message_monitor));
        assertEquals("7.3.0版本升级", text(centre, R.id.txt_message_system_latest));

        tap(centre, R.id.btn_message_monitor);
        Activity alerts = Screens.next(centre);
        await(() -> Screens.dump(alerts).contains("“杭州远帆物流有限公司”发生3次预警"));
        // Opening the alert list marks the alert read, so after refresh the title loses its count.
        centre.refresh();
        assertEquals("监控预警", text(centre, R.id.txt_message_monitor));

        tap(centre, R.id.btn_message_system);
        Activity notices = Screens.next(centre);
        await(() -> Screens.dump(notices).contains("修复已知问题\n优化查询速度"));

        tap(centre, R.id.btn_message_mine);
        Activity mine = Screens.next(centre);
        await(() -> Screens.dump(mine).contains("“陈立”的高管背调：已生成报告"));
        assertTrue(Screens.dump(mine).contains("“陈立”的高管背调：已授权"));
    }

    /** The device turned while a list was open: back on the list, then back on the centre closes the centre. */
    @Test
    public void centreClosesAfterAListMadeAnewByTurningWasLeft() {
        Mine.login("13800000001");
        MessageActivity centre = Mine.start(MessageActivity.class);
        tap(centre, R.id.btn_message_system);
        // The list is built from the intent the centre started, because Robolectric does not start
        // it.
        ActivityController<MessageListActivity> list =
                Robolectric.buildActivity(MessageListActivity.class, shadowOf(centre).getNextStartedActivity()).setup();
        Configuration turned = new Configuration(list.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // A configuration change recreates the activity, so list.get() returns the new instance
        // from here on.
        list.configurationChange(turned);
        tap(list.get(), R.id.btn_left);
        assertTrue(list.get().isFinishing());
        tap(centre, R.id.btn_left);
        // The centre must finish on its own back button even after a recreated child was left.
        assertTrue(centre.isFinishing());
    }
}
