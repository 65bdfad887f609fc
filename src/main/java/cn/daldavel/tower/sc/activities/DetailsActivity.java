/*
 * Hosts one detail screen per launch, chosen from the launching Intent's extras. Static factory
 * methods pack a numeric display type, or for timeline screens an EventType plus a timeline entry,
 * together with screen-specific extras, into an Intent aimed at this activity. On creation,
 * showFragment reads those extras, sets the page title and picks a fragment. createFragment
 * handles numeric types: it switches on the number and hands the whole extras bundle to the
 * fragment. buildTimeLineArgs handles timeline types: it switches on the EventType, installs a
 * two-line header title and builds a smaller argument bundle. The header's left button and the
 * back key end the screen through AppManager, but back first steps through web history when a
 * NewsDetailFragment is shown.
 */
package cn.daldavel.tower.sc.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.l;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.antifraud.fragment.AntiFraudCompanyFragment;
import cn.daldavel.tower.sc.antifraud.fragment.AntiFraudDetailFragment;
import cn.daldavel.tower.sc.antifraud.fragment.AntiFraudHistoryFragment;
import cn.daldavel.tower.sc.antifraud.fragment.AntiFraudJudgmentFragment;
import cn.daldavel.tower.sc.antifraud.fragment.AntiFraudListDetailFragment;
import cn.daldavel.tower.sc.antifraud.fragment.AntiFraudRiskFragment;
import cn.daldavel.tower.sc.fragments.DishonestDetailFragment;
import cn.daldavel.tower.sc.fragments.NewsDetailFragment;
import cn.daldavel.tower.sc.fragments.NormalListDetailFragment;
import cn.daldavel.tower.sc.idcheck.fragment.IdCheckFragment;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.DetailBean;
import cn.daldavel.tower.sc.models.enums.CompanyType;
import cn.daldavel.tower.sc.models.enums.EventType;
import cn.daldavel.tower.sc.models.event.JudgmentBean;
import cn.daldavel.tower.sc.models.event.NewsBean;
import cn.daldavel.tower.sc.models.event.RiskyTopInfo;
import cn.daldavel.tower.sc.mine.fragment.CompanySearchFragment;
import cn.daldavel.tower.sc.models.response.MonitorHomeInfo;
import cn.daldavel.tower.sc.models.response.PersonalCheckDetail;
import cn.daldavel.tower.sc.models.response.PersonnelRiskBean;
import cn.daldavel.tower.sc.monitor.fragment.MonitorDetailFragment;
import cn.daldavel.tower.sc.monitor.fragment.TimeLineDetailFragment;
import cn.daldavel.tower.sc.monitor.fragment.TimeLineListDetailFragment;
import cn.daldavel.tower.sc.monitor.fragment.TimeLinePageDetailFragment;
import cn.daldavel.tower.sc.monitor.fragment.alert.AlertListFragment;
import cn.daldavel.tower.sc.monitor.fragment.alert.AlertRuleCompanyFragment;
import cn.daldavel.tower.sc.monitor.fragment.alert.AlertRuleFragment;
import cn.daldavel.tower.sc.networkchart.fragment.NetworkChartHistoryFragment;
import cn.daldavel.tower.sc.personalcheck.fragment.PersonalCheckDetailFragment;
import cn.daldavel.tower.sc.personalcheck.fragment.PersonalCheckHistoryFragment;
import cn.daldavel.tower.sc.taxanalysis.fragment.InfoIllustrationFragment;
import cn.daldavel.tower.sc.taxanalysis.fragment.TaxAnalysisFragment2;
import cn.daldavel.tower.sc.taxcheck.fragment.TaxCheckFragment;
import cn.daldavel.tower.sc.taxcheck.fragment.TaxCheckHistoryFragment;

import java.util.ArrayList;

public class DetailsActivity extends BaseActivity {

    /**
     * Assigned once in onCreate before showFragment runs, because showFragment commits the chosen
     * fragment through it.
     */
    l fragmentManager;

