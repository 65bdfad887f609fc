/*
 * Shows one detail fragment per launch, picked by an integer type code in the start Intent's
 * extras. Each static factory builds such an Intent, writing the type code, a page title and that
 * type's payload under fixed bundle keys. onCreate registers the activity with AppManager, keeps
 * the support fragment manager and calls showDetailFromIntent. That method sets the header title,
 * asks chooseDetailFragment to create the fragment and possibly add a flag to the extras, then
 * hands the same extras to the fragment as arguments and swaps it into the content view. Back
 * presses end in exitDetail, unless a website fragment's WebView can step back first.
 */
package com.dorlania.module_monitor;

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
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.core.bean.event.BiddingBean;
import cn.daldavel.core.bean.event.CorpAlterBean;
import cn.daldavel.core.bean.event.JudgmentBean;
import cn.daldavel.core.bean.event.NewsBean;
import cn.daldavel.core.fragment.WebsiteDetailFragment;
import cn.daldavel.core.utils.StringUtils;

import com.dorlania.module_monitor.bean.BaseContentBean;
import com.dorlania.module_monitor.bean.response.MovablesBean;
import com.dorlania.module_monitor.fragment.BiddingDetailFragment;
import com.dorlania.module_monitor.fragment.CorpAlterDetailFragment;
import com.dorlania.module_monitor.fragment.JudgeDetailFragment;
import com.dorlania.module_monitor.fragment.ListDetailFragment;
import com.dorlania.module_monitor.fragment.MonitorDetailFragment;
import com.dorlania.module_monitor.fragment.MonitorDimensionFragment;
import com.dorlania.module_monitor.fragment.MovablesDetailFragment;
import com.dorlania.module_monitor.fragment.NewsDetailFragment;
import com.dorlania.module_monitor.fragment.RelatedCompanyTemplateFragment;
import com.dorlania.module_monitor.fragment.UserAlertNewsDetailFragment;
import com.dorlania.module_monitor.fragment.alert.AlertNewsDetailFragment;

import java.util.ArrayList;

/**
 * 显示各种详情的页面
 */
public class DetailsActivity extends BaseActivity {

    /**
     * Assigned in onCreate before showDetailFromIntent runs, which needs it to begin the fragment
     * transaction.
     */
    public FragmentManager fragmentManager;
    /**
     * Holds the fragment chosen by chooseDetailFragment. On the first launch an unmatched type
     * code leaves it null, so nothing is committed. onKeyDown also reads it to find a
     * WebsiteDetailFragment.
     */
    public Fragment currentFragment;

