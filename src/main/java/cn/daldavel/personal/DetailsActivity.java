/*
 * Hosts one of three person-check detail pages, chosen by an integer type carried in the intent
 * extras. Each static factory puts a page title and a type, and two of them also add the data
 * their page needs. onCreate passes the intent to handleIntent, which sets the header title and
 * lets selectFragment create the matching fragment. It then adds that fragment to the content view
 * with the whole extras bundle as its arguments. Back closes the activity through AppManager,
 * unless the shown fragment holds a WebView that can go back.
 */
package cn.daldavel.personal;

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
import cn.daldavel.personal.bean.res.PersonalCheckDetail;
import cn.daldavel.personal.fragment.DishonestDetailFragment;
import cn.daldavel.personal.fragment.PersonalCheckDetailFragment;
import cn.daldavel.personal.fragment.PersonalCheckHistoryFragment;

public class DetailsActivity extends BaseActivity {

    public FragmentManager fragmentManager;
    /**
     * The fragment shown in the content view; it stays null when the type matches no case.
     */
    public Fragment currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered with AppManager so finishPage can close it with finishCurrentActivity.
        AppManager.getInstance().push(this);

        fragmentManager = getSupportFragmentManager();

        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        handleIntent(getIntent());
    }

    @Override
    public void onClickHeaderLeft(View v) {
        finishPage();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A website detail page first steps back through its WebView history. Only when the
            // WebView cannot go back does the key close the page.
            if (currentFragment instanceof WebsiteDetailFragment) {
                WebView webView = ((WebsiteDetailFragment) currentFragment).getWebView();
                if(webView != null && webView.canGoBack()){
                    webView.goBack();
                    return true;
                }
            }
            finishPage();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * With no extras nothing is set up: no title and no fragment.
     */
    public final void handleIntent(Intent intent) {
        Bundle input = intent.getExtras();
        if (input != null) {
            String title = input.getString("BUNDLE_KEY_PAGE_TITLE");
            String subTitle = input.getString("BUNDLE_KEY_PAGE_SUB_TITLE");
            // A non-blank sub title switches to a two-line header inflated from
            // include_detail_title. None of the factories in this class set one, so their intents
            // take the plain title branch.
            if (!StringUtils.isBlank(subTitle)) {
                View titleView = LayoutInflater.from(this).inflate(R.layout.include_detail_title, pageHeader, false);
                TextView txtMainTitle = titleView.findViewById(R.id.txt_title_top);
                TextView txtSubTitle = titleView.findViewById(R.id.txt_title_bottom);
                txtMainTitle.setText(title);
                txtSubTitle.setText(subTitle);
                computeHeaderOffset(titleView, false);
            } else if (title != null && !title.isEmpty()) {
                setPageTitle(title);
            }
            // A missing type reads as 0, which matches no case, so currentFragment stays null and
            // the content stays empty.
            selectFragment(input.getInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE"), input);
            if (currentFragment != null) {
                // If a fragment already sits in the container, as after the activity is recreated,
                // it is reused and the new instance is dropped, so the page is not added twice.
                Fragment restored = fragmentManager.findFragmentById(getContentViewId());
                if (restored != null) {
                    currentFragment = restored;
                } else {
                    // The fragment receives the full extras bundle, so the check ID or the
                    // dishonesty item reaches it through its arguments.
                    currentFragment.setArguments(input);
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(getContentViewId(), currentFragment);
                    fragmentTransaction.commit();
                }
            }
        }
    }

    /**
     * The numbers match the factories: 222 comes from newPersonalCheckIntent, 223 from
     * newDishonestyIntent and 224 from newHistoryIntent. Any other value leaves currentFragment as
     * it was. The bundle is returned unchanged.
     */
    public final Bundle selectFragment(int key, Bundle bundle) {
        switch (key) {
            case 224:
                currentFragment = new PersonalCheckHistoryFragment();
                break;
            case 222:
                currentFragment = new PersonalCheckDetailFragment();
                break;
            case 223:
                currentFragment = new DishonestDetailFragment();
                break;
        }
        return bundle;
    }

    public final void finishPage() {
        AppManager.getInstance().finishCurrentActivity();
    }

    public static Intent newPersonalCheckIntent(Context context, long queryId) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", "详情");
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 222);
        // queryId is stored under the personal check ID key and reaches the detail fragment
        // through its arguments.
        bundle.putLong("BUNDLE_KEY_PERSONAL_CHECK_ID", queryId);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent newHistoryIntent(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", "历史");
        // Carries no extra data, only the title and type 224.
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 224);

        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent newDishonestyIntent(Context context, PersonalCheckDetail.DishonestyResponsesBean dishonest) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", "失信被执行人详情");
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 223);
        // The dishonesty item goes in as a Parcelable under the detail value key, next to type
        // 223.
        bundle.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", dishonest);

        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }
}
