package cn.daldavel.tower.sc;

import android.content.Intent;
import android.os.Looper;

import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.testing.ServerRule;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_mine.bean.MessageType;
import com.dorlania.module_mine.database.MessageStatus;
import com.dorlania.module_mine.messages.MessageListActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A system push is stored for the user and marks the bell; a tap on it opens the system message list. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void systemPushIsStoredAndOpensTheList() {
        MainActivity main = ShellUi.login(SERVER, "13800000001");
        long user = ARouter.getInstance().navigation(IUserInfoProvider.class).getId();
        String extras = "{\"type\":\"SYSTEM\",\"detail\":\"系统将于今晚升级\",\"time\":\"2026-12-16 08:00:00\"}";
        main.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, extras));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MessageStatus.getInstance(main).getUnreadSystemCount(user));
        assertTrue(main.findViewById(R.id.img_msg).isSelected());

        main.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, extras));
        shadowOf(Looper.getMainLooper()).idle();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(MessageType.SYSTEM, list.getSerializableExtra(MessageListActivity.BUNDLE_KEY_MESSAGE_TYPE));
    }

    /** As JPush delivers it: its action, the app's package as category, the extras JSON and the notification id. */
    static Intent push(String action, String extras) {
        return new Intent(action).addCategory("cn.daldavel.tower.sc").setPackage("cn.daldavel.tower.sc")
                .putExtra(JPushInterface.EXTRA_EXTRA, extras).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
    }
}
