/*
 * Single host screen that shows one detail fragment chosen by an int type read from the Intent
 * extras. The static factories build those extras: a list of DetailBean items (type 249) or a web
 * address (type 221). onCreate registers the activity with AppManager, caches the fragment manager
 * and calls loadExtras, which sets the page title, asks selectFragment for a fragment and adds it
 * with the same extras as its arguments. Back first walks back through a web page's history, then
 * finishes the activity through AppManager.
 */
package cn.daldavel.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.daldavel.core.IProvider.IDetailProvider;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.core.fragment.WebsiteDetailFragment;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.report.fragment.NormalListDetailFragment;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class DetailsActivity extends BaseActivity {
    /**
     * Holds the fragment being shown, either created in selectFragment or found already restored
     * in the container.
     */
    public Fragment fragment;
    public FragmentManager fragmentManager;

    public static Intent createDetailListIntent(Context context, ArrayList<DetailBean> details, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 249);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", title);
        bundle.putParcelableArrayList("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", details);

        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent createWebsiteIntent(Context context, String website) {
        // Without a title the page header reads "详情".
        return createWebsiteIntentWithTitle(context, website, "详情");
    }

    public static Intent createWebsiteIntentWithTitle(Context context, String website, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 221);
        bundle.putString("BUNDLE_KEY_ORIGINAL_WEBSITE", website);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", title);

        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Needs fragmentManager set first, which is why onCreate assigns it before calling here.
     */
    public final void loadExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String title = extras.getString("BUNDLE_KEY_PAGE_TITLE");
            String subTitle = extras.getString("BUNDLE_KEY_PAGE_SUB_TITLE");
            // Neither factory here puts a subtitle, so their intents take the plain-title branch;
            // a non-blank subtitle instead builds a two-line header view.
            if (!StringUtils.isBlank(subTitle)) {
                View view = LayoutInflater.from(this).inflate(R.layout.include_detail_title, pageHeader, false);
                TextView txtTitle = view.findViewById(R.id.txt_title_top);
                TextView txtSubTitle = view.findViewById(R.id.txt_title_bottom);
                txtTitle.setText(title);
                txtSubTitle.setText(subTitle);
                computeHeaderOffset(view, false);
            } else if (title != null && !title.isEmpty()) {
                setPageTitle(title);
            }

            // A missing type reads as 0, which matches no case in selectFragment and leaves
            // fragment unset, so nothing is added.
            int detailType = extras.getInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE");
            extras = selectFragment(detailType, extras);

            // After a recreation the fragment manager has already restored the old fragment into
            // the container; reusing it avoids stacking a second copy, and the one just made in
            // selectFragment is dropped.
            Fragment restored = fragmentManager.findFragmentById(getContentViewId());
            if (restored != null) {
                fragment = restored;
            } else if (fragment != null) {
                fragment.setArguments(extras);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(getContentViewId(), fragment);
                transaction.commit();
            }
        }
    }

    /**
     * left header button click
     */
    @Override
    public void onClickHeaderLeft(View view) {
        exitPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is pushed onto AppManager so exitPage can later finish it through
        // finishCurrentActivity.
        AppManager.getInstance().push(this);

        fragmentManager = getSupportFragmentManager();
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        loadExtras(getIntent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A web page consumes Back while its WebView has history; only then does Back leave
            // the screen.
            if (fragment instanceof WebsiteDetailFragment) {
                WebView webView = ((WebsiteDetailFragment) fragment).getWebView();
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }
            exitPage();
            // Returning true stops the default Back handling, since exitPage has already finished
            // the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    // 215/221: web page, 241: fragment routed through IDetailProvider, 249: plain list
    public final Bundle selectFragment(int type, Bundle extras) {
        // An unknown type leaves fragment as it was; the extras are returned unchanged in every
        // case.
        switch (type) {
            case 221:
            case 215: {
                fragment = new WebsiteDetailFragment();
                break;
            }
            case 249: {
                fragment = new NormalListDetailFragment();
                break;
            }
            case 241: {
                // Type 241 looks up the IDetailProvider service through ARouter, reads a route
                // path from it, and builds the fragment registered at that path.
                String providerPath = ARouter.getInstance().navigation(IDetailProvider.class).getNewsDetailPath();
                fragment = (Fragment) ARouter.getInstance().build(providerPath).navigation();
                break;
            }
            default:
                break;
        }

        return extras;
    }

    public final void exitPage() {
        AppManager.getInstance().finishCurrentActivity();
    }
}
