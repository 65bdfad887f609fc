/*
 * Hosts one detail fragment chosen from the intent extras. The non-event factories store an int
 * code that createFragment maps to a fragment, while createEventIntent stores an EventType plus a
 * report detail, and the presence of that detail sends handleIntent to createEventFragment
 * instead. Both builders set currentFragment and return its arguments, and handleIntent then adds
 * that fragment to the container unless a restored one is already there. Header right clicks are
 * forwarded to the current fragment when it implements HeaderRightAction.
 */
package cn.daldavel.tower.sc.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.util.StringUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.listener.HeaderRightAction;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.enums.CompanyType;
import cn.daldavel.tower.sc.models.enums.EventType;
import cn.daldavel.tower.sc.models.event.RiskyTopInfo;
import cn.daldavel.tower.sc.models.response.PatentListBean;
import cn.daldavel.tower.sc.models.response.TrademarkBean;
import cn.daldavel.tower.sc.report.fragment.BiddingJudgmentDetailFragment;
import cn.daldavel.tower.sc.report.fragment.PatentDetailFragment;
import cn.daldavel.tower.sc.report.fragment.ReportEventListDetailFragment;
import cn.daldavel.tower.sc.report.fragment.SearchHistoryFragment;
import cn.daldavel.tower.sc.report.fragment.TrademarkDetailFragment;

public class ReportDetailsActivity extends BaseActivity {
    /**
     * Set in onCreate before handleIntent uses it.
     */
    FragmentManager fragmentManager;
    /**
     * Set by createFragment or createEventFragment, replaced by the restored fragment after
     * recreation, and left null for an unrecognised type.
     */
    Fragment currentFragment;

