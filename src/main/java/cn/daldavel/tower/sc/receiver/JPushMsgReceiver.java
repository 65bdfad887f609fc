package cn.daldavel.tower.sc.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageReceiver;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.app.AppContentWrapper;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.bean.enums.ProductType;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.tower.sc.MainActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.dorlania.module_mine.bean.MessageType;
import com.dorlania.module_mine.bean.jpush.JPushExtrasMine;
import com.dorlania.module_mine.bean.jpush.JPushExtrasMonitor;
import com.dorlania.module_mine.bean.jpush.JPushExtrasSystem;
import com.dorlania.module_mine.database.MessageStatus;
import com.dorlania.module_mine.messages.MessageActivity;
import com.dorlania.module_mine.messages.MessageListActivity;

import java.util.Iterator;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光消息接收器
 */
public class JPushMsgReceiver extends BroadcastReceiver {
    /**
     * Only broadcasts whose extra JSON carries a "type" parsed into MessageType are handled. A
     * missing bundle, missing extra or invalid JSON returns silently.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        int notificationId = 0;
        MessageType messageType = null;
        String content = null;
        if (bundle != null) {
            if (bundle.getString(JPushInterface.EXTRA_EXTRA) != null) {

                content = bundle.getString(JPushInterface.EXTRA_EXTRA);
                // getInt yields 0 when the notification id is absent.
                notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                LogUtil.logVerbose("消息", content);
                JSONObject data;
                try {
                    data = new JSONObject(content);
                    String type = data.optString("type");
                    messageType = MessageType.valueOf(type);
                } catch (JSONException | IllegalArgumentException e) {
                    LogUtil.logException(e);
                }
            }
        }

        // Stays null when the bundle or extra is missing, the JSON fails to parse or its type is
        // missing or unknown.
        if (messageType == null) {
            return;
        }

        if (content == null) {
            return;
        }

        // The same extra JSON is decoded a second time into the bean for its type.
        Gson gson = new Gson();

        switch (messageType) {
            case SYSTEM:
                JPushExtrasSystem dataSystem = gson.fromJson(content, JPushExtrasSystem.class);
                handleSystemNotification(context, action, notificationId, dataSystem);
                break;
            case MONITOR:
                JPushExtrasMonitor dataMonitor = gson.fromJson(content, JPushExtrasMonitor.class);
                handleMonitorNotification(context, action, notificationId, dataMonitor);
                break;
            case MINE:
                handleMineNotification(context, action, notificationId, gson.fromJson(content, JPushExtrasMine.class));
                break;
        }
    }

    //极光消息点击后启动App
    public final void launchAppByPackage(String appPackageName, Context ctx, Bundle extras) {
        try {
            PackageManager packageManager = ctx.getPackageManager();
            // Throws NameNotFoundException when the package is not installed, and that is only
            // logged.
            PackageInfo packageInfo = packageManager.getPackageInfo(appPackageName, 0);
            Intent intentToResolve = new Intent(Intent.ACTION_MAIN, null);
            intentToResolve.setPackage(packageInfo.packageName);
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intentToResolve, 0);
            Iterator<ResolveInfo> iterator = resolveInfos.iterator();
            ResolveInfo resolveInfo = iterator.next();
            if (resolveInfo != null) {
                String packageNameStr = resolveInfo.activityInfo.packageName;
                String className = resolveInfo.activityInfo.name;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName componentName = new ComponentName(packageNameStr, className);
                intent.setComponent(componentName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(extras);
                ctx.startActivity(intent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.logException(e);
        }
    }

    /**
     * 消息通知处理：监控风险预警
     */
    public final void handleMonitorNotification(Context context, String action, int notificationId, JPushExtrasMonitor data) {
        // On tap, if no activity is tracked, the app is cold-started with a bundle pointing at the
        // monitor list. Otherwise the list is opened on top of the current activity.
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            if (AppManager.getInstance().getActivityCount() <= 0) {
                //App尚未启动，需要启动App
                LogUtil.logError(JPushMessageReceiver.class.toString(), "监控预警 启动APP");
                launchAppByPackage(context.getPackageName(), context, MessageListActivity.createMonitorBundle());
            } else {
                //App已启动，跳转到相应页面
                LogUtil.logError(JPushMessageReceiver.class.toString(), "监控预警 跳转到指定页面");
                Activity activity = AppManager.getInstance().currentActivity();
                if (activity != null) {
                    Intent intent = MessageListActivity.createMonitorIntent(context);
                    activity.startActivity(intent);
                }
                // The notification is marked read only in this already-running branch. The
                // cold-start path leaves it unread.
                long userId = ARouter.getInstance().navigation(IUserInfoProvider.class).getId();
                MessageStatus.getInstance(context).markReadByNotificationId(userId, notificationId);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            // 收到通知的动作，保存后刷新页面
            refreshMonitorMessages(context, data, notificationId);
            // Runs after the message is saved, so the unread count includes it.
            updateBadge(context);
        }
    }


