/*
 * Opens a tax analysis detail page for one company and one AnalysisHomeInfoType. createIntent
 * packs the type, the company and a title from the type's string resource into the intent.
 * onCreate registers the activity with AppManager and hands the intent to initFromIntent, which
 * builds a fresh argument bundle through buildFragmentBundle and puts the chosen fragment into
 * R.id.sub_view_content. The same key, BUNDLE_KEY_DISPLAY_DETAIL_TYPE, carries the enum in the
 * intent but an int code in the fragment's arguments.
 */
package com.dorlania.module_analysis;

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

import com.dorlania.module_analysis.bean.AnalysisHomeInfoType;
import com.dorlania.module_analysis.fragment.TaxAnalysisDetailListFragment;

import java.io.Serializable;

public class AnalysisDetailActivity extends BaseActivity {
    /**
     * Set only by buildFragmentBundle. It stays null when the type matches none of its cases, and
     * then initFromIntent shows no fragment.
     */
    public Fragment currentFragment;
    public CompanyInfo companyInfo;

    public static Intent createIntent(Context context, AnalysisHomeInfoType displayType, CompanyInfo companyInfo) {
        Bundle bundle = new Bundle();

        bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", displayType);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putSerializable("BUNDLE_KEY_COMPANY_TYPE", CompanyType.REPORT_ANALYSIS);
        // The title is resolved here with the caller's context, so displayType must not be null.
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", context.getString(displayType.getStrResId()));

        Intent intent = new Intent(context, AnalysisDetailActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

    @Override
    public void onClickHeaderLeft(View v) {
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);

        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        initFromIntent(getIntent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key and the header's left button both close the page through AppManager instead
        // of the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public final Bundle buildFragmentBundle(AnalysisHomeInfoType homeInfoType) {

        hideTitle();

        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", getString(homeInfoType.getStrResId()));

        // Example: TAX_OPERATION gives a TaxAnalysisDetailListFragment with code 17. Any other
        // enum value leaves currentFragment unchanged, but the bundle is still returned.
        switch (homeInfoType) {
            case TAX_PROFIT:
                currentFragment = new TaxAnalysisDetailListFragment();
                bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 16);
                break;
            case TAX_OPERATION:
                currentFragment = new TaxAnalysisDetailListFragment();
                bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 17);
                break;
            case TAX_GROWING:
                currentFragment = new TaxAnalysisDetailListFragment();
                bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 18);
                break;
        }

        return bundle;
    }

    public final void initFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) return;

        String title = bundle.getString("BUNDLE_KEY_PAGE_TITLE");
        setPageTitle(title);

        //公司数据
        companyInfo = bundle.getParcelable("BUNDLE_KEY_COMPANY_INFO");
        // Without a company no fragment is added, though the page title has already been set
        // above.
        if (companyInfo == null) return;

        //类型
        Serializable type = bundle.getSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE");
        // The instanceof test also rejects a missing value, so the switch in buildFragmentBundle
        // never sees null.
        if (type instanceof AnalysisHomeInfoType) {
            bundle = buildFragmentBundle((AnalysisHomeInfoType) type);

            if (currentFragment == null || bundle == null) {
                return;
            }

            currentFragment.setArguments(bundle);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.sub_view_content, currentFragment);
            // The transaction runs during onCreate, before the activity's state is saved.
            ft.commit();
        }
    }

}
