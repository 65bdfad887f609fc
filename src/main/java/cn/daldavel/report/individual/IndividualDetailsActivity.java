/*
 * Shows one of three company detail pages in a single host activity, picking which by an integer
 * type carried in the launch intent. The static factories build intents with that type, a credit
 * code and a page title; onCreate reads them back through loadFragment, which asks createFragment
 * for a new fragment and attaches it unless the container already holds one. Back presses and the
 * header back button both finish the page through AppManager, and onDestroy disposes every Rx
 * subscription kept in disposables.
 */
package cn.daldavel.report.individual;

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
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.report.R;
import cn.daldavel.report.individual.fragment.IndividualCorpAbnormalFragment;
import cn.daldavel.report.individual.fragment.IndividualCorpAlterChangeFragment;
import cn.daldavel.report.individual.fragment.IndividualCorpRegisterFragment;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class IndividualDetailsActivity extends BaseActivity {

    /**
     * Every subscription in this list is disposed in onDestroy, so work added here ends with the
     * activity.
     */
    public List<Disposable> disposables = new ArrayList<>();
    public FragmentManager fragmentManager;
    /**
     * Set by createFragment and then, in loadFragment, replaced by any fragment the
     * FragmentManager already holds in the content container.
     */
    public Fragment currentFragment;

    /**
     * The type 217 must match the case in createFragment, and the three keys are the ones
     * loadFragment reads back; the two other factories differ only in type and title.
     */
    public static Intent createCorpInfoIntent(Context context, String creditCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 217);
        bundle.putString("BUNDLE_KEY_CREDIT_CODE", creditCode);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", "\u5de5\u5546\u4fe1\u606f");
        Intent intent = new Intent(context, IndividualDetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent createCorpAlterChangeIntent(Context context, String creditCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 218);
        bundle.putString("BUNDLE_KEY_CREDIT_CODE", creditCode);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", "\u5de5\u5546\u53d8\u66f4");
        Intent intent = new Intent(context, IndividualDetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent createCorpAbnormalIntent(Context context, String creditCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 219);
        bundle.putString("BUNDLE_KEY_CREDIT_CODE", creditCode);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", "\u7ecf\u8425\u5f02\u5e38");
        Intent intent = new Intent(context, IndividualDetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with AppManager, so that the finishCurrentActivity calls below
        // can close it.
        AppManager.getInstance().push(this);
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        // Must be set before loadFragment, which uses it for both the restore lookup and the
        // transaction.
        fragmentManager = getSupportFragmentManager();
        loadFragment(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxUtils.disposeAll(disposables);
    }

    @Override
    public void onClickHeaderLeft(View v) {
        AppManager.getInstance().finishCurrentActivity();
    }

    /**
     * Back key is handled here and reported as consumed; every other key goes to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void loadFragment(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // With no extras at all nothing below runs, so the page keeps an empty content area
            // and no title.
            setPageTitle(bundle.getString("BUNDLE_KEY_PAGE_TITLE"));
            int type = bundle.getInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE");
            // createFragment runs even when the activity is recreated; if the container already
            // holds a restored fragment, that one wins and no transaction is made, so the page is
            // never added twice.
            createFragment(type, bundle);
            Fragment restored = fragmentManager.findFragmentById(getContentViewId());
            if (restored != null) {
                currentFragment = restored;
            } else if (currentFragment != null) {
                // The whole extras bundle, credit code included, becomes the fragment's arguments.
                currentFragment.setArguments(bundle);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(getContentViewId(), currentFragment);
                transaction.commit();
            }
        }
    }

    /**
     * Works by side effect: sets currentFragment for types 217 to 219 and returns the given bundle
     * unchanged, while any other type leaves the field untouched.
     */
    public final Bundle createFragment(int type, Bundle bundle) {

        switch (type) {
            case 217:
                // 工商信息
                currentFragment = new IndividualCorpRegisterFragment();
                break;

            case 218:
                // 工商变更记录
                currentFragment = new IndividualCorpAlterChangeFragment();
                break;

            case 219:
                // 经营异常
                currentFragment = new IndividualCorpAbnormalFragment();
                break;

            default:
                break;
        }

        return bundle;
    }
}
