/*
 * Sends JPush broadcasts with a MINE message to the logged-in main screen and follows them through
 * MessageStatus's per-user unread count and the bell view. A received push is counted and selects
 * the bell. An opened push starts the message list for MINE, and building that list clears the
 * count. A MINE push of another product type is neither counted nor marks the bell.
 */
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;

import static cn.daldavel.tower.sc.PushReceiverTest.push;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push of the user's own messages (an investigation's result) marks the bell, a tap opens "my messages", which takes the next one as read. */
@RunWith(RobolectricTestRunner.class)
public class MinePushTest {
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Extras for a MINE message whose product type is INVESTIGATION; the second test swaps only
     * that value.
     */
    private static final String INVESTIGATION = "{\"type\":\"MINE\",\"id\":7001,\"name\":\"陈立\",\"noticeId\":9,\"productType\":\"INVESTIGATION\"}";

    @Test
    public void investigationPushIsStoredAndOpensMyMessages() {
        MainActivity main = ShellUi.login(SERVER, "13800000001");
        // Unread counts are kept per user id, taken here from the logged-in user.
        long user = ARouter.getInstance().navigation(IUserInfoProvider.class).getId();
        main.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, INVESTIGATION));
        // Runs what the broadcast queued on the main looper before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MessageStatus.getInstance(main).getUnreadMineCount(user));
        assertTrue(main.findViewById(R.id.img_msg).isSelected());

        main.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, INVESTIGATION));
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageType.MINE, open.getSerializableExtra(MessageListActivity.BUNDLE_KEY_MESSAGE_TYPE));
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        // Building the list through setup is enough to mark the stored message read.
        assertEquals(0, MessageStatus.getInstance(main).getUnreadMineCount(user));

        list.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, INVESTIGATION));
        shadowOf(Looper.getMainLooper()).idle();
        // While the list screen exists, a new push of the same kind does not raise the count.
        assertEquals(0, MessageStatus.getInstance(main).getUnreadMineCount(user));
    }

    @Test
    public void aMinePushOfAnotherProductIsNotKept() {
        MainActivity main = ShellUi.login(SERVER, "13800000001");
        long user = ARouter.getInstance().navigation(IUserInfoProvider.class).getId();
        // String.replace changes the only occurrence, the productType value.
        main.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, INVESTIGATION.replace("INVESTIGATION", "REPORT")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, MessageStatus.getInstance(main).getUnreadMineCount(user));
        assertFalse(main.findViewById(R.id.img_msg).isSelected());
    }
}
