/*
 * Shows the list page for one report module, choosing its fragment from the ReportHomeInfoType
 * passed in the launching intent. Both factories write the same extras: the company type is fixed
 * to REPORT_MAIN, and the title comes from the type's string resource. onCreate caches the
 * fragment manager and calls loadFragmentFromIntent. That method checks the extras, lets
 * selectFragmentForType set the fragment field and extend the arguments, and then adds the
 * fragment to the content container. Subscriptions collected in disposables are disposed together
 * when the activity is destroyed.
 */
package cn.daldavel.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.IProvider.IDetailProvider;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.CompanyType;
import cn.daldavel.core.bean.event.Pattern;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.report.enums.ReportHomeInfoType;
import cn.daldavel.report.enums.ReportModuleTag;
import cn.daldavel.report.fragment.ChattelFinanceListFragment;
import cn.daldavel.report.fragment.CompanyInvestListFragment;
import cn.daldavel.report.fragment.CorpAlterChangeFragment;
import cn.daldavel.report.fragment.ManagementListFragment;
import cn.daldavel.report.fragment.PatentListFragment;
import cn.daldavel.report.fragment.PunishmentFragment;
import cn.daldavel.report.fragment.ReportEventTypeFragment;
import cn.daldavel.report.fragment.ShareHolderListFragment;
import cn.daldavel.report.fragment.SharesImpawnListFragment;
import cn.daldavel.report.fragment.SharesTransferListFragment;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 报告各模块的列表页
public class ReportEventActivity extends BaseActivity {

    /**
     * Subscriptions held for the activity's lifetime; onDestroy disposes them through
     * RxUtils.disposeAll.
     */
    public List<Disposable> disposables = new ArrayList<>();
    public FragmentManager fragmentManager;

    /**
     * Set by selectFragmentForType; it stays null for any type without a case, and then nothing is
     * added.
     */
    public Fragment fragment;

    /**
     * 创建报告模块列表页的Intent
     *
     * @param context                   context
     * @param reportHomeInfoType        ReportHomeInfoType
     * @param companyInfo               CompanyInfo
     * @return Intent
     */
    public static Intent createIntent(Context context, ReportHomeInfoType reportHomeInfoType, CompanyInfo companyInfo) {
        // The title is resolved here from the type's resource id, so loadFragmentFromIntent only
        // reads a ready-made string.
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", reportHomeInfoType);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putSerializable("BUNDLE_KEY_COMPANY_TYPE", CompanyType.REPORT_MAIN);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", context.getString(reportHomeInfoType.getStrResId()));

