/*
 * Feeds JPush-shaped broadcasts to the app and checks what it does with each message type. A
 * received SYSTEM push is stored as unread for the user and selects the bell, and an opened one
 * starts the message list of that type. With every activity finished, an opened MONITOR push
 * starts the launcher, which leads on to the main screen and then to the MONITOR list. A push with
 * no type leaves the count at zero and the bell off. push() builds each broadcast and is shared
 * with MinePushTest.
 */
package cn.daldavel.tower.sc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_mine.bean.MessageType;
import com.dorlania.module_mine.database.MessageStatus;
import com.dorlania.module_mine.messages.MessageActivity;
import com.dorlania.module_mine.messages.MessageListActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push is stored for the user and marks the bell; a tap on it opens its message list, through the launcher when the app is not running. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void systemPushIsStoredAndOpensTheList() {
        MainActivity main = ShellUi.login(SERVER, "13800000001");
        // MessageStatus counts unread messages per user id.
        long user = ARouter.getInstance().navigation(IUserInfoProvider.class).getId();
        String extras = "{\"type\":\"SYSTEM\",\"detail\":\"系统将于今晚升级\",\"time\":\"2026-12-16 08:00:00\"}";
        main.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, extras));
        // Lets the receiver's main-thread work finish before the store and the bell are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MessageStatus.getInstance(main).getUnreadSystemCount(user));
        assertTrue(main.findViewById(R.id.img_msg).isSelected());

        main.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, extras));
        shadowOf(Looper.getMainLooper()).idle();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(MessageType.SYSTEM, list.getSerializableExtra(MessageListActivity.BUNDLE_KEY_MESSAGE_TYPE));

        // The bell's own entry opens MessageActivity, not a typed list.
        main.findViewById(R.id.msg_center).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapOnAMonitorPushColdStartsTheAppThroughTheLauncher() {
        MainActivity main = ShellUi.login(SERVER, "13800000001");
        // Every activity is closed, so the opened push finds no running screen.
        AppManager.getInstance().finishAllActivities();
        Application app = RuntimeEnvironment.getApplication();
        // Sent from the Application, the only context left.
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"MONITOR\",\"count\":\"1\",\"detail\":\"杭州远帆物流有限公司新增预警\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), start.getComponent().getClassName());
        // Screens.next follows the launcher on; with the login still stored, it leads to
        // MainActivity.
        Activity next = Screens.next(Robolectric.buildActivity(LauncherActivity.class, start).setup().get());
        assertEquals(MainActivity.class, next.getClass());
        // The main screen, not the launcher, starts the list carried over from the push.
        Intent list = shadowOf(next).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(MessageType.MONITOR, list.getSerializableExtra(MessageListActivity.BUNDLE_KEY_MESSAGE_TYPE));
    }

    @Test
    public void pushWithoutAKnownTypeIsDropped() {
        MainActivity main = ShellUi.login(SERVER, "13800000001");
        long user = ARouter.getInstance().navigation(IUserInfoProvider.class).getId();
        main.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"detail\":\"新版本已上线\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // With no type nothing is stored, which the system count shows.
        assertEquals(0, MessageStatus.getInstance(main).getUnreadSystemCount(user));
        assertFalse(main.findViewById(R.id.img_msg).isSelected());
    }

    /** As JPush delivers it: its action, the app's package as category, the extras JSON and the notification id. */
    static Intent push(String action, String extras) {
        // Setting the package limits delivery to the app's own receivers; the category carries the
        // same id.
        return new Intent(action).addCategory("cn.daldavel.tower.sc").setPackage("cn.daldavel.tower.sc")
                .putExtra(JPushInterface.EXTRA_EXTRA, extras).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
    }
}
