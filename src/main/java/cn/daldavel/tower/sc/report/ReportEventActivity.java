/*
 * Hosts one detail screen for one report section of a company. createIntent packs the section
 * type, the company, a fixed company type and a page title into an Intent, and onCreate reads them
 * back to pick and attach a single fragment. The mapping from section to fragment lives in
 * createFragment. It sets currentFragment as a side effect and adds section-specific keys to the
 * same extras bundle, which then becomes the fragment's arguments. The right header button is
 * forwarded to that fragment, while the back key and the left header button close the screen
 * through AppManager.
 */
package cn.daldavel.tower.sc.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import io.reactivex.disposables.Disposable;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.fragments.CourtCaseFragment;
import cn.daldavel.tower.sc.fragments.MovablesFragment;
import cn.daldavel.tower.sc.interfaces.HeaderRightAction;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.FilterInfo;
import cn.daldavel.tower.sc.models.enums.CompanyType;
import cn.daldavel.tower.sc.models.enums.EventType;
import cn.daldavel.tower.sc.models.enums.ReportHomeInfoType;
import cn.daldavel.tower.sc.report.adapter.FilterAdapter;
import cn.daldavel.tower.sc.report.fragment.AnnualReportFragment;
import cn.daldavel.tower.sc.report.fragment.ChattelFinanceFragment;
import cn.daldavel.tower.sc.report.fragment.CorpAlterChangeFragment;
import cn.daldavel.tower.sc.report.fragment.CorpInfoFragment;
import cn.daldavel.tower.sc.report.fragment.EventListFragment;
import cn.daldavel.tower.sc.report.fragment.InvestOfficeDetailFragment;
import cn.daldavel.tower.sc.report.fragment.InvestOfficeFragment;
import cn.daldavel.tower.sc.report.fragment.PatentFragment;
import cn.daldavel.tower.sc.report.fragment.PunishmentFragment;
import cn.daldavel.tower.sc.report.fragment.SharesFreezeFragment;
import cn.daldavel.tower.sc.report.fragment.SharesImpawnFragment;
import cn.daldavel.tower.sc.report.fragment.SharesTransferFragment;
import cn.daldavel.tower.sc.report.fragment.TeamAnalysisFragment;
import cn.daldavel.tower.sc.report.fragment.TrademarkFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 风险事件
 */

public class ReportEventActivity extends BaseActivity {

    /**
     * Horizontal strip that onCreate binds to filterAdapter, which is built over the filterInfos
     * list.
     */
    RecyclerView filterRecyclerView;
    FilterAdapter filterAdapter;

    List<FilterInfo> filterInfos = new ArrayList<>();

    FragmentManager fragmentManager;
    /**
     * The single fragment placed in R.id.content_event. It stays null when the section type has no
     * case in createFragment; then nothing is attached and right header clicks are ignored.
     */
    Fragment currentFragment;

    /**
     * Subscriptions that onDestroy disposes together through RxUtils.
     */
    List<Disposable> disposables=new ArrayList<>();

    /**
     * Builds the launch Intent under exactly the keys that handleIntent reads. The title is the
     * fixed string 团队监控分析 for TEAM_ANALYSIS and the type's string resource otherwise, so
     * reportHomeInfoType must not be null or getStrResId throws.
     */
    public static Intent createIntent(Context context, ReportHomeInfoType reportHomeInfoType, CompanyInfo companyInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", reportHomeInfoType);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        // This factory always sets REPORT_MAIN; handleIntent only checks that a company type is
        // present.
        bundle.putSerializable("BUNDLE_KEY_COMPANY_TYPE", CompanyType.REPORT_MAIN);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", reportHomeInfoType==ReportHomeInfoType.TEAM_ANALYSIS?"团队监控分析": context.getString(reportHomeInfoType.getStrResId()));
        Intent intent = new Intent(context, ReportEventActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager before any other setup; the close paths below go through
        // AppManager.finishCurrentActivity rather than finish().
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_risky_event);
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black);

