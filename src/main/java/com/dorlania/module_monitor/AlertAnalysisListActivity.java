/*
 * Hosts the monitoring-alert list for one company. createIntent packs the display type, the
 * company and a page title into extras. onCreate registers with AppManager, shows the back button
 * and calls loadFragment. loadFragment reads the title and company from the extras and places an
 * AlertAnalysisListFragment into sub_view_content. Both the header back button and the Back key
 * close the screen through AppManager.finishCurrentActivity. TalkingData page timing starts in
 * onResume and ends in onPause under the same page name.
 */
package com.dorlania.module_monitor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.CompanyType;

import com.tendcloud.tenddata.TCAgent;
import com.dorlania.module_monitor.enums.MonitorHomeInfoType;
import com.dorlania.module_monitor.fragment.alert.AlertAnalysisListFragment;

/**
 * 功能描述：监控预警列表
 */

public class AlertAnalysisListActivity extends BaseActivity {


    /**
     * The title is resolved from MONITOR_ALERT's string resource with the caller's context when
     * the intent is built, so the receiving screen does not look it up again.
     */
    public static Intent createIntent(Context context, CompanyInfo company) {
        Bundle data = new Bundle();
        data.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", MonitorHomeInfoType.MONITOR_ALERT);
        data.putParcelable("BUNDLE_KEY_COMPANY_INFO", company);
        data.putString("BUNDLE_KEY_PAGE_TITLE", context.getString(MonitorHomeInfoType.MONITOR_ALERT.getStrResId()));

        Intent intent = new Intent(context, AlertAnalysisListActivity.class);
        intent.putExtras(data);
        return intent;
    }

    @Override
    public void onClickHeaderLeft(View v) {
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with AppManager, whose finishCurrentActivity the back handlers below use to
        // close this screen.
        AppManager.getInstance().push(this);
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        loadFragment(getIntent());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the default handling does not finish the activity a
        // second time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 按下返回, 使用APPMANAGER
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 载入内容
     */
    public final void loadFragment(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Without extras, nothing is set; with extras but no company, only the title is applied
        // and no fragment is shown.
        if (bundle == null) return;

        String pageTitle = bundle.getString("BUNDLE_KEY_PAGE_TITLE");
        setPageTitle(pageTitle);

        CompanyInfo companyInfo = bundle.getParcelable("BUNDLE_KEY_COMPANY_INFO");

        if (companyInfo == null) return;

        Bundle fragmentBundle = new Bundle();
        // The fragment receives the company in MONITOR_MAIN mode, with the company name hidden and
        // the "more" option shown.
        fragmentBundle.putSerializable("BUNDLE_KEY_COMPANY_TYPE", CompanyType.MONITOR_MAIN);
        fragmentBundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        fragmentBundle.putBoolean("BUNDLE_KEY_IS_SHOW_COMPANY_NAME", false);
        fragmentBundle.putBoolean("BUNDLE_KEY_IS_SHOW_MORE", true);
        Fragment fragment = new AlertAnalysisListFragment();
        fragment.setArguments(fragmentBundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already in the container, so calling this again does not
        // stack fragments; commit is applied asynchronously.
        transaction.replace(R.id.sub_view_content, fragment);
        transaction.commit();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing opened in onResume; the page names must match for the pair to
        // count.
        TCAgent.onPageEnd(this, "监控预警");

    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "监控预警");

    }
}
