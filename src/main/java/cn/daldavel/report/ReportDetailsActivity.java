/*
 * Shows one report detail screen by picking a single fragment from the launching intent's extras
 * and adding it to the content container. The three static factories write those extras:
 * createPatternDetailIntent stores a Pattern with a report-event entry, while the patent and
 * bidding factories store the integer codes 217 and 219. In onCreate, showDetailFragment sends
 * Pattern intents through buildPatternArguments and integer-coded ones through
 * prepareFragmentForType. Both methods set the shared fragment field, which the header's right
 * button later uses to forward print requests.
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
import android.widget.TextView;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.CompanyType;
import cn.daldavel.core.bean.event.BiddingBean;
import cn.daldavel.core.bean.event.PatentListBean;
import cn.daldavel.core.bean.event.Pattern;
import cn.daldavel.core.screen.OnPrintScreenListener;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.report.bean.ReportEventInfo;
import cn.daldavel.report.fragment.PatentDetailFragment;
import cn.daldavel.report.fragment.ReportBiddingDetailFragment;
import cn.daldavel.report.fragment.ReportEventListDetailFragment;

/**
 * 报告详情页面
 */

public class ReportDetailsActivity extends BaseActivity {

    /**
     * Cached in onCreate before showDetailFragment runs, because that method uses it to check and
     * fill the container.
     */
    public FragmentManager fragmentManager;

    /**
     * Set by buildPatternArguments or prepareFragmentForType; it stays null when the type matches
     * no case, and then nothing is added.
     */
    public Fragment fragment;

    // 创建事件列表详情页的Intent
    public static Intent createPatternDetailIntent(Context context, Pattern patternType, CompanyInfo companyInfo, ReportEventInfo.ContentBean reportDetailBean, String pageTitle, CompanyType companyType, String title) {
        // The report entry is stored under BUNDLE_KEY_DISPLAY_REPORT_DETAIL; buildPatternArguments
        // later moves it to BUNDLE_KEY_DISPLAY_DETAIL_VALUE for the fragment. The Pattern is
        // stored as a Serializable so showDetailFragment can test it with instanceof.
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_COMPANY_TYPE", companyType);
        bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", patternType);
        bundle.putParcelable("BUNDLE_KEY_DISPLAY_REPORT_DETAIL", reportDetailBean);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", pageTitle);
        bundle.putString("BUNDLE_KEY_PAGE_SUB_TITLE", title);

        Intent intent = new Intent(context, ReportDetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    // 创建专利详情页的Intent
    public static Intent createPatentDetailIntent(Context context, PatentListBean value) {
        Bundle bundle = new Bundle();
        // The same key holds an int here but a Pattern in createPatternDetailIntent.
        // showDetailFragment tells the two apart with an instanceof check and then reads this one
        // with getInt.
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 217);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", context.getResources().getString(R.string.activity_patent_detail));
        bundle.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", value);
        return new Intent(context, ReportDetailsActivity.class).putExtras(bundle);
    }

    // 创建招投标详情页的Intent
    public static Intent createBiddingDetailIntent(Context context, CompanyInfo companyInfo, BiddingBean value, String pageTitle, String title) {
        Bundle bundle = new Bundle();
        // This code selects the bidding branch of prepareFragmentForType, which also reads both
        // title strings to build a two-line header.
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 219);
        bundle.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", value);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", pageTitle);
        bundle.putString("BUNDLE_KEY_PAGE_SUB_TITLE", title);
        return new Intent(context, ReportDetailsActivity.class).putExtras(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager, whose finishCurrentActivity is what the back button and back
        // key call below.
        AppManager.getInstance().push(this);
        // Must be set before showDetailFragment, which looks up the container through it.
        fragmentManager = getSupportFragmentManager();
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        showDetailFragment(getIntent());
    }

