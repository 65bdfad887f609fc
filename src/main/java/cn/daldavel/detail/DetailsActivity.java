/*
 * Hosts one detail fragment chosen by a numeric display type. Each static create*Intent factory
 * packs that type, a page title and its payload into the intent extras. onCreate calls
 * initContent, which builds the header from the title and optional subtitle. createFragment then
 * picks the fragment class, and the whole extras bundle becomes that fragment's arguments. A
 * fragment the framework has restored is reused instead of being added again. The back key first
 * steps back through a website fragment's WebView history, and only then closes the activity
 * through AppManager.
 */
package cn.daldavel.detail;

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
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.CompanyType;
import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.core.bean.event.JudgmentBean;
import cn.daldavel.core.bean.event.MovablesBeanV2;
import cn.daldavel.core.bean.event.NewsBean;
import cn.daldavel.core.fragment.WebsiteDetailFragment;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.detail.fragment.JudgeDetailFragment;
import cn.daldavel.detail.fragment.MovablesDetailFragment;
import cn.daldavel.detail.fragment.NormalListDetailFragment;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class DetailsActivity extends BaseActivity {
    /**
     * Set in onCreate before initContent runs, because initContent looks up and adds fragments
     * through it.
     */
    public FragmentManager fragmentManager;
    /**
     * Set by createFragment or replaced by the restored fragment. It stays null for an unknown
     * display type on first creation.
     */
    public Fragment currentFragment;

    public static Intent createWebsiteIntent(Context context, String url) {
        // Uses "详情" as the default title.
        return createWebsiteIntentWithTitle(context, url, "详情");
    }

    public static Intent createWebsiteIntentWithTitle(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        // Type 221 selects WebsiteDetailFragment.
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 221);
        bundle.putString("BUNDLE_KEY_ORIGINAL_WEBSITE", url);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", title);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent createNormalListIntent(Context context, ArrayList<DetailBean> bizValue, String title) {
        Bundle bundle = new Bundle();
        // Type 249 selects NormalListDetailFragment, which reads the detail rows from
        // BUNDLE_KEY_DISPLAY_DETAIL_VALUE.
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 249);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", title);
        bundle.putParcelableArrayList("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", bizValue);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent createJudgeIntent(Context context, CompanyType companyType, CompanyInfo companyInfo,
                                           ArrayList<DetailBean> bizValue, String title, JudgmentBean judgmentBean){
        Bundle bundle = new Bundle();
        // Type 242 selects JudgeDetailFragment, which also receives the company type, company info
        // and judgment.
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 242);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", title);
        bundle.putSerializable("BUNDLE_KEY_COMPANY_TYPE",companyType);
        bundle.putParcelableArrayList("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", bizValue);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO",companyInfo);
        bundle.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE",judgmentBean);

        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent createNewsIntent(Context context, CompanyType companyType, CompanyInfo companyInfo,
                                          ArrayList<DetailBean> bizValue, String title,String subTitle,NewsBean newsBean) {
        Bundle bundle = new Bundle();
        // Type 241 selects the news fragment routed by IDetailProvider. Its subtitle makes
        // initContent build a two-line header.
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 241);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", title);
        bundle.putString("BUNDLE_KEY_PAGE_SUB_TITLE", subTitle);
        bundle.putSerializable("BUNDLE_KEY_COMPANY_TYPE",companyType);
        bundle.putParcelableArrayList("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", bizValue);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO",companyInfo);
        bundle.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE",newsBean);

        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent createMovablesIntent(Context context, CompanyType companyType, MovablesBeanV2 baseId, String markId, String detailId, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 250);
        bundle.putSerializable("BUNDLE_KEY_COMPANY_TYPE", companyType);
        bundle.putParcelable("BUNDLE_KEY_MOVABLES_BASE_ID", baseId);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", title);
        bundle.putString("BUNDLE_KEY_MOVABLES_DETAIL_ID", detailId);
        // markId must be a decimal long. For example, "123" is stored as 123L, while null or
        // non-numeric text throws NumberFormatException before any intent is built.
        bundle.putLong("BUNDLE_KEY_MOVABLES_MARK_ID", Long.parseLong(markId));
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager so that finishCurrentActivity can close this screen.
        AppManager.getInstance().push(this);

        fragmentManager=getSupportFragmentManager();
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        initContent(getIntent());
    }

    public final void initContent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String title = bundle.getString("BUNDLE_KEY_PAGE_TITLE");
            String subTitle = bundle.getString("BUNDLE_KEY_PAGE_SUB_TITLE");
            // A non-blank subtitle inflates a two-line header from the title and subtitle.
            // Otherwise a non-empty title is shown as a plain title, and with neither the base
            // header title is kept.
            if (!StringUtils.isBlank(subTitle)){
                View view=LayoutInflater.from(this).inflate(R.layout.include_detail_title,pageHeader,false);
                TextView titleView= view.findViewById(R.id.txt_title_top);
                TextView subTitleView= view.findViewById(R.id.txt_title_bottom);
                titleView.setText(title);
                subTitleView.setText(subTitle);
                computeHeaderOffset(view,false);
            }else if (title!=null&&!title.isEmpty()){
                setPageTitle(title);
            }

            // Returns the same bundle unchanged; its effect is to set currentFragment from the
            // display type.
            bundle = createFragment(bundle.getInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE"), bundle);

            // After recreation the container already holds the old fragment. Reusing it drops the
            // instance createFragment just made and avoids adding a duplicate.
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
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    public final void closeActivity() {
        AppManager.getInstance().finishCurrentActivity();
    }

    public final Bundle createFragment(int detailType, Bundle bundle) {
        // Types 215 and 221 both select WebsiteDetailFragment. A type outside the listed cases
        // leaves currentFragment as it was.
        switch (detailType) {
            case 250:
                currentFragment=new MovablesDetailFragment();
                break;
            case 215:
                currentFragment=new WebsiteDetailFragment();
                break;
            case 221:
                currentFragment=new WebsiteDetailFragment();
                break;
            case 249:
                currentFragment=new NormalListDetailFragment();
                break;
            case 242:
                currentFragment=new JudgeDetailFragment();
                break;
            case 241:
                // The fragment is obtained through ARouter from the path the detail provider
                // returns, then cast to Fragment.
                currentFragment=(Fragment) ARouter.getInstance().build(ARouter.getInstance().navigation(IDetailProvider.class).getNewsDetailPath()).navigation();
                break;
        }
        return bundle;
    }

    @Override
    public void onClickHeaderLeft(View view) {
        closeActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For a website fragment with history, back steps the WebView back one page instead of
            // closing. In every other case back closes the screen and consumes the event.
            if (currentFragment instanceof WebsiteDetailFragment) {
                WebView webView = ((WebsiteDetailFragment) currentFragment).getWebView();
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