    /**
     * 215 is the code createFragment maps to SearchHistoryFragment; the title comes from string
     * resources.
     */
    public static Intent createSearchHistoryIntent(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 215);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE",
                context.getResources().getString(R.string.info_search_history));
        Intent intent = new Intent(context, ReportDetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 219 selects the print fragment and shows the header's right button; reportTitle is stored
     * under the select-year key as given.
     */
    public static Intent createPrintIntent(Context context, CompanyInfo companyInfo,
                                           String reportTitle, String pageTitle) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 219);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", pageTitle);
        bundle.putString("BUNDLE_KEY_SELECT_YEAR", reportTitle);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        Intent intent = new Intent(context, ReportDetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 创建商标详情页的Intent
     */
    public static Intent createTrademarkIntent(Context context,
                                               TrademarkBean bean,
                                               CompanyInfo companyInfo) {
        // 216 maps to TrademarkDetailFragment, which also gets a show-more flag in createFragment;
        // the bean goes under the same value key the event path uses for its detail.
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 216);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE",
                context.getResources().getString(R.string.activity_trademark_detail));
        bundle.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", bean);

        Intent intent = new Intent(context, ReportDetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 创建专利详情页的Intent
     */
    public static Intent createPatentIntent(Context context, PatentListBean bean) {
        // 217 maps to PatentDetailFragment; unlike the trademark intent, no company info is
        // passed.
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 217);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE",
                context.getResources().getString(R.string.activity_patent_detail));
        bundle.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", bean);

        Intent intent = new Intent(context, ReportDetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 创建事件详情页的Intent
     *
     * @param pageTitle 页面标题
     */
    public static Intent createEventIntent(Context context, EventType eventType,
                                           CompanyInfo companyInfo,
                                           RiskyTopInfo.ContentBean reportDetail,
                                           String pageTitle, CompanyType companyType,
                                           String pageSubTitle) {
        // Here the detail type key holds an EventType, not an int; handleIntent tells the two
        // kinds apart only by a non-null report detail, so a null reportDetail sends this bundle
        // down the int path, where no case matches.
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_COMPANY_TYPE", companyType);
        bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", eventType);
        bundle.putParcelable("BUNDLE_KEY_DISPLAY_REPORT_DETAIL", reportDetail);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", pageTitle);
        bundle.putString("BUNDLE_KEY_PAGE_SUB_TITLE", pageSubTitle);
        Intent intent = new Intent(context, ReportDetailsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // Must be set before handleIntent, which finds and adds fragments through it.
        fragmentManager = getSupportFragmentManager();

        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black);

        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A null or empty title leaves the header title as it is.
            String title = bundle.getString("BUNDLE_KEY_PAGE_TITLE");
            if (title != null && !title.isEmpty()) {
                setTitleText(title);
            }
            Bundle fragmentArguments;
            // Only createEventIntent puts a report detail, so its presence picks the event path
            // and the detail type is read as an EventType.
            if (bundle.getParcelable("BUNDLE_KEY_DISPLAY_REPORT_DETAIL") != null) {

                fragmentArguments = createEventFragment(
                        (EventType) bundle.getSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE"),
                        bundle);
            } else {
                // For the other factories the whole extras bundle becomes the fragment's
                // arguments.
                fragmentArguments = createFragment(
                        bundle.getInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE"), bundle);
            }

            // After recreation the fragment manager may already hold a fragment in the container;
            // reusing it avoids adding a second copy, and the fragment just built is dropped. With
            // no matching type currentFragment is null and nothing is added.
            if (currentFragment != null && fragmentArguments != null) {
                Fragment restoredFragment = fragmentManager.findFragmentById(getFragmentContainerId());
                if (restoredFragment != null) {
                    currentFragment = restoredFragment;
                } else {
                    currentFragment.setArguments(fragmentArguments);
                    fragmentManager.beginTransaction().add(getFragmentContainerId(), currentFragment).commit();
                }
            }
        }
    }

    /**
     * 重写了BaseActivity的该方法
     */
    @Override
    public void onClickHeaderRight(View view) {
        // This class shows the right button only for the print type, 219; clicks do nothing unless
        // the current fragment implements HeaderRightAction.
        if (currentFragment != null && currentFragment instanceof HeaderRightAction) {
            ((HeaderRightAction) currentFragment).onHeaderRightClick();
        }
    }

    /**
     * Maps the int codes written by the factories to a fragment and returns the incoming bundle
     * itself as its arguments; any other code leaves currentFragment unchanged.
     */
    private Bundle createFragment(int contentType, Bundle bundle) {
        switch (contentType) {
            case 215:
                currentFragment = new SearchHistoryFragment();
                break;
            case 216:
                currentFragment = new TrademarkDetailFragment();
                // Trademark pages are the only ones given the show-more flag, set in the same
                // bundle that becomes the arguments.
                bundle.putBoolean("BUNDLE_KEY_SHOW_MORE", true);
                break;
            case 217:
                currentFragment = new PatentDetailFragment();
                break;
            case 219:
                // Its clicks reach the fragment through onClickHeaderRight.
                mActivityHeader.setRightButtonVisible(R.mipmap.btn_screen_print);
                currentFragment = new cn.daldavel.tower.sc.report.fragment.ReportPrintFragment();
                break;
        }
        return bundle;
    }

    private Bundle createEventFragment(EventType eventType, Bundle bundle) {

        // Builds a fresh argument bundle rather than passing the extras through, and replaces the
        // header title with a two-line view: page title on top, subtitle below and hidden when
        // empty.
        Bundle fragmentArguments = new Bundle();
        String pageTitle = bundle.getString("BUNDLE_KEY_PAGE_TITLE");
        String pageSubTitle = bundle.getString("BUNDLE_KEY_PAGE_SUB_TITLE");

        // Inflating against mActivityHeader without attaching gives the view layout params from
        // that parent; setHeaderTitleView then places it.
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.include_detail_title, mActivityHeader, false);
        TextView topTitle = (TextView) contentView.findViewById(R.id.txt_title_top);
        TextView bottomTitle = (TextView) contentView.findViewById(R.id.txt_title_bottom);
        topTitle.setText(pageTitle);
        if (StringUtils.isEmpty(pageSubTitle)) {
            bottomTitle.setVisibility(View.GONE);
        } else {
            bottomTitle.setText(pageSubTitle);
        }

        setHeaderTitleView(contentView, false);
        switch (eventType) {
            // NEWS clears the plain title text that handleIntent set and then falls through, so
            // news, bidding and judgment share BiddingJudgmentDetailFragment with identical
            // arguments.
            case NEWS:
                setTitleText("");
                // 新闻与招投标、裁判文书使用同一详情页
            case BIDDING:
            case JUDGMENT:
                currentFragment = new BiddingJudgmentDetailFragment();
                // This group also gets company type and company info, and the report detail is
                // stored under the value key used by the trademark and patent factories.
                fragmentArguments.putSerializable("BUNDLE_KEY_COMPANY_TYPE",
                        bundle.getSerializable("BUNDLE_KEY_COMPANY_TYPE"));
                fragmentArguments.putSerializable(
                        "BUNDLE_KEY_DISPLAY_DETAIL_TYPE", eventType);
                fragmentArguments.putParcelable(
                        "BUNDLE_KEY_DISPLAY_DETAIL_VALUE",
                        bundle.getParcelable("BUNDLE_KEY_DISPLAY_REPORT_DETAIL"));
                fragmentArguments.putParcelable(
                        "BUNDLE_KEY_COMPANY_INFO",
                        bundle.getParcelable("BUNDLE_KEY_COMPANY_INFO"));
                break;

            case TAXATION:
            case CORP_ALTER:
            case ILLEGAL:
            case CORP_ABNORMAL:
            case CORP_CHECK:
            case DISHONESTY:
            case EXECUTE:
            case COURT_NOTICE:
            case COURT_ANNOUNCEMENT:
            case COURT_AUCTION:
                // These types get only the event type and the detail, without company data; an
                // event type in neither group leaves currentFragment unset, so nothing is added.
                currentFragment = new ReportEventListDetailFragment();
                fragmentArguments.putSerializable(
                        "BUNDLE_KEY_DISPLAY_DETAIL_TYPE", eventType);
                fragmentArguments.putParcelable(
                        "BUNDLE_KEY_DISPLAY_DETAIL_VALUE",
                        bundle.getParcelable("BUNDLE_KEY_DISPLAY_REPORT_DETAIL"));
                break;
        }
        return fragmentArguments;
    }

    /**
     * 标题栏返回按钮，重写了baseActivity该方法
     */
    @Override
    public void onClickHeaderLeft(View v) {
        // Finishes through AppManager, where onCreate registered this activity.
        AppManager.getInstance().finishCurrentActivity();
    }

    /**
     * 监听物理键返回，重写了baseActivity该方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also finishes through AppManager and consumes the event; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