    /**
     * Set as a side effect of createFragment or buildTimeLineArgs, given its arguments in
     * showFragment, and checked again by onKeyDown to decide whether back goes to web history.
     */
    Fragment currentFragment;

    /**
     * True when the activity is recreated from a saved state, in which case the fragment manager
     * has already restored the hosted fragment into the container.
     */
    private boolean fragmentRestored;

    /**
     * Type 248 makes createFragment build AntiFraudRiskFragment. Since createFragment passes the
     * bundle through unchanged, that fragment receives the PersonnelRiskBean under the
     * DETAIL_VALUE key, the CompanyInfo and the title.
     */
    public static Intent personnelRiskIntent(Context context, PersonnelRiskBean value, CompanyInfo companyInfo){
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 248);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", "人事风险详情");
        bundle.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", value);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Type 243 maps to AntiFraudCompanyFragment. The target company name travels under the
     * DETAIL_ID key and the type string under DETAIL_TYPE, which differs from the
     * DISPLAY_DETAIL_TYPE key used for routing.
     */
    public static Intent detailIntent(Context context, CompanyInfo companyInfo, String targetCompanyName, String type) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 243);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", "详情");
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putString("BUNDLE_KEY_DETAIL_ID", targetCompanyName);
        bundle.putString("BUNDLE_KEY_DETAIL_TYPE", type);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Type 246 maps to TaxAnalysisFragment2. The title comes from the info_search_history string
     * resource, which the 244, 245 and 235 factories also use.
     */
    public static Intent searchHistoryIntent(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 246);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", context.getResources().getString(R.string.info_search_history));
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Type 244 maps to AntiFraudHistoryFragment; apart from the type, it carries only the resource
     * title.
     */
    public static Intent antiFraudHistoryIntent(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 244);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", context.getResources().getString(R.string.info_search_history));
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Type 245 maps to NetworkChartHistoryFragment; apart from the type, it carries only the
     * resource title.
     */
    public static Intent networkChartIntent(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 245);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", context.getResources().getString(R.string.info_search_history));
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Type 240 maps to AntiFraudListDetailFragment. The list is stored as a parcelable array list
     * under the same DETAIL_VALUE key that other factories use for a single parcelable, so the
     * reader has to use the matching Bundle getter.
     */
    public static Intent detailListIntent(Context context, ArrayList<DetailBean> detailBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 240);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", "详情");
        bundle.putParcelableArrayList("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", detailBean);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Type 249 maps to NormalListDetailFragment. A null or empty title is not applied, because
     * showFragment skips setPageTitle in that case and the header keeps its prior text.
     */
    public static Intent normalListIntent(Context context, ArrayList<DetailBean> detailBean, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 249);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", title);
        bundle.putParcelableArrayList("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", detailBean);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Type 242 maps to AntiFraudJudgmentFragment. The JudgmentBean goes under the DETAIL_INFO_TYPE
     * key next to the detail list and company info.
     */
    public static Intent judgmentIntent(Context context, CompanyInfo companyInfo, ArrayList<DetailBean> details, JudgmentBean judgmentBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 242);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", "详情");
        bundle.putParcelableArrayList("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", details);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE", judgmentBean);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Type 241 maps to AntiFraudDetailFragment. It uses the same key layout as judgmentIntent,
     * with a NewsBean in the DETAIL_INFO_TYPE slot.
     */
    public static Intent newsIntent(Context context, CompanyInfo companyInfo, ArrayList<DetailBean> details, NewsBean newsBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 241);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", "详情");
        bundle.putParcelableArrayList("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", details);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE", newsBean);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Type 238 maps to AlertRuleCompanyFragment. CompanyType goes in as a Serializable, the int id
     * under RULE_ID and detailId under SC_ID.
     */
    public static Intent companyDetailIntent(Context context, CompanyInfo companyInfo, CompanyType type, int id, String detailId) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 238);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", "详情");
        bundle.putInt("BUNDLE_KEY_RULE_ID", id);
        bundle.putSerializable("BUNDLE_KEY_COMPANY_TYPE", type);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putString("BUNDLE_KEY_SC_ID", detailId);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Type 236 maps to MonitorDetailFragment, and createFragment also hides the activity header.
     * No title is stored, so showFragment leaves the page title untouched.
     */
    public static Intent monitorDetailIntent(Context context, CompanyInfo companyInfo, MonitorHomeInfo monitorHomeInfo) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 236);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putParcelable("BUNDLE_KEY_MONITOR_DETAIL", monitorHomeInfo);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Type 229 makes createFragment hide the header and call AlertRuleFragment.newInstance with
     * the RULE_ID and IS_SYSTEM_RULE values written here. eventCode is stored under the RULE_DESC
     * key, and shouldClear under ALERT_ANALYSIS_NEWEST.
     */
    public static Intent alertRuleIntent(Context context, CompanyInfo info, int id, CompanyType type, String title, String eventCode, boolean isSystemRule, int alertCount, boolean shouldClear) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 229);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", "预警详情");
        bundle.putInt("BUNDLE_KEY_RULE_ID", id);
        bundle.putSerializable("BUNDLE_KEY_COMPANY_TYPE", type);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", info);
        bundle.putString("BUNDLE_KEY_RULE_NAME", title);
        bundle.putString("BUNDLE_KEY_RULE_DESC", eventCode);
        bundle.putBoolean("BUNDLE_KEY_IS_SYSTEM_RULE", isSystemRule);
        bundle.putInt("BUNDLE_KEY_ALERT_ANALYSIS_COUNT", alertCount);
        bundle.putBoolean("BUNDLE_KEY_ALERT_ANALYSIS_NEWEST", shouldClear);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Same Intent as the full overload, with isSystemRule fixed to true.
     */
    public static Intent alertRuleIntent(Context context, CompanyInfo info, int id, CompanyType type, String title, String eventCode, int alertCount, boolean shouldClear) {
        return alertRuleIntent(context, info, id, type, title, eventCode, true, alertCount, shouldClear);
    }

    /**
     * Type 227 maps to InfoIllustrationFragment. The isTaxAnalysis flag is stored under the
     * SHOW_TAC_INFO key and analysisType under TYPE_ANALYSIS_DETAIL.
     */
    public static Intent illustrationIntent(Context context, boolean isTaxAnalysis, int analysisType) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", "说明详情");
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 227);
        bundle.putInt("BUNDLE_KEY_DISPLAY_TYPE_ANALYSIS_DETAIL", analysisType);
        bundle.putBoolean("BUNDLE_KEY_SHOW_TAC_INFO", isTaxAnalysis);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Type 224 maps to PersonalCheckHistoryFragment.
     */
    public static Intent historyIntent(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", "历史");
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 224);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Type 225 maps to IdCheckFragment, under the same fixed title as historyIntent.
     */
    public static Intent idCheckIntent(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", "历史");
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 225);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Type 222 maps to PersonalCheckDetailFragment. The id is stored as a long, so it must be read
     * back with getLong; getInt on this key yields 0.
     */
    public static Intent personalCheckIntent(Context context, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", "详情");
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 222);
        bundle.putLong("BUNDLE_KEY_PERSONAL_CHECK_ID", id);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Type 234 maps to TaxCheckFragment, titled from the tax_check_history resource and carrying
     * the CompanyInfo.
     */
    public static Intent taxCheckIntent(Context context, CompanyInfo companyInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", context.getResources().getString(R.string.tax_check_history));
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 234);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Type 235 maps to TaxCheckHistoryFragment.
     */
    public static Intent taxCheckHistoryIntent(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", context.getResources().getString(R.string.info_search_history));
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 235);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Type 226 maps to CompanySearchFragment with the header hidden. No title is stored.
     */
    public static Intent companySearchIntent(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 226);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Type 230 maps to AlertListFragment with the header hidden. No extras are stored beyond the
     * type.
     */
    public static Intent alertDetailIntent(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 230);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Type 223 maps to DishonestDetailFragment, with the dishonesty record under DETAIL_VALUE.
     */
    public static Intent dishonestyIntent(Context context, PersonalCheckDetail.DishonestyResponsesBean values) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", "失信被执行人详情");
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 223);
        bundle.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", values);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * The DISPLAY_DETAIL_TYPE key holds an EventType Serializable here, not an int. The non-null
     * timeline entry is what sends showFragment to buildTimeLineArgs. If value is null,
     * showFragment takes the numeric path, where getInt on this key yields 0 and no case matches.
     */
    public static Intent timeLineIntent(Context context, EventType eventType, RiskyTopInfo.ContentBean value,
                                        String title, String subTitle, boolean isTopDetail, CompanyType companyType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_COMPANY_TYPE", companyType);
        bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", eventType);
        bundle.putParcelable("BUNDLE_KEY_DISPLAY_TIME_LINE_DETAIL", value);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", title);
        bundle.putString("BUNDLE_KEY_PAGE_SUB_TITLE", subTitle);
        bundle.putBoolean("BUNDLE_KEY_IS_TOP_DETAIL", isTopDetail);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Identical to the longer overload except that isTopDetail is fixed to true. buildTimeLineArgs
     * later passes that value on as the show-company-name flag.
     */
    public static Intent timeLineIntent(Context context, EventType eventType, RiskyTopInfo.ContentBean value, String title, String subTitle,
                                        CompanyType companyType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_COMPANY_TYPE", companyType);
        bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", eventType);
        bundle.putParcelable("BUNDLE_KEY_DISPLAY_TIME_LINE_DETAIL", value);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", title);
        bundle.putString("BUNDLE_KEY_PAGE_SUB_TITLE", subTitle);
        bundle.putBoolean("BUNDLE_KEY_IS_TOP_DETAIL", true);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Delegates to websiteIntent with a fixed title.
     */
    public static Intent defaultWebsiteIntent(Context context, String url) {
        return websiteIntent(context, url, "详情");
    }

    /**
     * Type 221 maps to NewsDetailFragment, with the URL under ORIGINAL_WEBSITE. While it is shown,
     * onKeyDown first walks back through the WebView history.
     */
    public static Intent websiteIntent(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 221);
        bundle.putString("BUNDLE_KEY_ORIGINAL_WEBSITE", url);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", title);
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with AppManager, which finishPage later calls to end the screen.
        AppManager.getInstance().addActivity(this);
        fragmentManager = cl();
        // Shows the back icon on the header's left button, whose clicks arrive in
        // onClickHeaderLeft.
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black);
        // Must be set before showFragment runs. On a restore, showFragment still builds a fragment
        // and sets its arguments but skips adding it to the container.
        fragmentRestored = savedInstanceState != null;
        // Extras come from the launching Intent, so a restored activity rebuilds the same choice
        // from the same Intent.
        showFragment(getIntent());
    }

    /**
     * 显示相应的Fragment
     *
     * @param intent 启动参数
     */
    private void showFragment(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String pageTitle = bundle.getString("BUNDLE_KEY_PAGE_TITLE");
            // A null or empty title leaves the header text as it was; screens whose factory stores
            // no title rely on this.
            if (pageTitle != null && !pageTitle.isEmpty()) {
                setPageTitle(pageTitle);
            }
            Bundle finalBundle;
            // This check has to come first. On timeline Intents the type key holds an enum, and
            // Bundle.getInt would log a type mismatch and return 0.
            if (bundle.getParcelable("BUNDLE_KEY_DISPLAY_TIME_LINE_DETAIL") != null) {
                EventType detailType = (EventType) bundle.getSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE");
                finalBundle = buildTimeLineArgs(detailType, bundle);
            } else {
                // A missing key also gives 0, which matches no case, so no fragment is chosen.
                int detailType = bundle.getInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE");
                finalBundle = createFragment(detailType, bundle);
            }
            // Both branches assign currentFragment only when a case matches. If none matched, the
            // method returns here with the title already applied and the container empty.
            if (currentFragment != null && finalBundle != null) {
                currentFragment.setArguments(finalBundle);
            } else {
                return;
            }
            // The fragment is added to the container with a fresh transaction, and nothing is
            // removed first. A restored activity already holds its fragment, so nothing is added.
            if (!fragmentRestored) {
                fragmentManager.cs().a(getContainerId(), currentFragment).commit();
            }
        }
    }

    /**
     * Only forwards to the superclass.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * 生成相应的Fragment
     *
     * @param detailType 类型
     */
    private Bundle createFragment(int detailType, Bundle bundle) {
        // Picks the fragment class from the number and stores it in currentFragment. Each factory
        // above writes exactly one of these numbers.
        switch (detailType) {
            case 243:
                currentFragment = new AntiFraudCompanyFragment();
                break;
            case 241:
                currentFragment = new AntiFraudDetailFragment();
                break;
            case 242:
                currentFragment = new AntiFraudJudgmentFragment();
                break;
            case 240:
                currentFragment = new AntiFraudListDetailFragment();
                break;
            case 244:
                currentFragment = new AntiFraudHistoryFragment();
                break;
            case 222:
                currentFragment = new PersonalCheckDetailFragment();
                break;
            case 224:
                currentFragment = new PersonalCheckHistoryFragment();
                break;
            case 238:
                currentFragment = new AlertRuleCompanyFragment();
                break;
            case 245:
                currentFragment = new NetworkChartHistoryFragment();
                break;
            // Cases 229, 236, 226 and 230 hide the activity header, so the fragment provides its
            // own top bar and any page title set earlier is not visible.
            case 229:
                hideActivityHeader();
                // showFragment later calls setArguments with the full extras bundle, which
                // replaces any arguments newInstance attached. The bundle still holds RULE_ID and
                // IS_SYSTEM_RULE because alertRuleIntent wrote them.
                currentFragment = AlertRuleFragment.newInstance(bundle.getInt("BUNDLE_KEY_RULE_ID"), bundle.getBoolean("BUNDLE_KEY_IS_SYSTEM_RULE"));
                break;
            case 246:
                currentFragment = new TaxAnalysisFragment2();
                break;
            case 236:
                hideActivityHeader();
                currentFragment = new MonitorDetailFragment();
                break;
            case 235:
                currentFragment = new TaxCheckHistoryFragment();
                break;
            case 234:
                currentFragment = new TaxCheckFragment();
                break;
            case 225:
                currentFragment = new IdCheckFragment();
                break;
            case 227:
                currentFragment = new InfoIllustrationFragment();
                break;
            case 226:
                hideActivityHeader();
                currentFragment = new CompanySearchFragment();
                break;
            case 230:
                hideActivityHeader();
                currentFragment = new AlertListFragment();
                break;
            case 223:
                currentFragment = new DishonestDetailFragment();
                break;
            case 249:
                currentFragment = new NormalListDetailFragment();
                break;
            // 215 and 221 both yield NewsDetailFragment; websiteIntent writes 221.
            case 215:
                currentFragment = new NewsDetailFragment();
                break;
            case 221:
                currentFragment = new NewsDetailFragment();
                break;
            case 248:
                currentFragment = new AntiFraudRiskFragment();
                break;
        }
        // Returns the incoming extras unchanged, so numeric-type fragments see every key, title
        // and type included. If no case matched, currentFragment stays null on this single call
        // from onCreate, and showFragment returns.
        return bundle;
    }

    /**
     * 动态时间轴 创建相应的Fragment Bundle值
     *
     * @param detailType 类型
     */
    private Bundle buildTimeLineArgs(EventType detailType, Bundle bundle) {
        // Read again here even though showFragment only checked it for null, because this is the
        // value passed on to the fragment.
        RiskyTopInfo.ContentBean value = bundle.getParcelable("BUNDLE_KEY_DISPLAY_TIME_LINE_DETAIL");
        Bundle finalBundle = new Bundle();

        String pageTitle = bundle.getString("BUNDLE_KEY_PAGE_TITLE");
        String pageSubTitle = bundle.getString("BUNDLE_KEY_PAGE_SUB_TITLE");
        // The header is passed only as the parent for layout params (attachToRoot false);
        // setHeaderTitleView below is what installs the view.
        View view = LayoutInflater.from(this).inflate(R.layout.include_detail_title, mActivityHeader, false);
        TextView txtTitleTop = (TextView) view.findViewById(R.id.txt_title_top);
        TextView txtTitleBottom = (TextView) view.findViewById(R.id.txt_title_bottom);
        txtTitleTop.setText(pageTitle);
        // A null or empty subtitle hides the bottom line with GONE, so only the top title remains
        // and takes no extra height.
        if (StringUtils.isEmpty(pageSubTitle)) {
            txtTitleBottom.setVisibility(View.GONE);
        } else {
            txtTitleBottom.setText(pageSubTitle);
        }
        // Runs before the switch, so every timeline screen gets the two-line header, even if no
        // case later matches.
        setHeaderTitleView(view, false);
        switch (detailType) {
            case CORP_ALTER:
            case CORP_ABNORMAL:
            case CORP_CHECK:
            case EXECUTE:
            case DISHONESTY:
            case COURT_NOTICE:
            case COURT_ANNOUNCEMENT:
            case RECRUITMENT_LOCATION:
            case RECRUITMENT_POST:
            case DIMISSION_INTENTION:
                // List-style events get the type, the entry and the show-company-name flag, but no
                // CompanyType.
                currentFragment = new TimeLineListDetailFragment();
                finalBundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", detailType);
                finalBundle.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", value);
                // IS_TOP_DETAIL is renamed to IS_SHOW_COMPANY_NAME for the fragment; a missing key
                // reads as false.
                finalBundle.putBoolean("BUNDLE_KEY_IS_SHOW_COMPANY_NAME", bundle.getBoolean("BUNDLE_KEY_IS_TOP_DETAIL"));
                break;
            // NEWS clears the regular page title and then falls through, so it gets the same
            // fragment and arguments as JUDGMENT and BIDDING.
            case NEWS:
                setPageTitle("");
                // falls through
            case JUDGMENT:
            case BIDDING:
                // This group is the only list-or-detail path that forwards both CompanyType and
                // the show-company-name flag.
                currentFragment = new TimeLineDetailFragment();
                finalBundle.putSerializable("BUNDLE_KEY_COMPANY_TYPE", bundle.getSerializable("BUNDLE_KEY_COMPANY_TYPE"));
                finalBundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", detailType);
                finalBundle.putBoolean("BUNDLE_KEY_IS_SHOW_COMPANY_NAME", bundle.getBoolean("BUNDLE_KEY_IS_TOP_DETAIL"));
                finalBundle.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", value);
                break;
            case PATENT:
            case TRADEMARK:
                // PATENT and TRADEMARK get CompanyType but no show-company-name flag.
                currentFragment = new TimeLinePageDetailFragment();
                finalBundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", detailType);
                finalBundle.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", value);
                finalBundle.putSerializable("BUNDLE_KEY_COMPANY_TYPE", bundle.getSerializable("BUNDLE_KEY_COMPANY_TYPE"));
                break;
        }
        // Always a new bundle, never null. For an EventType outside the three groups,
        // currentFragment stays null, so showFragment returns without adding anything.
        return finalBundle;
    }

    /**
     * The header's left button and the back key both end the screen through this method. It relies
     * on AppManager, where onCreate registered this activity.
     */
    private void finishPage() {
        AppManager.getInstance().finishActivity();
    }

    @Override
    public void onClickHeaderLeft(View v) {
        finishPage();
    }

    /**
     * Back is always consumed here, so the superclass never receives it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment instanceof NewsDetailFragment) {
                WebView webView = ((NewsDetailFragment) currentFragment).getWebView();
                // getWebView may return null, for example before the fragment's view exists; in
                // that case, and when the history is empty, the screen closes.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }
            // Used for any fragment other than NewsDetailFragment, and for news pages with no
            // earlier page in the WebView history.
            finishPage();
            return true;
        }
        // Keys other than back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
