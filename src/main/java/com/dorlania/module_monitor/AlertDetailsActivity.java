/*
 * Shows the detail page of one alert rule and is reachable through the ARouter path given below.
 * buildArguments produces the extras a caller attaches. loadFragment asks
 * AlertAnalysisDetailHelper for a fragment suited to the rule id and its system-rule flag. It
 * passes that fragment the whole extras bundle and places it in the container given by
 * getContentViewId. As in the list screen, both back paths close the activity through AppManager.
 */
package com.dorlania.module_monitor;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.CompanyInfo;

/**
 * 功能:内容页面
 */

@Route(path = "/monitor/AlertDetailsActivity")
public class AlertDetailsActivity extends BaseActivity {


    /**
     * The title is always "预警详情"; rule name, description and company travel alongside, so the
     * detail fragment can read them from its arguments.
     */
    public static Bundle buildArguments(CompanyInfo company, long ruleId, String ruleName, String ruleDesc, boolean isSystemRule) {
        Bundle arguments = new Bundle();
        arguments.putString("BUNDLE_KEY_PAGE_TITLE", "预警详情");
        arguments.putLong("BUNDLE_KEY_RULE_ID", ruleId);
        arguments.putParcelable("BUNDLE_KEY_COMPANY_INFO", company);
        arguments.putString("BUNDLE_KEY_RULE_NAME", ruleName);
        arguments.putString("BUNDLE_KEY_RULE_DESC", ruleDesc);
        arguments.putBoolean("BUNDLE_KEY_IS_SYSTEM_RULE", isSystemRule);

        return arguments;
    }

    /**
     * Assigned in onCreate before loadFragment runs, because loadFragment uses it to start its
     * transaction.
     */
    public FragmentManager fragmentManager;
    /**
     * Holds the fragment last placed by loadFragment, or null if the helper returned none.
     */
    public Fragment currentFragment;

    @Override
    public void onClickHeaderLeft(View v) {
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);
        fragmentManager = getSupportFragmentManager();
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);

        loadFragment(getIntent());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 按下返回, 使用APPMANAGER
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * 载入内容
     */
    public final void loadFragment(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) return;

        String pageTitle = extras.getString("BUNDLE_KEY_PAGE_TITLE");
        // A missing or empty title leaves the current header title unchanged.
        if (pageTitle != null && !pageTitle.isEmpty()) setPageTitle(pageTitle);

        // A missing rule id reads as 0 and a missing system flag as false; the helper then decides
        // which fragment fits.
        long ruleId = extras.getLong("BUNDLE_KEY_RULE_ID");
        boolean isSystemRule = extras.getBoolean("BUNDLE_KEY_IS_SYSTEM_RULE");

        currentFragment = AlertAnalysisDetailHelper.INSTANCE.createRuleFragment(ruleId, isSystemRule);
        // When the helper returns null, the content area stays empty.
        if (currentFragment != null) {
            // The whole extras bundle becomes the fragment's arguments, so it also receives the
            // company, rule name and description.
            currentFragment.setArguments(extras);
            FragmentTransaction transaction=fragmentManager.beginTransaction();
            transaction.replace(getContentViewId(), currentFragment);
            transaction.commit();
        }
    }

}