        return new Intent(context, ReportEventActivity.class).putExtras(bundle);
    }

    /**
     * The module tag is not read in this class. It reaches the fragment only because the whole
     * extras bundle becomes the fragment's arguments.
     */
    public static Intent createIntentWithModuleTag(Context context, ReportHomeInfoType reportHomeInfoType, CompanyInfo companyInfo, ReportModuleTag reportModuleTag) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", reportHomeInfoType);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putSerializable("BUNDLE_KEY_COMPANY_TYPE", CompanyType.REPORT_MAIN);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", context.getString(reportHomeInfoType.getStrResId()));
        bundle.putSerializable("BUNDLE_REPORT_MODULE_TAG", reportModuleTag);

        return new Intent(context, ReportEventActivity.class).putExtras(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that AppManager.finishCurrentActivity, used by both back paths below, can
        // close this screen.
        AppManager.getInstance().push(this);
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        // Must be set before loadFragmentFromIntent, which checks the container through it.
        fragmentManager = getSupportFragmentManager();
        loadFragmentFromIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxUtils.disposeAll(disposables);
    }

    @Override
    public void onClickHeaderLeft(View v) {
        AppManager.getInstance().finishCurrentActivity();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void loadFragmentFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        // The title is set before the checks below, so the header shows it even when no fragment
        // is added.
        setPageTitle(bundle.getString("BUNDLE_KEY_PAGE_TITLE"));
        // Both values are required. Both factories set the company type, so for their intents this
        // check stops on a null company.
        if (bundle.getParcelable("BUNDLE_KEY_COMPANY_INFO") == null || bundle.getSerializable("BUNDLE_KEY_COMPANY_TYPE") == null) {
            return;
        }

        Serializable serializable = bundle.getSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE");
        // A missing or unknown type leaves bundle null, which skips the add below.
        if (serializable instanceof ReportHomeInfoType) {
            bundle = selectFragmentForType((ReportHomeInfoType) serializable, bundle);
        } else {
            bundle = null;
        }

        // Adds only into an empty container, so a fragment restored after recreation is kept and
        // no second one is stacked.
        if (fragment != null && bundle != null && fragmentManager.findFragmentById(getContentViewId()) == null) {
            fragment.setArguments(bundle);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(getContentViewId(), fragment);
            transaction.commit();
        }
    }

    /**
     * Maps each module type to its list fragment and returns the same bundle, possibly extended.
     * Event-style modules all use ReportEventTypeFragment and are told apart by a Pattern written
     * under BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE; for example, LEGAL_DISHONESTY yields
     * Pattern.DISHONESTY. Types with no case, such as SHARING_STRUCTURE, leave fragment unchanged.
     */
    public final Bundle selectFragmentForType(ReportHomeInfoType detailInfoType, Bundle bundle) {
        switch (detailInfoType) {
            case INVEST_OFFICE_SHARE_HOLDER:// 股东详情
                fragment = new ShareHolderListFragment();
                break;
            case INVEST_OFFICE_MANAGEMENT:// 管理人员详情
                fragment = new ManagementListFragment();
                break;
            case INVEST_OFFICE:// 对外投资
                fragment = new CompanyInvestListFragment();
                break;
            case CORP_ALTER:// 变更事项
                fragment = new CorpAlterChangeFragment();
                break;
            case CORP_ABNORMAL:// 异常
                fragment = new ReportEventTypeFragment();
                bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE", Pattern.CORP_ABNORMAL);
                break;
            case CORP_CHECK:// 年检
                fragment = new ReportEventTypeFragment();
                bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE", Pattern.CORP_CHECK);
                break;
            case LEGAL_DISHONESTY:// 失信公告
                fragment = new ReportEventTypeFragment();
                bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE", Pattern.DISHONESTY);
                break;
            case LEGAL_EXECUTE:// 执行
                fragment = new ReportEventTypeFragment();
                bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE", Pattern.EXECUTE);
                break;
            case SHARES_IMPAWN:// 股权出质
                fragment = new SharesImpawnListFragment();
                break;
            case SHARES_TRANSFER:// 股权转让
                fragment = new SharesTransferListFragment();
                break;
            case MOVABLES:// 动产抵押
                // This fragment comes from another module. The IDetailProvider service is looked
                // up through ARouter and its list path is built into a route; navigation then
                // returns the instance, which is cast to Fragment here.
                fragment = (Fragment) ARouter.getInstance().build(ARouter.getInstance().navigation(IDetailProvider.class).getMovablesListPath()).navigation();
                break;
            case CHATTEL_FINANCE:// 动产融资
                fragment = new ChattelFinanceListFragment();
                break;
            case BIDDING:// 招投标
                fragment = new ReportEventTypeFragment();
                bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE", Pattern.BIDDING);
                break;
            case PATENT:// 专利
                fragment = new PatentListFragment();
                break;
            case TAXATION:// 欠税公告
                fragment = new ReportEventTypeFragment();
                bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE", Pattern.TAXATION);
                break;
            case ILLEGAL:// 违法
                fragment = new ReportEventTypeFragment();
                bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE", Pattern.ILLEGAL);
                break;
            case PUNISHMENT:// 行政处罚
                fragment = new PunishmentFragment();
                break;
        }

        return bundle;
    }
}
