/*
 * Hosts a single detail fragment chosen by a display type carried in the launching intent.
 * createIntent packs a page title, the type 234 and a CompanyInfo into the extras. onCreate stores
 * the fragment manager and then calls initFromIntent. initFromIntent sets the title, lets
 * createFragment pick the fragment and replaces the content view with it, passing the whole extras
 * bundle as its arguments. Both the header back button and the hardware back key close the
 * activity through AppManager instead of the default back handling.
 */
package com.dorlania.tax_check;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.CompanyInfo;

import com.dorlania.tax_check.fragment.TaxCheckDetailListFragment;

public class DetailsActivity extends BaseActivity {


    /**
     * Assigned in onCreate before initFromIntent runs, because initFromIntent begins its
     * transaction on it.
     */
    public FragmentManager fragmentManager;
    /**
     * Set by createFragment. It stays null for any display type other than 234, and then
     * initFromIntent stops before starting any transaction.
     */
    public Fragment fragment;

    @Override
    public void startActivityForResult(Intent intent, int requestCode){
        super.startActivityForResult(intent, requestCode);
    }

    public static Intent createIntent(Context context, CompanyInfo companyInfo) {
        Bundle intentBundle = new Bundle();
        intentBundle.putString("BUNDLE_KEY_PAGE_TITLE", context.getResources().getString(R.string.tax_check_history));
        intentBundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 234);
        intentBundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(intentBundle);
        return intent;
    }

    public final void initFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        String pageTitle = bundle.getString("BUNDLE_KEY_PAGE_TITLE");
        if (!TextUtils.isEmpty(pageTitle)) setPageTitle(pageTitle);
        bundle = createFragment(bundle.getInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE"), bundle);
        if (fragment == null) {
            return;
        }
        // The fragment receives the full extras bundle, so the company info stored under
        // BUNDLE_KEY_COMPANY_INFO reaches it as an argument.
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(getContentViewId(), fragment);
        fragmentTransaction.commit();
    }

    public final Bundle createFragment(int displayType, Bundle bundle) {
        switch (displayType) {
            // 纳税核验历史列表
            case 234:
                fragment = new TaxCheckDetailListFragment();
                break;
        }
        return bundle;
    }

    @Override
    public void onClickHeaderLeft(View v) {
       closeActivity();
    }
    public final void closeActivity() {
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);
        fragmentManager = getSupportFragmentManager();

        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);

        initFromIntent(getIntent());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            // Back is consumed here so the activity is finished through AppManager; other keys
            // fall through to the default handling.
            case KeyEvent.KEYCODE_BACK:
                closeActivity();
                return true;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

}