    public final void showDetailFragment(Intent intent) {

        Bundle bundle = intent.getExtras();
        // Without extras there is no type to show, so the page stays empty.
        if (bundle == null) {
            return;
        }

        String pageTitle = bundle.getString("BUNDLE_KEY_PAGE_TITLE");
        if (pageTitle != null && !pageTitle.isEmpty()) {
            setPageTitle(pageTitle);
        }

        // 未传入报告事件详情或类型不是Pattern时，按整型类型展示
        if (bundle.getParcelable("BUNDLE_KEY_DISPLAY_REPORT_DETAIL") == null || !(bundle.getSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE") instanceof Pattern)) {
            // For a patent intent getInt yields 217. If a Pattern arrived without a report entry,
            // getInt finds no int under the key and returns 0; that matches no case, so fragment
            // stays null and nothing is added.
            int detailPatternType = bundle.getInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE");
            bundle = prepareFragmentForType(detailPatternType, bundle);
        } else {
            Pattern type = (Pattern) bundle.getSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE");
            if (type != null) {
                // Replaces the extras with a new bundle that holds only the type and the report
                // entry, so the page title and company info are not passed on to the fragment.
                bundle = buildPatternArguments(type, bundle);
            } else {
                bundle = null;
            }
        }

        if (fragment != null && bundle != null) {
            // If the container already holds a fragment, for example one the fragment manager
            // restored after recreation, that one is adopted and the new instance is dropped, so a
            // second fragment is not stacked on top.
            Fragment existing = fragmentManager.findFragmentById(getContentViewId());
            if (existing != null) {
                fragment = existing;
                return;
            }
            fragment.setArguments(bundle);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(getContentViewId(), fragment);
            transaction.commit();
        }
    }

    @Override
    public void onClickHeaderLeft(View v) {
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onClickHeaderRight(View v) {
        // The tap is forwarded only when the shown fragment implements OnPrintScreenListener;
        // otherwise it does nothing.
        if (fragment instanceof OnPrintScreenListener) {
            ((OnPrintScreenListener) fragment).onPrint();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through AppManager instead of the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds arguments for the event patterns it handles: the Pattern under
     * BUNDLE_KEY_DISPLAY_DETAIL_TYPE, and the report entry moved from
     * BUNDLE_KEY_DISPLAY_REPORT_DETAIL to BUNDLE_KEY_DISPLAY_DETAIL_VALUE. For any other Pattern,
     * such as BIDDING, it leaves fragment untouched and returns an empty bundle.
     */
    public final Bundle buildPatternArguments(Pattern type, Bundle bundle) {

        Bundle arguments = new Bundle();

        switch (type) {
            // All seven patterns share one fragment class, which tells them apart by the type
            // argument.
            case CORP_ALTER:
            case CORP_ABNORMAL://异常
            case CORP_CHECK://年检
            case DISHONESTY://失信
            case EXECUTE:// 执行
            case TAXATION:// 税务
            case ILLEGAL:// 违法
                fragment = new ReportEventListDetailFragment();
                arguments.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", type);
                arguments.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", bundle.getParcelable("BUNDLE_KEY_DISPLAY_REPORT_DETAIL"));
                break;
        }

        return arguments;
    }

    // 根据详情类型创建Fragment
    public final Bundle prepareFragmentForType(int detailPatternType, Bundle bundle) {
        // Unlike buildPatternArguments, this returns the incoming extras unchanged as the
        // fragment's arguments, so the fragment sees every value the factory stored. Any code
        // other than 217 or 219 leaves fragment as it was.
        switch (detailPatternType) {
            // 创建专利详情页面的 Fragment
            case 217://专利
                fragment = new PatentDetailFragment();
                break;
            // 创建招投标详情页面的 Fragment
            case 219://招投标
                String title = bundle.getString("BUNDLE_KEY_PAGE_TITLE");
                String subTitle = bundle.getString("BUNDLE_KEY_PAGE_SUB_TITLE");
                // Bidding gets a custom two-line title view. It is inflated against pageHeader
                // without being attached, then handed to computeHeaderOffset.
                View titleView = LayoutInflater.from(this).inflate(R.layout.include_detail_title, pageHeader, false);
                TextView txtTitle = (TextView) titleView.findViewById(R.id.txt_title_top);
                TextView txtSubTitle = (TextView) titleView.findViewById(R.id.txt_title_bottom);
                txtTitle.setText(title);
                // A blank subtitle hides the second line, so the title stands alone.
                if (StringUtils.isBlank(subTitle)) {
                    txtSubTitle.setVisibility(View.GONE);
                } else {
                    txtSubTitle.setText(subTitle);
                }
                computeHeaderOffset(titleView, false);
                fragment = new ReportBiddingDetailFragment();
                break;
        }
        return bundle;
    }
}