    /**
     * 消息通知处理：系统公告
     */
    public final void handleSystemNotification(Context context, String action, int notificationId, JPushExtrasSystem data) {
        // Same flow as the monitor handler, but opening the system notice list.
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            if (AppManager.getInstance().getActivityCount() <= 0) {
                //App尚未启动，需要启动App
                LogUtil.logError(JPushMessageReceiver.class.toString(), "系统公告 启动APP");
                launchAppByPackage(context.getPackageName(), context, MessageListActivity.createSystemBundle());
            } else {
                //App已启动，跳转到相应页面
                LogUtil.logError(JPushMessageReceiver.class.toString(), "系统公告 跳转到指定页面");
                Activity activity = AppManager.getInstance().currentActivity();
                if (activity != null) {
                    Intent intent = MessageListActivity.createSystemIntent(context);
                    activity.startActivity(intent);
                }
                long userId = ARouter.getInstance().navigation(IUserInfoProvider.class).getId();
                MessageStatus.getInstance(context).markReadByNotificationId(userId, notificationId);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            //收到通知的动作，保存后刷新页面
            refreshSystemMessages(context, data, notificationId);
            updateBadge(context);
        }
    }

    /**
     * 消息通知处理：我的消息（调查结果）。点开时打开“我的消息”列表（打开即标为已读）；收到调查的消息时保存，
     * “我的消息”列表在前台时刷新它并标为已读，否则刷新消息中心或主页。
     */
    public final void handleMineNotification(Context context, String action, int notificationId, JPushExtrasMine data) {
        long userId = ARouter.getInstance().navigation(IUserInfoProvider.class).getId();
        Activity activity = AppManager.getInstance().currentActivity();
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            if (activity == null) {
                launchAppByPackage(context.getPackageName(), context, MessageListActivity.createBundle(MessageType.MINE));
            } else {
                activity.startActivity(MessageListActivity.createIntent(context, MessageType.MINE));
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action) && data.getProductType() == ProductType.INVESTIGATION) {
            MessageStatus.getInstance(context).insert(userId, notificationId, new Gson().toJson(data), MessageType.MINE);
            if (activity instanceof MessageListActivity && ((MessageListActivity) activity).getMessageType() == MessageType.MINE) {
                JPushInterface.clearNotificationById(activity, notificationId);
                ((MessageListActivity) activity).refresh();
                MessageStatus.getInstance(context).markMineRead(userId);
            } else if (activity instanceof MessageActivity) {
                ((MessageActivity) activity).refresh();
            } else if (activity instanceof MainActivity) {
                ((MainActivity) activity).refreshFragments();
            }
            updateBadge(context);
        }
    }

    /**
     * 处理监控消息：保存消息，App在前台的时候刷新页面
     */
    public final void refreshMonitorMessages(Context context, JPushExtrasMonitor data, int notificationId) {
        // Saved before any refresh, so the refreshed page reads the new message.
        long userId = ARouter.getInstance().navigation(IUserInfoProvider.class).getId();
        MessageStatus.getInstance(context).saveMonitor(userId, notificationId, data);
        if (AppManager.getInstance().getActivityCount() > 0) {
            Activity activity = AppManager.getInstance().currentActivity();
            // When the monitor list is on screen, it reloads, drops the system notification and
            // marks all monitor messages read. The return skips the generic refresh below.
            if (activity instanceof MessageListActivity) {
                if (((MessageListActivity) activity).getMessageType() != null && ((MessageListActivity) activity).getMessageType().equals(MessageType.MONITOR)) {
                    Toast.makeText(activity, "刷新当前页面", Toast.LENGTH_SHORT).show();
                    JPushInterface.clearNotificationById(activity, notificationId);
                    ((MessageListActivity) activity).refresh();
                    MessageStatus.getInstance(context).markMonitorRead(userId);
                    return;
                }
            }
            // Otherwise the message centre or the main screen reloads to pick up the new message.
            if (activity instanceof MessageActivity) {
                ((MessageActivity) activity).refresh();
            } else if (activity instanceof MainActivity) {
                ((MainActivity) activity).refreshFragments();
            }
        }
    }

    /**
     * 处理系统消息：保存消息，App在前台的时候刷新页面
     */
    public final void refreshSystemMessages(Context context, JPushExtrasSystem data, int notificationId) {
        // Saved first, so the refresh below sees the new notice.
        long userId = ARouter.getInstance().navigation(IUserInfoProvider.class).getId();
        MessageStatus.getInstance(context).saveSystem(userId, notificationId, data);
        if (AppManager.getInstance().getActivityCount() > 0) {
            Activity activity = AppManager.getInstance().currentActivity();
            // When the system list is on screen, it reloads, drops the notification and marks all
            // system messages read. The return skips the generic refresh.
            if (activity instanceof MessageListActivity) {
                if (((MessageListActivity) activity).getMessageType() != null && ((MessageListActivity) activity).getMessageType().equals(MessageType.SYSTEM)) {
                    Toast.makeText(activity, "刷新当前页面", Toast.LENGTH_SHORT).show();
                    ((MessageListActivity) activity).refresh();
                    JPushInterface.clearNotificationById(activity, notificationId);
                    MessageStatus.getInstance(context).markSystemRead(userId);
                    return;
                }
            }
            if (activity instanceof MessageActivity) {
                ((MessageActivity) activity).refresh();
            } else if (activity instanceof MainActivity) {
                ((MainActivity) activity).refreshFragments();
            }
        }
    }

    /**
     * 刷新角标：只有不在前台时才刷新角标
     */
    public final void updateBadge(Context context) {
        // The empty branch leaves the badge untouched while the app is in the foreground.
        // Otherwise the badge is set to the current user's unread count.
        if (AppManager.getInstance().getActivityCount() > 0 && AppContentWrapper.getInstance().getActivityLifecycle().isForeground()) {
        } else {
            long userId = ARouter.getInstance().navigation(IUserInfoProvider.class).getId();
            ShortcutBadger.applyCount(context, MessageStatus.getInstance(context).getUnreadCount(userId));
        }
    }
}
