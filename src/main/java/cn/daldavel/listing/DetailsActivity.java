/*
 * Generic detail screen that hosts one Fragment, chosen by an int type code carried in the
 * launching Intent's extras; createIntent builds that Intent with code 221, a web address and a
 * title. onCreate registers the activity with AppManager, takes the support FragmentManager and
 * then runs setupFromIntent. That method sets the header title, lets createDetailFragment pick a
 * fragment into currentFragment, and adds it with the whole extras Bundle as arguments unless one
 * is already restored in the content container. The back key first walks back through a
 * WebsiteDetailFragment's WebView history and only then closes the page through AppManager.
 */
package cn.daldavel.listing;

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

/**
 * 整个应用的通用详情界面。
 * 通过 {@link #createIntent(Context, String, String)} 构造跳转的 Intent。
 */
public class DetailsActivity extends BaseActivity {

    /**
     * Intent Bundle 所期望显示的页面类型
     * value: int 值
     * <p/>
     * <strong>**注意事项**</strong>
     * <p/>
     * <p/>
     * Fragment 由 DetailsActivity 生成后，DetailsActivity 自动把 Extras Bundle
     * 传递给生成的 {@link Fragment} 中。所以每一个 Fragment 实现时，都需要一并把需要的参数
     * 在此列出
     */
    protected static final String BUNDLE_KEY_DISPLAY_DETAIL_TYPE = "BUNDLE_KEY_DISPLAY_DETAIL_TYPE";

    /**
     * Set by createDetailFragment, replaced by a restored fragment in setupFromIntent, and read in
     * onKeyDown; it stays null when the type code matches nothing.
     */
    public Fragment currentFragment;// 当前显示的页面
    /**
     * Assigned in onCreate before setupFromIntent runs, because that method reads it.
     */
    public FragmentManager fragmentManager;


    /**
     * 附加参数之一，详情页面原始地址
     */
    private static final String BUNDLE_KEY_ORIGINAL_WEBSITE = "BUNDLE_KEY_ORIGINAL_WEBSITE";

    private static final String BUNDLE_KEY_PAGE_TITLE = "BUNDLE_KEY_PAGE_TITLE";
    /**
     * createIntent never sets this key, so on that path the subtitle is null and setupFromIntent
     * shows only the single title.
     */
    private static final String BUNDLE_KEY_PAGE_SUB_TITLE = "BUNDLE_KEY_PAGE_SUB_TITLE";
    /**
     * 生成一个跳转到本页面的 Intent
     *
     * @param context           上下文实例
     * @param originWebsite     原始地址
     * @param title             页面大标题
     * @return 生成好的 Intent，直接调用 startActivity() 即可
     */
    public static Intent createIntent(
            Context context,
            String originWebsite,
            String title) {

        Bundle bundle = new Bundle();
        // 221：网页详情页面
        bundle.putInt(BUNDLE_KEY_DISPLAY_DETAIL_TYPE, 221);
        // A null address is stored as null; nothing here checks it.
        bundle.putString(BUNDLE_KEY_ORIGINAL_WEBSITE, originWebsite);
        bundle.putString(BUNDLE_KEY_PAGE_TITLE, title);
        Intent info = new Intent(context, DetailsActivity.class);
        info.putExtras(bundle);
        return info;
    }


    @Override
    public void onClickHeaderLeft(View v) {
        // The header's left button ends the page by the same route the back key takes once web
        // history is exhausted.
        finishPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager first; finishPage later closes the page through AppManager
        // rather than calling finish() directly.
        AppManager.getInstance().push(this);

        // Must be set before setupFromIntent, which uses it to look up and add fragments.
        this.fragmentManager = getSupportFragmentManager();

        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);

