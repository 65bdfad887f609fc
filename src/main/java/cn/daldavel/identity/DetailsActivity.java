/*
 * Hosts a list-style detail page chosen by an integer display type carried in the intent.
 * newIntent sets a fixed title and type 225. onCreate registers the activity with AppManager,
 * shows a gray back button and calls showDetail. showDetail sets a one- or two-line header title,
 * asks prepareFragment for the fragment and adds it to the content container unless one was
 * restored. currentFragment is shared between those methods and onKeyDown, which uses it to step
 * back inside a web page before closing.
 */
package cn.daldavel.identity;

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

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.fragment.WebsiteDetailFragment;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.identity.fragment.IdCheckHistoryListFragment;

public class DetailsActivity extends BaseActivity {

    public FragmentManager fragmentManager;
    /**
     * Set by prepareFragment, or replaced by a restored fragment in showDetail; stays null for
     * unknown display types.
     */
    public Fragment currentFragment;

    public static Intent newIntent(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", "历史");
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 225);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    public final void showDetail(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        String title = bundle.getString("BUNDLE_KEY_PAGE_TITLE");
        String subTitle = bundle.getString("BUNDLE_KEY_PAGE_SUB_TITLE");

        // A non-blank subtitle swaps in an inflated two-line title view. Otherwise only a
        // non-empty title is applied, so a missing title leaves the header title as it was.
        if (!StringUtils.isBlank(subTitle)) {
            View headerTitle = LayoutInflater.from(this).inflate(R.layout.include_detail_title, pageHeader, false);
            TextView txtTitleTop = (TextView) headerTitle.findViewById(R.id.txt_title_top);
            TextView txtTitleBottom = (TextView) headerTitle.findViewById(R.id.txt_title_bottom);
            txtTitleTop.setText(title);
            txtTitleBottom.setText(subTitle);
            computeHeaderOffset(headerTitle, false);
        } else {
            if (title != null && !title.isEmpty()) {
                setPageTitle(title);
            }
        }

        bundle = prepareFragment(bundle.getInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE"), bundle);
        // A fragment already in the container means the activity was recreated. It is kept and the
        // one prepareFragment just built is dropped, so no second copy is added.
        Fragment restoredFragment = fragmentManager.findFragmentById(getContentViewId());
        if (restoredFragment != null) {
            currentFragment = restoredFragment;
        } else if (currentFragment != null) {
            currentFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(getContentViewId(), currentFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onClickHeaderLeft(View view) {
        closeDetail();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);
        fragmentManager = getSupportFragmentManager();
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        showDetail(getIntent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first walks a WebsiteDetailFragment's page history; the activity closes only
            // when the web view cannot go back.
            if (currentFragment instanceof WebsiteDetailFragment) {
                WebView webView =
                        ((WebsiteDetailFragment) currentFragment).getWebView();
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }
            closeDetail();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns args unchanged; its only effect is assigning currentFragment, which happens for 225
     * alone.
     */
    public final Bundle prepareFragment(int displayType, Bundle args) {

        switch (displayType) {
            case 225:
                currentFragment = new IdCheckHistoryListFragment();
                break;
            default:
                break;
        }
        return args;
    }

    public final void closeDetail() {
        AppManager.getInstance().finishCurrentActivity();
    }


}
