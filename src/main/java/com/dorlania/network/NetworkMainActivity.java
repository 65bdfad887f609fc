/*
 * Hosts the relationship-chart browsing history screen. onCreate registers the activity with
 * AppManager, sets the NETWORK title with back and search header icons, and places a
 * NetworkHistoryFragment in the content container. The header back button and the hardware back
 * key both close the activity through AppManager. The search button logs an analytics event before
 * opening search scoped to NETWORK.
 */
package com.dorlania.network;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.utils.UiHelper;

import com.tendcloud.tenddata.TCAgent;
import com.dorlania.network.fragment.NetworkHistoryFragment;

@Route(path = "/networkChart/NetworkMainActivity")
public class NetworkMainActivity extends BaseActivity {

    @Override
    public void onClickHeaderLeft(View v) {
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onClickHeaderRight(View v) {
        TCAgent.onEvent(this, getString(HomeApplicationItem.NETWORK.getResTypeName()), "搜索");
        UiHelper.navigateSearch(PermissionEnum.NETWORK);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppManager.getInstance().push(this);

        setTitleRes(PermissionEnum.NETWORK.getResTypeName());
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        pageHeader.setRightButtonVisible(R.mipmap.btn_search_gray);

        // replace is used instead of add, so a recreated activity swaps out any restored fragment
        // in the container instead of stacking a second history list on it.
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(getContentViewId(), new NetworkHistoryFragment());
        trans.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the default back handling does not also run;
        // every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