        // 初始化
        setupFromIntent(getIntent());
    }

    /**
     * <strong>创建 Intent 时，参照 {@link #createIntent(Context, String, String)} 中的描述</strong>
     * <br />
     * 从 Intent 中获取必要的参数，包括：
     * <br />
     * - 页面大标题
     *
     * - 页面小标题
     * - 要显示的详情界面的 Fragment 的类型
     * - 决定该 Fragment 所需的参数
     * <br />
     * 成功获取后，开始着手构建详情页面
     *
     * @param intent the Intent performing this activity
     */
    public final void setupFromIntent(Intent intent) {
        // 首次初始化
        Bundle bundle = intent.getExtras();
        // With no extras nothing is built, neither title nor fragment, so the content area stays
        // empty.
        if (bundle != null) {

            String pageTitle = bundle.getString(BUNDLE_KEY_PAGE_TITLE);
            String pageSubTitle = bundle.getString(BUNDLE_KEY_PAGE_SUB_TITLE);

            // A non-blank subtitle switches to the two-line custom title view. Otherwise a
            // non-empty title goes to setPageTitle, and with neither the header keeps its default.
            if (!StringUtils.isBlank(pageSubTitle)) {
                // Inflated against pageHeader with attachToRoot false, so it gets the header's
                // layout params without being added here.
                View title = LayoutInflater.from(this).inflate(
                        R.layout.include_detail_title, pageHeader,
                        false);


                TextView txtTitleTop = (TextView) title.findViewById(R.id.txt_title_top);
                TextView txtTitleBottom = (TextView) title.findViewById(R.id.txt_title_bottom);
                txtTitleTop.setText(pageTitle);
                txtTitleBottom.setText(pageSubTitle);
                computeHeaderOffset(title, false);
            } else if (pageTitle != null && !pageTitle.isEmpty()) {
                setPageTitle(pageTitle);
            }

            // getInt returns 0 when the key is missing. Since 0 matches no case in
            // createDetailFragment, currentFragment keeps its old value.
            int detailType = bundle.getInt(BUNDLE_KEY_DISPLAY_DETAIL_TYPE);

            // This always runs, even after recreation, so for 221 a fresh WebsiteDetailFragment is
            // built and then discarded below if the manager already holds one.
            createDetailFragment(detailType, bundle);

            // After a configuration change the FragmentManager has already re-added the old
            // fragment to the content view; reusing it avoids stacking a second copy on top.
            Fragment restored = fragmentManager.findFragmentById(getContentViewId());
            if (restored != null) {
                currentFragment = restored;
            } else if (currentFragment != null) {
                // The whole extras Bundle, title keys included, becomes the fragment's arguments;
                // this must happen before the transaction attaches it.
                currentFragment.setArguments(bundle);

                FragmentTransaction fragTran = fragmentManager.beginTransaction();
                fragTran.add(getContentViewId(), currentFragment);
                // commit() is asynchronous, so the fragment is not yet attached when this method
                // returns.
                fragTran.commit();
            }
        }


    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }


    /**
     * <strong>注意事项：</strong>
     * <br/>
     * 生成 Fragment 后，分配给该 Fragment 所需的参数的可以在 {@link #setupFromIntent(Intent)}
     * 完成后，自动分配给 Fragment。
     * <br/>
     * <strong>实现新 Fragment 时，注意把他的需要初始化的参数在此列出！</strong>
     */
    public final Bundle createDetailFragment(int type, Bundle bundle) {
        // 221：网页详情页面
        if (type == 221) {

            // 221 is the only code handled; any other value leaves currentFragment untouched.
            currentFragment = new WebsiteDetailFragment();
        }
        // Returns the given bundle unchanged; setupFromIntent ignores the result.
        return bundle;
    }


    // 退出当前页面
    public final void finishPage() {
        AppManager.getInstance().finishCurrentActivity();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.currentFragment instanceof WebsiteDetailFragment) {
                WebsiteDetailFragment websiteDetailFragment = (WebsiteDetailFragment) this.currentFragment;
                WebView mWebView = websiteDetailFragment.getWebView();
                // Web history is used first. After following two links, two back presses return
                // through them and the third closes the page.
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                }
            }

            finishPage();
            // Returning true consumes the event, so the default back handling does not also run.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