        filterRecyclerView = findViewById(R.id.filter_views);
        filterAdapter = new FilterAdapter(filterInfos, this);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(filterAdapter);
        // Must be assigned before handleIntent, which commits the fragment transaction through it.
        fragmentManager = getSupportFragmentManager();
        handleIntent(getIntent());
    }

    /**
     * With no extras the screen stays untitled and empty. Extras that lack company info or company
     * type still set the title but attach no fragment. Example: a CORP_CHECK intent reaches
     * createFragment, which creates an EventListFragment and adds EventType.CORP_CHECK to the
     * bundle before the fragment is attached.
     */
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null)
            return;
        String title = bundle.getString("BUNDLE_KEY_PAGE_TITLE");
        setHeaderTitle(title);

        if (bundle.getParcelable("BUNDLE_KEY_COMPANY_INFO") == null || bundle.getSerializable("BUNDLE_KEY_COMPANY_TYPE") == null)
            return;
        // Read as Serializable and type-checked, so a missing or foreign value skips fragment
        // creation instead of throwing a cast error.
        Serializable serializable = bundle.getSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE");
        Bundle newBundle = null;
        if (serializable instanceof ReportHomeInfoType) {
            newBundle = createFragment((ReportHomeInfoType) serializable, bundle);
        }
        // currentFragment is only assigned inside createFragment, so this check has to come after
        // that call; newBundle is null only when the type check failed.
        if (currentFragment != null && newBundle != null) {
            // The fragment receives the whole extras bundle: company info, company type, title and
            // any key that createFragment added.
            currentFragment.setArguments(newBundle);
            // commit() schedules the transaction, so the fragment is attached after onCreate
            // returns rather than immediately.
            fragmentManager.beginTransaction().add(R.id.content_event, currentFragment).commit();
        }
    }

    /**
     * Does nothing unless the current fragment implements HeaderRightAction.
     */
    @Override
    public void onClickHeaderRight(View view) {
        if (currentFragment != null && currentFragment instanceof HeaderRightAction) {
            ((HeaderRightAction) currentFragment).onHeaderRightClick();
        }
    }

    /**
     * Picks the fragment by assigning currentFragment and returns the same bundle it was given,
     * after changing it. Twelve list sections share EventListFragment and differ only in the
     * EventType stored under BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE. A type without a case leaves
     * currentFragment unchanged.
     */
    private Bundle createFragment(ReportHomeInfoType serializable, Bundle bundle) {
        switch (serializable) {
            case CORP_INFO://公司信息
                // This is the only section here that shows the right header button, so only
                // CorpInfoFragment can receive onClickHeaderRight.
                mActivityHeader.setRightButtonVisible(R.mipmap.btn_screen_print);//右边按钮
                currentFragment = new CorpInfoFragment();
                break;
            case ANNUAL_REPORTS://年报信息
                currentFragment = new AnnualReportFragment();
                break;
            case INVEST_OFFICE://投资人员
                currentFragment = new InvestOfficeFragment();
                break;
            // Both cases use one fragment class. The type stored under BUNDLE_KEY_DETAIL_TYPE is
            // the only argument that differs between them.
            case INVEST_OFFICE_SHARE_HOLDER://主要股东（投资家>股东）
            case INVEST_OFFICE_MANAGEMENT://主要成员（投资人员>主要成员）
                currentFragment = new InvestOfficeDetailFragment();
                bundle.putSerializable("BUNDLE_KEY_DETAIL_TYPE", serializable);
                break;
            case CORP_ALTER://主体变更
                currentFragment = new CorpAlterChangeFragment();
                break;
            case COURT_CASE://庭审公告
                currentFragment = new CourtCaseFragment();
                break;
            case CORP_ABNORMAL://异常信息
                // Each EventListFragment case below differs from the others only in the EventType
                // stored here.
                currentFragment = new EventListFragment();
                bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE", EventType.CORP_ABNORMAL);
                break;
            case CORP_CHECK://抽查信息
                currentFragment = new EventListFragment();
                bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE", EventType.CORP_CHECK);
                break;
            // Here the case name and the EventType differ: LEGAL_JUDGE maps to JUDGMENT,
            // LEGAL_NOTICE to COURT_NOTICE and LEGAL_ANNOUNCEMNET to COURT_ANNOUNCEMENT.
            case LEGAL_JUDGE://裁判文书
                currentFragment = new EventListFragment();
                bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE", EventType.JUDGMENT);
                break;
            case LEGAL_NOTICE:
                currentFragment = new EventListFragment();
                bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE", EventType.COURT_NOTICE);
                break;
            case LEGAL_ANNOUNCEMNET://最新公告
                currentFragment = new EventListFragment();
                bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE", EventType.COURT_ANNOUNCEMENT);
                break;
            case LEGAL_DISHONESTY://失信被执行人
                currentFragment = new EventListFragment();
                bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE", EventType.DISHONESTY);
                break;
            case LEGAL_EXECUTE://法院执行
                currentFragment = new EventListFragment();
                bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE", EventType.EXECUTE);
                break;
            case COURT_AUCTION://法院拍卖
                currentFragment = new EventListFragment();
                bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE", EventType.COURT_AUCTION);
                break;
            case SHARES_FREEZE://股权冻结
                currentFragment = new SharesFreezeFragment();
                break;
            case SHARES_IMPAWN://股权出质
                currentFragment = new SharesImpawnFragment();
                break;
            case SHARES_TRANSFER://股权变更
                currentFragment = new SharesTransferFragment();
                break;
            case MOVABLES://动产抵押
                currentFragment = new MovablesFragment();
                break;
            case CHATTEL_FINANCE://融资租赁
                currentFragment = new ChattelFinanceFragment();
                break;
            case NEWS://舆情信息
                currentFragment = new EventListFragment();
                bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE", EventType.NEWS);
                break;
            case BIDDING://招投标信息
                currentFragment = new EventListFragment();
                bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE", EventType.BIDDING);
                break;
            case TRADEMARK://商标信息
                currentFragment = new TrademarkFragment();
                break;
            case PATENT://专利信息
                currentFragment = new PatentFragment();
                break;
            // Matches the fixed title that createIntent chooses for this type.
            case TEAM_ANALYSIS://团队监控分析
                currentFragment = new TeamAnalysisFragment();
                break;
            case TAXATION://疑似税务已处罚
                currentFragment = new EventListFragment();
                bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE", EventType.TAXATION);
                break;
            case ILLEGAL:
                currentFragment = new EventListFragment();
                bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE", EventType.ILLEGAL);
                break;
            case PUNISHMENT://行政处罚主体
                currentFragment = new PunishmentFragment();
                break;
            // No fragment is created here, so handleIntent attaches nothing.
            default:
                break;
        }
        // Returns the caller's bundle object itself, with any added keys, not a copy.
        return bundle;
    }

    /**
     * Consumes the back key so the default back handling does not also run; the screen closes
     * through AppManager instead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The left header button closes the screen the same way as the back key.
     */
    @Override
    public void onClickHeaderLeft(View view) {
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxUtils.dispose(disposables);
    }
}
