/*
 * Screen that shows either the phone-binding or the phone-unbinding fragment, chosen by an int
 * read from the launching intent's extras. The two static factories build those intents. onCreate
 * reads the type, registers the activity with AppManager, and passes the type and the whole extras
 * bundle to showFragment, which sets the title and installs the fragment.
 */
package com.dorlania.module_mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;

import com.dorlania.module_mine.R;
import com.dorlania.module_mine.fragment.BindPhoneFragment;
import com.dorlania.module_mine.fragment.UnbindFragment;

public class PhoneActivity extends BaseActivity {

    public static Intent newUnbindIntent(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_DISPLAY_DETAIL_TYPE, DISPLAY_TYPE_UNBIND);
        Intent intent = new Intent(context, PhoneActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent newBindIntent(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_DISPLAY_DETAIL_TYPE, DISPLAY_TYPE_BIND);
        Intent intent = new Intent(context, PhoneActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Defaults to 0, which matches neither display type, so showFragment installs no fragment and
     * sets no title when the intent carries no type.
     */
    public int detailType = 0x00;
    public static final String BUNDLE_KEY_DISPLAY_DETAIL_TYPE = "BUNDLE_KEY_DISPLAY_DETAIL_TYPE";
    public static final int DISPLAY_TYPE_BIND = 0x02;
    public static final int DISPLAY_TYPE_UNBIND = 0x04;

    @Override
    public void onClickHeaderLeft(View v) {
        super.onClickHeaderLeft(v);
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);
        // Bundle.getInt returns 0 for a missing key, so extras without the type leave detailType
        // at 0, just as missing extras do.
        if (getIntent() != null && getIntent().getExtras() != null) {
            detailType =  getIntent().getExtras().getInt(BUNDLE_KEY_DISPLAY_DETAIL_TYPE);
        }
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        showFragment(detailType, getIntent().getExtras());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
        }
        // Unlike the expense screens, the back key is not consumed here: after AppManager closes
        // the activity, the event still reaches the default handler.
        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings("ConstantConditions")
    public final void showFragment(int type, Bundle bundle) {
        Fragment targetFragment = null;
        // Example: an intent from newBindIntent carries 0x02, which hits DISPLAY_TYPE_BIND and
        // installs BindPhoneFragment under the binding title; any other value leaves
        // targetFragment null.
        switch (type) {
            case DISPLAY_TYPE_BIND:
                setPageTitle("绑定手机号");
                targetFragment = new BindPhoneFragment();
                break;
            case DISPLAY_TYPE_UNBIND:
                setPageTitle("解绑手机号");
                targetFragment = new UnbindFragment();
                break;
        }

        if (targetFragment != null) {
            // The fragment receives the same extras bundle, including the display-type key.
            targetFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(getContentViewId(), targetFragment);
            transaction.commit();
        }
    }
}
