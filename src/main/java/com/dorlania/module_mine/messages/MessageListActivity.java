package com.dorlania.module_mine.messages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.base.BaseListFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_mine.R;
import com.dorlania.module_mine.bean.MessageType;
import com.dorlania.module_mine.database.MessageStatus;
import com.dorlania.module_mine.messages.fragment.AlertMessageFragment;
import com.dorlania.module_mine.messages.fragment.MineMessageListFragment;
import com.dorlania.module_mine.messages.fragment.SystemMessageFragment;

/**
 * One kind of message, chosen by the MessageType extra: the server's messages (MINE), the stored
 * monitor alerts (MONITOR) or the stored system notices (SYSTEM). Opening it marks that kind read.
 */
public class MessageListActivity extends BaseActivity {

    public static final String BUNDLE_KEY_MESSAGE_TYPE = "BUNDLE_KEY_MESSAGE_TYPE";

    private MessageType messageType;
    private BaseListFragment<?> fragment;

    public static Bundle createBundle(MessageType type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_MESSAGE_TYPE, type);
        return bundle;
    }

    public static Bundle createMonitorBundle() {
        return createBundle(MessageType.MONITOR);
    }

    public static Bundle createSystemBundle() {
        return createBundle(MessageType.SYSTEM);
    }

    public static Intent createIntent(Context context, MessageType type) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtras(createBundle(type));
        return intent;
    }

    public static Intent createMonitorIntent(Context context) {
        return createIntent(context, MessageType.MONITOR);
    }

    public static Intent createSystemIntent(Context context) {
        return createIntent(context, MessageType.SYSTEM);
    }

    public MessageType getMessageType() {
        return messageType;
    }

    /**
     * Reloads the list, as when a push message of this kind arrives.
     */
    public void refresh() {
        if (fragment != null) {
            fragment.refreshData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        Bundle extras = getIntent().getExtras();
        messageType = extras == null ? null : (MessageType) extras.getSerializable(BUNDLE_KEY_MESSAGE_TYPE);
        if (messageType == null) {
            messageType = MessageType.MINE;
        }
        switch (messageType) {
            case MONITOR:
                setTitleRes(R.string.message_monitor_alert);
                fragment = new AlertMessageFragment();
                break;
            case SYSTEM:
                setTitleRes(R.string.message_system);
                fragment = new SystemMessageFragment();
                break;
            default:
                setTitleRes(R.string.message_mine);
                fragment = new MineMessageListFragment();
                break;
        }
        getSupportFragmentManager().beginTransaction().replace(getContentViewId(), fragment).commit();
        long uid = ARouter.getInstance().navigation(IUserInfoProvider.class).getId();
        MessageStatus.getInstance(this).markRead(uid, messageType);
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