    /**
     * Create an Intent to show an alert news detail.
     */
    public static Intent createAlertNewsIntent(Context from, CompanyInfo companyInfo, long ruleId,String scId) {
        // Type 217 selects AlertNewsDetailFragment. The fragment gets ruleId, companyInfo and scId
        // because showDetailFromIntent passes this whole bundle as its arguments. No subtitle is
        // written, so the plain single-title path is used.
        Bundle b = new Bundle();
        b.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 217);
        b.putString("BUNDLE_KEY_PAGE_TITLE", "详情");
        b.putLong("BUNDLE_KEY_RULE_ID", ruleId);
        b.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        b.putString("BUNDLE_KEY_SC_ID", scId);
        Intent intent = new Intent(from, DetailsActivity.class);
        intent.putExtras(b);
        return intent;
    }

    /**
     * Type 242 selects BiddingDetailFragment.
     */
    public static Intent createBiddingIntent(Context from, BaseContentBean contentBean, String title, String subTitle, BiddingBean value) {
        Bundle b = new Bundle();
        b.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 242);
        // The bidding to detail
        b.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", value);
        // contentBean travels under its own key, apart from the detail value, so the fragment can
        // read both.
        b.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE_MORE_COMPANY", contentBean);
        b.putString("BUNDLE_KEY_PAGE_TITLE", title);
        b.putString("BUNDLE_KEY_PAGE_SUB_TITLE", subTitle);
        // Fixed to true, so case 242 always sets the show-company-name flag to true.
        b.putBoolean("BUNDLE_KEY_IS_TOP_DETAIL", true);
        Intent intent = new Intent(from, DetailsActivity.class);
        intent.putExtras(b);
        return intent;
    }

    /**
     * Type 243 selects CorpAlterDetailFragment. No IS_TOP_DETAIL flag is written, and case 243
     * adds no show-company-name flag either.
     */
    public static Intent createCorpAlterIntent(Context from, BaseContentBean contentBean, String title, String subTitle, CorpAlterBean value) {
        Bundle b = new Bundle();
        b.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 243);
        b.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", value);
        b.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE_MORE_COMPANY", contentBean);
        b.putString("BUNDLE_KEY_PAGE_TITLE", title);
        b.putString("BUNDLE_KEY_PAGE_SUB_TITLE", subTitle);
        Intent intent = new Intent(from, DetailsActivity.class);
        intent.putExtras(b);
        return intent;
    }

    /**
     * Type 218 selects MovablesDetailFragment. isTopDetail is stored, but case 218 does not copy
     * it into the show-company-name flag.
     */
    public static Intent createMovablesIntent(Context from, BaseContentBean contentBean, String title, String subTitle, MovablesBean value,boolean isTopDetail) {
        Bundle b = new Bundle();
        b.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 218);
        b.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", value);
        b.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE_MORE_COMPANY", contentBean);
        b.putString("BUNDLE_KEY_PAGE_TITLE", title);
        b.putString("BUNDLE_KEY_PAGE_SUB_TITLE", subTitle);
        b.putBoolean("BUNDLE_KEY_IS_TOP_DETAIL", isTopDetail);
        Intent intent = new Intent(from, DetailsActivity.class);
        intent.putExtras(b);
        return intent;
    }

    /**
     * Type 241 selects JudgeDetailFragment. chooseDetailFragment copies isTopDetail into
     * BUNDLE_KEY_IS_SHOW_COMPANY_NAME, so passing false gives a false flag.
     */
    public static Intent createJudgmentIntent(Context from, BaseContentBean contentBean, String title, String subTitle, JudgmentBean value,boolean isTopDetail) {
        Bundle b = new Bundle();
        b.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 241);
        b.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", value);
        b.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE_MORE_COMPANY", contentBean);
        b.putString("BUNDLE_KEY_PAGE_TITLE", title);
        b.putString("BUNDLE_KEY_PAGE_SUB_TITLE", subTitle);
        b.putBoolean("BUNDLE_KEY_IS_TOP_DETAIL", isTopDetail);
        Intent intent = new Intent(from, DetailsActivity.class);
        intent.putExtras(b);
        return intent;
    }

    /**
     * Type 216 selects MonitorDetailFragment. A fixed title and no subtitle are written, so
     * showDetailFromIntent shows it through setPageTitle.
     */
    public static Intent createMonitorDetailIntent(Context from, CompanyInfo companyInfo) {
        Bundle b = new Bundle();
        b.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 216);
        b.putString("BUNDLE_KEY_PAGE_TITLE", "监控详情");
        b.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        Intent intent = new Intent(from, DetailsActivity.class);
        intent.putExtras(b);
        return intent;
    }

    /**
     * Type 251 selects MonitorDimensionFragment. monitorId is stored under DETAIL_ID, the same key
     * type 250 uses.
     */
    public static Intent createMonitorDimensionIntent(Context from, long monitorId) {
        Bundle b = new Bundle();
        b.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 251);
        b.putLong("BUNDLE_KEY_DETAIL_ID", monitorId);
        b.putString("BUNDLE_KEY_PAGE_TITLE", "监控维度模板");
        Intent intent = new Intent(from, DetailsActivity.class);
        intent.putExtras(b);
        return intent;
    }

    /**
     * Type 240 selects NewsDetailFragment. Case 240 calls setPageTitle("") after the title step, so a
     * title passed with an empty subtitle is cleared.
     */
    public static Intent createNewsIntent(Context from, BaseContentBean contentBean, String title, String subTitle, NewsBean value) {
        Bundle b = new Bundle();
        b.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 240);
        b.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", value);
        b.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE_MORE_COMPANY", contentBean);
        b.putString("BUNDLE_KEY_PAGE_TITLE", title);
        b.putString("BUNDLE_KEY_PAGE_SUB_TITLE", subTitle);
        // Fixed to true, so case 240 sets the show-company-name flag to true.
        b.putBoolean("BUNDLE_KEY_IS_TOP_DETAIL", true);
        Intent intent = new Intent(from, DetailsActivity.class);
        intent.putExtras(b);
        return intent;
    }

    /**
     * Type 214 selects ListDetailFragment. The details are stored as a Parcelable list under the
     * same VALUE key that other types use for a single object.
     */
    public static Intent createListDetailIntent(Context from, BaseContentBean contentBean, String title, String subTitle, ArrayList<DetailBean> details,boolean isTopDetail) {
        Bundle b = new Bundle();
        b.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 214);
        b.putParcelableArrayList("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", details);
        b.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE_MORE_COMPANY", contentBean);
        b.putString("BUNDLE_KEY_PAGE_TITLE", title);
        b.putString("BUNDLE_KEY_PAGE_SUB_TITLE", subTitle);
        b.putBoolean("BUNDLE_KEY_IS_TOP_DETAIL", isTopDetail);
        Intent intent = new Intent(from, DetailsActivity.class);
        intent.putExtras(b);
        return intent;
    }

    public static Intent createWebsiteIntent(Context from, String website) {
        // Delegates with a fixed default title and no subtitle.
        return createWebsiteIntentWithTitle(from, website, "详情");
    }

    /**
     * Type 215 selects WebsiteDetailFragment, and the URL goes under ORIGINAL_WEBSITE. This is the
     * only type whose fragment onKeyDown checks for WebView history.
     */
    public static Intent createWebsiteIntentWithTitle(Context from, String website, String title) {
        Bundle b = new Bundle();
        b.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 215);
        b.putString("BUNDLE_KEY_ORIGINAL_WEBSITE", website);
        b.putString("BUNDLE_KEY_PAGE_TITLE", title);
        Intent intent = new Intent(from, DetailsActivity.class);
        intent.putExtras(b);
        return intent;
    }


    /**
     * Type 250 selects RelatedCompanyTemplateFragment, with monitorId under DETAIL_ID and a fixed
     * title.
     */
    public static Intent createRelatedCompanyIntent(Context from, long monitorId) {
        Bundle b = new Bundle();
        b.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 250);
        b.putLong("BUNDLE_KEY_DETAIL_ID", monitorId);
        b.putString("BUNDLE_KEY_PAGE_TITLE", "关联企业模板");
        Intent intent = new Intent(from, DetailsActivity.class);
        intent.putExtras(b);
        return intent;
    }

    /**
     * Type 244 selects UserAlertNewsDetailFragment. id is stored under BUNDLE_KEY_ID, not
     * DETAIL_ID. setPageTitle("") in case 244 clears a title given without a subtitle.
     */
    public static Intent createUserAlertNewsIntent(Context from, BaseContentBean contentBean, String title, String subTitle, NewsBean value, long id) {
        Bundle b = new Bundle();
        b.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 244);
        b.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", value);
        b.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE_MORE_COMPANY", contentBean);
        b.putLong("BUNDLE_KEY_ID", id);
        b.putString("BUNDLE_KEY_PAGE_TITLE", title);
        b.putString("BUNDLE_KEY_PAGE_SUB_TITLE", subTitle);
        // Fixed to true, so case 244 sets the show-company-name flag to true.
        b.putBoolean("BUNDLE_KEY_IS_TOP_DETAIL", true);
        Intent intent = new Intent(from, DetailsActivity.class);
        intent.putExtras(b);
        return intent;
    }




    /**
     * Does nothing when the Intent has no extras. Otherwise it handles the title first, then the
     * fragment. That order lets cases in chooseDetailFragment override the title.
     */
    public final void showDetailFromIntent(Intent startIntent) {
        Bundle extras = startIntent.getExtras();
        if (extras != null){
            String title = extras.getString("BUNDLE_KEY_PAGE_TITLE");
            String subTitle = extras.getString("BUNDLE_KEY_PAGE_SUB_TITLE");

            if (!StringUtils.isBlank(subTitle)){
                // The header layout is inflated against pageHeader but not attached (attachToRoot
                // false). It is then passed to computeHeaderOffset.
                View titleLayout = LayoutInflater.from(this).inflate(R.layout.include_detail_title, pageHeader, false);
                TextView txt_title_top = (TextView) titleLayout.findViewById(R.id.txt_title_top);
                TextView txt_title_bottom = (TextView) titleLayout.findViewById(R.id.txt_title_bottom);
                txt_title_top.setText(title);
                txt_title_bottom.setText(subTitle);
                computeHeaderOffset(titleLayout, false);
            }
            else {
                // A null or empty title with a blank subtitle leaves the header as it is. Example:
                // title "A" with subtitle null calls setPageTitle("A"). Title "A" with subtitle
                // "B" takes the two-line branch above instead.
                if (title != null && !title.isEmpty()){
                    setPageTitle(title);
                }
            }

            // getInt returns 0 when the key is missing, and 0 matches no case.
            int displayDetailType = extras.getInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE");
            // Runs after the title step, so a setPageTitle("") inside a case overrides the title set
            // above.
            chooseDetailFragment(displayDetailType,extras);

            if (currentFragment != null){
                // These are the same extras that chooseDetailFragment may have just given the
                // show-company-name flag, so the flag reaches the fragment.
                currentFragment.setArguments(extras);
                FragmentTransaction tx = fragmentManager.beginTransaction();
                // replace removes any fragment already in the content container before adding this
                // one.
                tx.replace(getContentViewId(), currentFragment);
                tx.commit();
            }
        }
    }

    /**
     * 点击返回按钮会进入此方法
     * @param headerLeft
     */
    @Override
    public void onClickHeaderLeft(View headerLeft) {
        // Uses the same exit path as the hardware back key.
        exitDetail();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered with AppManager so exitDetail can close it through finishCurrentActivity.
        AppManager.getInstance().push(this);

        fragmentManager = getSupportFragmentManager();
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);

        // Must come after fragmentManager is assigned, because showDetailFromIntent commits
        // through it.
        showDetailFromIntent(getIntent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the website type uses back for page history. If its WebView can go back, one
            // page is popped and the activity stays open.
            if (currentFragment instanceof WebsiteDetailFragment) {
                WebView webView = ((WebsiteDetailFragment) currentFragment).getWebView();
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }
            // Returning true keeps the default back handling from also running.
            exitDetail();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Passes straight through to the base implementation unchanged.
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Assigns currentFragment for each known type code. For 240, 241, 242 and 244 it also copies
     * IS_TOP_DETAIL into IS_SHOW_COMPANY_NAME on args, and getBoolean yields false when
     * IS_TOP_DETAIL is absent. It returns the same args object it was given, changed in place.
     */
    public final Bundle chooseDetailFragment(int detailType,Bundle args) {
        switch (detailType) {
            case 214://详情列表
                currentFragment = new ListDetailFragment();
                break;

            case 215://详情网页链接
                currentFragment = new WebsiteDetailFragment();
                break;

            case 216://主页监控详情
                currentFragment = new MonitorDetailFragment();
                break;

            case 251://主页监控维度
                currentFragment = new MonitorDimensionFragment();
                break;

            case 250://关联企业模板
                currentFragment = new RelatedCompanyTemplateFragment();
                break;

            case 217://预警信息详情界面
                currentFragment = new AlertNewsDetailFragment();
                break;

            case 244://用户预警详情
                setPageTitle("");
                currentFragment = new UserAlertNewsDetailFragment();
                args.putBoolean("BUNDLE_KEY_IS_SHOW_COMPANY_NAME", args.getBoolean("BUNDLE_KEY_IS_TOP_DETAIL"));
                break;

            case 218://动产抵押
                currentFragment = new MovablesDetailFragment();
                break;

            case 241://裁判文书
                currentFragment = new JudgeDetailFragment();
                args.putBoolean("BUNDLE_KEY_IS_SHOW_COMPANY_NAME", args.getBoolean("BUNDLE_KEY_IS_TOP_DETAIL"));
                break;

            case 240:
                setPageTitle("");
                currentFragment = new NewsDetailFragment();
                args.putBoolean("BUNDLE_KEY_IS_SHOW_COMPANY_NAME", args.getBoolean("BUNDLE_KEY_IS_TOP_DETAIL"));//是否为最上层详情
                break;

            case 242:
                currentFragment = new BiddingDetailFragment();
                args.putBoolean("BUNDLE_KEY_IS_SHOW_COMPANY_NAME", args.getBoolean("BUNDLE_KEY_IS_TOP_DETAIL"));
                break;

            case 243:
                currentFragment = new CorpAlterDetailFragment();
                break;

            // An unknown type leaves currentFragment as it was.
            default:
                break;
        }
        return args;
    }

    public final void exitDetail() {
        // Closes through AppManager, matching the push in onCreate, rather than calling finish
        // directly.
        AppManager.getInstance().finishCurrentActivity();
    }

}
