/*
 * Handles push-notification broadcasts from the JPush library. It reads the JSON in the
 * notification extras, takes its "type" field as a MessageType, and has Gson parse the same JSON
 * into that type's extras class, which goes to a per-type handler. Each handler acts on two
 * actions. When a notification is opened, it either starts the app's main activity with a bundle
 * naming the target screen, or starts that screen from the current activity and marks the message
 * read. When a notification is received, it stores the message in MessageRepository, refreshes
 * whichever message screen is on top, and updates the launcher badge. All handlers key their data
 * on the current UserManager user id and the notification id, and they use AppManager's activity
 * stack to tell whether the app has any live screens.
 */
package cn.daldavel.tower.sc.messages.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageReceiver;
import cn.daldavel.core.app.AppContentWrapper;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.tower.sc.MainActivity;
import cn.daldavel.tower.sc.db.MessageRepository;
import cn.daldavel.tower.sc.investigation.InvestigationStatusActivity;
import cn.daldavel.tower.sc.messages.MessageActivity;
import cn.daldavel.tower.sc.messages.MessageListActivity;
import cn.daldavel.tower.sc.mine.UserManager;
import cn.daldavel.tower.sc.models.enums.HomeApplicationItem;
import cn.daldavel.tower.sc.models.enums.MessageType;
import cn.daldavel.tower.sc.models.enums.ProductType;
import cn.daldavel.tower.sc.models.jpush.JPushExtrasMine;
import cn.daldavel.tower.sc.models.jpush.JPushExtrasMonitor;
import cn.daldavel.tower.sc.models.jpush.JPushExtrasSystem;
import cn.daldavel.tower.sc.models.response.AddInvestigationResponse;

