/*
 * Hosts a single detail fragment chosen by an integer type code in the intent extras. The three
 * factory methods write type codes 245, 243 and 249 along with a title and payload. handleIntent
 * sets the header title, asks createFragment for a fragment, and adds it to the content container
 * unless the FragmentManager has already restored one. The back key first steps back through a
 * WebsiteDetailFragment's WebView history, and otherwise closes the screen through AppManager.
 */
package cn.daldavel.module_anti_fraud;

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
import cn.daldavel.core.bean.event.NewsBean;
import cn.daldavel.core.fragment.WebsiteDetailFragment;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.module_anti_fraud.fragment.AntiFraudRiskDetailListFragment;
import cn.daldavel.module_anti_fraud.fragment.NormalListDetailFragment;
import cn.daldavel.module_anti_fraud.fragment.PersonnelRiskDetailFragment;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class DetailsActivity extends BaseActivity {

    /**
     * Set by createFragment, then replaced by the restored instance when one exists. onKeyDown
     * inspects it.
     */
    public Fragment fragment;
    public FragmentManager fragmentManager;

    /**
     * Type 245, with a subtitle, so handleIntent builds the two-line header. The fragment is
     * resolved through ARouter.
     */
    public static Intent createDetailListIntent(Context packageContext, CompanyInfo companyInfo,
                                                ArrayList<DetailBean> dataList, String title,
                                                String subTitle, NewsBean newsBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 245);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", title);
        bundle.putString("BUNDLE_KEY_PAGE_SUB_TITLE", subTitle);
        bundle.putSerializable("BUNDLE_KEY_COMPANY_TYPE", CompanyType.ANTI_FRAUD_COMPANY);
        bundle.putParcelableArrayList("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", dataList);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE", newsBean);
        Intent intent = new Intent(packageContext, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Type 243 with a fixed title; the detail id and type travel as plain strings.
     */
    public static Intent createDetailIntent(Context packageContext, CompanyInfo companyInfo,
                                            String detailId, String detailType) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 243);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", "详情");
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putString("BUNDLE_KEY_DETAIL_ID", detailId);
        bundle.putString("BUNDLE_KEY_DETAIL_TYPE", detailType);
        Intent intent = new Intent(packageContext, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Type 249, with no company info and no subtitle, so the header shows only the plain title.
     */
    public static Intent createListIntent(Context packageContext, ArrayList<DetailBean> dataList, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 249);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", title);
        bundle.putParcelableArrayList("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", dataList);
        Intent intent = new Intent(packageContext, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    public final void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String pageTitle = bundle.getString("BUNDLE_KEY_PAGE_TITLE");
            String pageSubTitle = bundle.getString("BUNDLE_KEY_PAGE_SUB_TITLE");
            // A non-blank subtitle gets the custom two-line header. Otherwise a non-empty title
            // goes through setPageTitle. With neither, the title is left as it is.
            if (!StringUtils.isBlank(pageSubTitle)) {
                View titleView = LayoutInflater.from(this).inflate(R.layout.include_detail_title, pageHeader, false);
                TextView topText = titleView.findViewById(R.id.txt_title_top);
                TextView bottomText = titleView.findViewById(R.id.txt_title_bottom);
                topText.setText(pageTitle);
                bottomText.setText(pageSubTitle);
                computeHeaderOffset(titleView, false);
            } else if (pageTitle != null && !pageTitle.isEmpty()) {
                setPageTitle(pageTitle);
            }
            // getInt returns 0 when the key is missing. 0 falls to the default case, which leaves
            // fragment as it was, so nothing new is added.
            int displayDetailType = bundle.getInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE");
            // Returns the same bundle, so the fragment receives the full set of extras as its
            // arguments.
            Bundle newBundle = createFragment(displayDetailType, bundle);
            // After a recreation the container already holds the restored fragment. Reusing it
            // avoids adding a second copy, and the instance just built by createFragment is
            // dropped.
            Fragment restored = fragmentManager.findFragmentById(getContentViewId());
            if (restored != null) {
                fragment = restored;
            } else if (fragment != null) {
                fragment.setArguments(newBundle);
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(getContentViewId(), fragment);
                ft.commit();
            }
        }
    }

    @Override
    public void onClickHeaderLeft(View v) {
        closeActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);
        // Must be assigned before handleIntent, which uses it.
        fragmentManager = getSupportFragmentManager();
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        handleIntent(getIntent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only a WebsiteDetailFragment with web history consumes the back key by going back a
            // page. Every other case closes the activity.
            if (fragment instanceof WebsiteDetailFragment) {
                WebView webView = ((WebsiteDetailFragment) fragment).getWebView();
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

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Maps 243 to the risk-detail list, 245 to an ARouter-resolved news fragment, 215 and 221 to
     * the website fragment, 248 to personnel risk, and 249 to the normal list.
     */
    public final Bundle createFragment(int displayType, Bundle originBundle) {
        Bundle newBundle = originBundle;
        switch (displayType) {
            case 243:
                fragment = new AntiFraudRiskDetailListFragment();
                break;
            case 245:
                // The route path comes from the IDetailProvider service, and the result is cast to
                // Fragment, so that route must resolve to a Fragment.
                fragment = (Fragment) ARouter.getInstance().build(ARouter.getInstance().navigation(IDetailProvider.class).getNewsDetailPath())
                        .navigation();
                break;
            case 215:
            case 221:
                fragment = new WebsiteDetailFragment();
                break;
            case 248:
                fragment = new PersonnelRiskDetailFragment();
                break;
            case 249:
                fragment = new NormalListDetailFragment();
                break;
            default:
                break;
        }
        return newBundle;
    }

    public final void closeActivity() {
        // Finishes through AppManager, the same manager onCreate pushed this activity onto.
        AppManager.getInstance().finishCurrentActivity();
    }
}
