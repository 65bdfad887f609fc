/*
 * Shows an explanatory detail page ("说明详情") that hosts InfoIllustrationFragment. createIntent
 * always writes detail type 227, the only value selectFragment maps to a fragment, and stores the
 * caller's type and isHost flag under their own keys. initFromIntent passes the whole intent
 * bundle on as the fragment's arguments, so the fragment reads those values itself. onCreate must
 * set fragmentManager before initFromIntent uses it.
 */
package com.dorlania.module_analysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;

import com.dorlania.module_analysis.fragment.InfoIllustrationFragment;

public class DetailsActivity extends BaseActivity {
    public FragmentManager fragmentManager;
    public Fragment fragment;

    public static Intent createIntent(Context context, boolean isHost, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", "说明详情");
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 227);
        bundle.putInt("BUNDLE_KEY_DISPLAY_TYPE_ANALYSIS_DETAIL",type);
        bundle.putBoolean("BUNDLE_KEY_SHOW_TAC_INFO", isHost);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    public final void initFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) return;

        String title = bundle.getString("BUNDLE_KEY_PAGE_TITLE");
        if (title != null && !title.isEmpty()) setPageTitle(title);
        // A missing key reads as 0, which selectFragment does not map, so no fragment is shown.
        int type = bundle.getInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE");
        // Returns the same bundle it is given. Only the fragment field changes.
        bundle = selectFragment(type, bundle);

        if (fragment == null || bundle == null) return;

        fragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment replaces whatever is in the base activity's content view.
        transaction.replace(getContentViewId(), fragment);
        transaction.commit();
    }

    public final Bundle selectFragment(int type, Bundle bundle) {
        switch (type) {

            case 227:
                fragment = new InfoIllustrationFragment();
                break;
        }
        return bundle;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent,requestCode);
    }

    @Override
    public void onClickHeaderLeft(View v) {
        exitPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);

        // This must come before initFromIntent, which begins a transaction on this manager.
        fragmentManager = getSupportFragmentManager();

        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        initFromIntent(getIntent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared by the back key and the header's left button, so both close the page the same way
     * through AppManager.
     */
    public final void exitPage() {
        AppManager.getInstance().finishCurrentActivity();
    }

}