import com.google.gson.Gson;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushMsgReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The action alone decides between the opened and received branches; any other action
        // reaches a handler but matches neither branch, so nothing happens.
        String action = intent.getAction();

        Bundle bundle = intent.getExtras();
        // These stay null when the extras are missing, and the early return below then ends the
        // broadcast.
        String extra = null;
        int notificationId = 0;
        MessageType type = null;
        if (bundle != null && bundle.getString(JPushInterface.EXTRA_EXTRA) != null) {
            extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // Bundle.getInt returns 0 when the key is absent, so 0 is then the id used for saving,
            // marking read and clearing the notification.
            notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            System.out.println("消息=" + extra);
            try {
                JSONObject object = new JSONObject(extra);
                // A missing or unknown type name makes valueOf throw IllegalArgumentException, and
                // text that is not a JSON object throws JSONException; both are caught, so type
                // stays null.
                type = MessageType.valueOf(object.optString("type"));
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        if (null == type || null == extra) {
            return;
        }
        // The JSONObject above served only to read the type; Gson parses the full extras string
        // again into the matching class.
        Gson gson = new Gson();
        switch (type) {
            case SYSTEM:
                handleSystemPush(context, action, notificationId, gson.fromJson(extra, JPushExtrasSystem.class));
                break;
            case MINE:
                handleMinePush(context, action, notificationId, gson.fromJson(extra, JPushExtrasMine.class));
                break;
            case MONITOR:
                handleMonitorPush(context, action, notificationId, gson.fromJson(extra, JPushExtrasMonitor.class));
                break;
            // Any other MessageType value is ignored.
            default:
                break;
        }
    }


    /*
     * 处理系统消息
     */
    private void handleSystemPush(Context context, String action, int notificationId, JPushExtrasSystem jPushMessage) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            // No tracked activities means the app has no live screens, so it is launched through
            // its main activity; this branch does not mark the message read.
            if (AppManager.getInstance().getLength() <= 0) {
                Log.v(JPushMessageReceiver.class.toString(), "系统公告 启动APP");
                startPackageActivity(context.getPackageName(), context, MessageListActivity.systemBundle());
            } else {
                Log.v(JPushMessageReceiver.class.toString(), "系统公告 跳转到指定页面");
                //首先获取当前的Activity
                Activity activity = AppManager.getInstance().currentActivity();
                if (activity != null) {
                    activity.startActivity(MessageListActivity.newSystemIntent(context));
                }
                // The message is marked read even when there is no current activity to start the
                // list from.
                MessageRepository.getInstance(context).markAsRead(UserManager.getInstance().getUserInfo().getId(), notificationId);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            // The message is saved before the badge is updated, so the unread count includes it.
            refreshSystemMessage(context, jPushMessage, notificationId);
            updateBadge(context);
        }
    }

    /*
     * 处理我的消息
     */
    private void handleMinePush(Context context, String action, int notificationId, JPushExtrasMine jPushMessage) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            // Without the INVESTIGATION menu item, tapping the notification does nothing at all,
            // not even mark the message read.
            List<HomeApplicationItem> openedMenu = UserManager.getInstance().getUserInfo().getOpenedMenu();
            if (openedMenu == null || !openedMenu.contains(HomeApplicationItem.INVESTIGATION)) {
                return;
            }
            if (AppManager.getInstance().getLength() <= 0) {
                //直接跳转到指定的页面
                Log.v(JPushMessageReceiver.class.toString(), "我的消息 跳转到指定页面");
                // Only the name and id are filled in, the same fields that
                // startInvestigationActivity sets, but here they travel as a bundle on the launch
                // intent.
                AddInvestigationResponse response = new AddInvestigationResponse();
                response.setName(jPushMessage.getName());
                response.setId(jPushMessage.getId());
                startPackageActivity(context.getPackageName(), context, InvestigationStatusActivity.createArguments(response, true));
            } else {
                //跳转指定界面
                Log.v(JPushMessageReceiver.class.toString(), "我的消息 跳转到指定页面");
                //首先获取当前的Activity
                Activity activity = AppManager.getInstance().currentActivity();
                // Opens the status screen from the current activity and then marks the message
                // read.
                startInvestigationActivity(activity, jPushMessage);
                MessageRepository.getInstance(context).markAsRead(UserManager.getInstance().getUserInfo().getId(), notificationId);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            refreshMineMessage(context, jPushMessage, notificationId);
            updateBadge(context);
        }
    }

    /*
     * 处理监控预警
     */
    private void handleMonitorPush(Context context, String action, int notificationId, JPushExtrasMonitor jPushMessage) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            if (AppManager.getInstance().getLength() <= 0) {
                //直接跳转到指定的页面
                Log.v(JPushMessageReceiver.class.toString(), "监控预警 启动APP");
                startPackageActivity(context.getPackageName(), context, MessageListActivity.monitorBundle());
            } else {
                //跳转指定界面
                Log.v(JPushMessageReceiver.class.toString(), "监控预警 跳转到指定页面");
                //首先获取当前的Activity
                Activity activity = AppManager.getInstance().currentActivity();
                if (activity != null) {
                    activity.startActivity(MessageListActivity.newMonitorIntent(context));
                }
                MessageRepository.getInstance(context).markAsRead(UserManager.getInstance().getUserInfo().getId(), notificationId);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            refreshMonitorMessage(context, jPushMessage, notificationId);
            updateBadge(context);
        }
    }

    /*
     * 刷新系统消息
     */
    private void refreshSystemMessage(Context context, JPushExtrasSystem jPushMessage, int notificationId) {
        // Saved before the screen check, so refreshList and the unread counts read the new
        // message.
        MessageRepository.getInstance(context).saveMessage(UserManager.getInstance().getUserInfo().getId(), notificationId, jPushMessage);

        //获取当前的Activity
        if (AppManager.getInstance().getLength() > 0) {
            Activity activity = AppManager.getInstance().currentActivity();
            // Only a list that shows SYSTEM messages counts as open on this message: it is
            // refreshed, its status-bar notification is cleared and every system message for the
            // user is marked read.
            if (activity instanceof MessageListActivity && ((MessageListActivity) activity).getType() != null &&
                    ((MessageListActivity) activity).getType().equals(MessageType.SYSTEM)) {
                Toast.makeText(activity, "刷新当前页面", Toast.LENGTH_SHORT).show();
                ((MessageListActivity) activity).refreshList();
                JPushInterface.clearNotificationById(activity, notificationId);
                MessageRepository.getInstance(context).markSystemMessagesRead(UserManager.getInstance().getUserInfo().getId());
            } else if (activity instanceof MessageActivity) {
                //刷新消息界面
                ((MessageActivity) activity).refreshMessages();
            } else if (activity instanceof MainActivity) {
                //刷新首页界面
                ((MainActivity) activity).refreshUnreadMessages();
            }
        }
    }

    /*
     * 刷新个人消息
     */
    private void refreshMineMessage(Context context, JPushExtrasMine jPushMessage, int notificationId) {
        // Messages for other product types are neither stored nor refreshed, but the caller still
        // updates the badge.
        if (ProductType.INVESTIGATION != jPushMessage.getProductType()) {
            return;
        }
        //获取当前的Activity
        if (AppManager.getInstance().getLength() > 0) {
            Activity activity = AppManager.getInstance().currentActivity();
            // If the status screen for the same id is open, it is refreshed and the notification
            // cleared, and the return skips saving. For example, a push for id 7 while screen 7 is
            // shown is never stored and never counts as unread.
            if (activity instanceof InvestigationStatusActivity && ((InvestigationStatusActivity) activity).matchesId(jPushMessage.getId())) {
                Toast.makeText(activity, "刷新当前页面", Toast.LENGTH_SHORT).show();
                JPushInterface.clearNotificationById(activity, notificationId);
                ((InvestigationStatusActivity) activity).onRefresh();
                return;
            } else if (activity instanceof MessageActivity) {
                //刷新消息界面
                MessageRepository.getInstance(context).saveMessage(UserManager.getInstance().getUserInfo().getId(), notificationId, jPushMessage);
                ((MessageActivity) activity).refreshMessages();
                // Each return after a save keeps the fallback save at the end from storing the
                // message a second time.
                return;
            } else if (activity instanceof MainActivity) {
                //刷新首页界面
                MessageRepository.getInstance(context).saveMessage(UserManager.getInstance().getUserInfo().getId(), notificationId, jPushMessage);
                ((MainActivity) activity).refreshUnreadMessages();
                return;
            } else if (activity instanceof MessageListActivity && ((MessageListActivity) activity).getType() != null &&
                    ((MessageListActivity) activity).getType().equals(MessageType.MINE)) {
                // A MINE list is refreshed only after the save, and then all of the user's MINE
                // messages are marked read.
                Toast.makeText(activity, "刷新当前页面", Toast.LENGTH_SHORT).show();
                JPushInterface.clearNotificationById(activity, notificationId);
                MessageRepository.getInstance(context).saveMessage(UserManager.getInstance().getUserInfo().getId(), notificationId, jPushMessage);
                ((MessageListActivity) activity).refreshList();
                MessageRepository.getInstance(context).markMineMessagesRead(UserManager.getInstance().getUserInfo().getId());
                return;
            }
        }
        // Reached when no activity is tracked or the top screen matches none of the cases above.
        MessageRepository.getInstance(context).saveMessage(UserManager.getInstance().getUserInfo().getId(), notificationId, jPushMessage);
    }

    /*
     * 刷新监控预警消息
     */
    private void refreshMonitorMessage(Context context, JPushExtrasMonitor jPushMessage, int notificationId) {
        // Stored first, as with system messages, so any refreshed screen sees it.
        MessageRepository.getInstance(context).saveMessage(UserManager.getInstance().getUserInfo().getId(), notificationId, jPushMessage);


        if (AppManager.getInstance().getLength() > 0) {
            //获取当前的Activity
            Activity activity = AppManager.getInstance().currentActivity();
            // Same rule as for system messages, applied to a list of MONITOR type.
            if (activity instanceof MessageListActivity && ((MessageListActivity) activity).getType() != null &&
                    ((MessageListActivity) activity).getType().equals(MessageType.MONITOR)) {
                //刷新当前界面
                Toast.makeText(activity, "刷新当前页面", Toast.LENGTH_SHORT).show();
                JPushInterface.clearNotificationById(activity, notificationId);
                ((MessageListActivity) activity).refreshList();
                MessageRepository.getInstance(context).markMonitorMessagesRead(UserManager.getInstance().getUserInfo().getId());
            } else if (activity instanceof MessageActivity) {
                //刷新消息界面
                ((MessageActivity) activity).refreshMessages();
            } else if (activity instanceof MainActivity) {
                //刷新首页界面
                ((MainActivity) activity).refreshUnreadMessages();
            }
        }
    }

    /**
     * 更新角标
     */
    private void updateBadge(Context context) {
        // The launcher badge is set only when no activities are tracked or the app is not in the
        // foreground; otherwise it is left as it was.
        if (AppManager.getInstance().getLength() <= 0 ||
                !AppContentWrapper.getInstance().getActivityLifecycle().isForeground()) {
            // The unread total for the current user includes the message the caller has just
            // saved.
            int badge = MessageRepository.getInstance(context).getUnreadCount(UserManager.getInstance().getUserInfo().getId());
            ShortcutBadger.applyCount(context, badge);
        }
    }

    /**
     * 直接转到查询状态的界面
     */
    private void startInvestigationActivity(Activity activity, JPushExtrasMine jPushMessage) {
        AddInvestigationResponse response = new AddInvestigationResponse();
        response.setName(jPushMessage.getName());
        response.setId(jPushMessage.getId());
        // The true flag matches the one passed to createArguments on the launch path.
        activity.startActivity(InvestigationStatusActivity.newIntent(activity, response, true));
    }

    /**
     * 启动App
     */
    private void startPackageActivity(String packageName, Context context, Bundle extras) {
        // Finds an ACTION_MAIN activity of this package and starts it with the given extras.
        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo pi = packageManager.getPackageInfo(packageName, 0);
            // Only the action and package filter the query, so the first ACTION_MAIN activity
            // returned is the one started.
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.setPackage(pi.packageName);
            // 通过getPackageManager()的queryIntentActivities方法遍历得到该应用程序的组件名列表
            List<ResolveInfo> apps = packageManager.queryIntentActivities(resolveIntent, 0);

            ResolveInfo ri = apps.iterator().next();
            if (ri != null) {
                packageName = ri.activityInfo.packageName;
                String className = ri.activityInfo.name;

                // 设置ComponentName参数1:包名 参数2:Activity类名
                ComponentName cn = new ComponentName(packageName, className);

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setComponent(cn);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The extras carry the target screen's arguments, such as
                // MessageListActivity.systemBundle(), for the started activity to read.
                intent.putExtras(extras);
                context.startActivity(intent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
