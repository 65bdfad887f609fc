/*
 * Opens a detail screen for one tax analysis of one company. newIntent packs the analysis type,
 * the company and a resolved page title into the extras. onCreate reads them back in
 * loadFromIntent, which sets the header title, asks buildFragmentArguments for a fragment and its
 * arguments, and adds that fragment into the content container. The chosen fragment is handed over
 * through the shared contentFragment field, so buildFragmentArguments must run before the null
 * check that guards the add. The back key and the header's left button both leave through
 * AppManager.back().
 */
package cn.daldavel.tower.sc.taxanalysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.enums.AnalysisHomeInfoType;
import cn.daldavel.tower.sc.models.enums.CompanyType;
import cn.daldavel.tower.sc.taxanalysis.fragment.TaxAnalysisFragment;

import java.io.Serializable;

public class AnalysisDetailActivity extends BaseActivity {
    CompanyInfo companyInfo;

    Fragment contentFragment;

    /**
     * 生成跳转Intent
     */
    public static Intent newIntent(Context context, AnalysisHomeInfoType typeEnum, CompanyInfo companyInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", typeEnum);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        // Every intent built here is tagged with REPORT_ANALYSIS as the company type, whatever
        // analysis type is passed.
        bundle.putSerializable("BUNDLE_KEY_COMPANY_TYPE", CompanyType.REPORT_ANALYSIS);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", context.getString(typeEnum.getStrResId()));
        Intent intent = new Intent(context, AnalysisDetailActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black);
        loadFromIntent(getIntent());
    }

    private void loadFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Without extras nothing is shown: no title and no fragment.
        if (bundle == null)
            return;
        setHeaderTitle(bundle.getString("BUNDLE_KEY_PAGE_TITLE"));
        companyInfo = bundle.getParcelable("BUNDLE_KEY_COMPANY_INFO");
        // The title is already set at this point, so a missing company leaves a titled but empty
        // screen.
        if (companyInfo == null)
            return;
        Serializable typeEnum = bundle.getSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE");
        if (typeEnum instanceof AnalysisHomeInfoType) {
            //生成Fragment
            Bundle fragmentBundle = buildFragmentArguments((AnalysisHomeInfoType) typeEnum);
            // contentFragment stays null for any type outside the three tax cases, and then
            // nothing is added.
            if (contentFragment != null && fragmentBundle != null) {
                contentFragment.setArguments(fragmentBundle);
                getSupportFragmentManager().beginTransaction().add(R.id.sub_view_content, contentFragment).commit();
            }
        }
    }


    /**
     * 根据枚举生成详情对应　Fragment的Bundle
     */
    private Bundle buildFragmentArguments(AnalysisHomeInfoType typeEnum) {
        // Runs for every type, including those that end up with no fragment.
        prepareContentView();
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", getString(typeEnum.getStrResId()));
        // Each case picks the same fragment class and differs only in the integer stored under the
        // detail-type key. In the intent that key holds the enum, but the fragment receives an int
        // (16, 17 or 18).
        switch (typeEnum) {
            case TAX_PROFIT:
                contentFragment = new TaxAnalysisFragment();
                bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 16);
                break;
            case TAX_OPERATION:
                contentFragment = new TaxAnalysisFragment();
                bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 17);
                break;
            case TAX_GROWING:
                contentFragment = new TaxAnalysisFragment();
                bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 18);
                break;
            default:
                break;
        }
        return bundle;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the superclass handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClickHeaderLeft(View v) {
        AppManager.getInstance().back();
    }
}
