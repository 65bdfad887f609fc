package com.dorlania.module_mine.messages;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_mine.R;
import com.dorlania.module_mine.bean.MessageType;
import com.dorlania.module_mine.bean.jpush.JPushExtrasMonitor;
import com.dorlania.module_mine.bean.jpush.JPushExtrasSystem;
import com.dorlania.module_mine.database.MessageStatus;

/**
 * Message centre: one row per message kind (mine, monitor alerts, system notices) with its unread
 * count from MessageStatus. A row opens MessageListActivity for that kind. The push receiver calls
 * refresh() when a message arrives while this screen is on top.
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);
        setContentView(R.layout.activity_message);
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        setTitleRes(R.string.menu_message);
        findViewById(R.id.btn_message_mine).setOnClickListener(this);
        findViewById(R.id.btn_message_monitor).setOnClickListener(this);
        findViewById(R.id.btn_message_system).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Rereads the unread counts and the latest monitor and system entries of the current user.
     */
    public void refresh() {
        long uid = ARouter.getInstance().navigation(IUserInfoProvider.class).getId();
        MessageStatus status = MessageStatus.getInstance(this);
        ((TextView) findViewById(R.id.txt_message_mine)).setText(rowTitle(R.string.message_mine, status.getUnreadMineCount(uid)));
        ((TextView) findViewById(R.id.txt_message_monitor)).setText(rowTitle(R.string.message_monitor_alert, status.getUnreadMonitorCount(uid)));
        ((TextView) findViewById(R.id.txt_message_system)).setText(rowTitle(R.string.message_system, status.getUnreadSystemCount(uid)));

        JPushExtrasMonitor monitor = status.getLatestMonitor(uid);
        ((TextView) findViewById(R.id.txt_message_monitor_latest)).setText(
                monitor == null ? getString(R.string.message_none) : getString(R.string.message_monitor_alert_title, monitor.getReceivedTime()));
        JPushExtrasSystem system = status.getLatestSystem(uid);
        ((TextView) findViewById(R.id.txt_message_system_latest)).setText(
                system == null ? getString(R.string.message_none) : getString(R.string.message_system_title, system.getVersion()));
    }

    private String rowTitle(int titleRes, int unread) {
        return unread > 0 ? getString(titleRes) + "（" + unread + "）" : getString(titleRes);
    }

    @Override
    public void onClick(View v) {
        MessageType type;
        if (v.getId() == R.id.btn_message_mine) {
            type = MessageType.MINE;
        } else if (v.getId() == R.id.btn_message_monitor) {
            type = MessageType.MONITOR;
        } else {
            type = MessageType.SYSTEM;
        }
        startActivity(MessageListActivity.createIntent(this, type));
    }

    @Override
    public void onClickHeaderLeft(View v) {
        super.onClickHeaderLeft(v);
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
