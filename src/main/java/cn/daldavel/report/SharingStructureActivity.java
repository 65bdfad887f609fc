/*
 * Shows a company's share structure as three swipeable pages: shareholders, outward investments
 * and actual controller. A row of tab buttons is kept in step with the pager. The static factories
 * store the company, a stock type and one of the detailTypes strings. onCreate reads them, builds
 * the pages in the same order as detailTypes and opens the page whose string matches. Tab clicks
 * move the pager, and page changes update tab selection and bold text. The NotFoundListener
 * callback toggles a not-found overlay. Page analytics start in onResume and end in onPause under
 * the same page name.
 */
package cn.daldavel.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.daldavel.core.adapter.FragmentAdapter;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.StockType;
import cn.daldavel.core.utils.StatusBarHelper;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.report.enums.ReportHomeInfoType;
import cn.daldavel.report.fragment.ActualControllerFragment;
import cn.daldavel.report.fragment.SharingStructureFragment;
import cn.daldavel.report.port.NotFoundListener;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class SharingStructureActivity extends AppCompatActivity implements NotFoundListener, View.OnClickListener {

    public FrameLayout notFoundView;
    public ViewPager viewPager;

    public CompanyInfo companyInfo;
    public StockType stockType;
    /**
     * Filled by initViews in page order. Index i in this list, in detailTypes and in the pager's
     * fragments refers to the same page.
     */
    public List<TextView> tabButtons = new ArrayList<>();

    /**
     * The page to open first. It defaults to the shareholder page and is overwritten from the
     * intent in onCreate.
     */
    public String detailType = detailTypes[0];

    /**
     * The order must match the fragment order in setupViewPager and the tab order in initViews,
     * because onCreate turns the matching index into the pager position.
     */
    public static final String[] detailTypes = new String[]{
            "SHARE_HOLDER",
            "INVEST",
            "CONTROLLER"};

    public static Intent createShareHolderIntent(Context context, CompanyInfo companyInfo, StockType stockType) {
        return createIntent(context, companyInfo, detailTypes[0], stockType);
    }

    public static Intent createInvestIntent(Context context, CompanyInfo companyInfo, StockType stockType) {
        return createIntent(context, companyInfo, detailTypes[1], stockType);
    }

    public static Intent createActualControllerIntent(Context context, CompanyInfo companyInfo, StockType stockType) {
        return createIntent(context, companyInfo, detailTypes[2], stockType);
    }

    /**
     * Any string other than the three in detailTypes is accepted but matches no page, so the pager
     * stays on the first one.
     */
    public static Intent createIntent(Context context, CompanyInfo companyInfo, String detailType, StockType stockType) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putString("BUNDLE_KEY_DETAIL_TYPE", detailType);
        bundle.putSerializable("BUNDLE_KEY_STOCK_TYPE", stockType);
        return new Intent(context, SharingStructureActivity.class).putExtras(bundle);
    }

    @Override
    public void onNotFound(boolean visible) {
        notFoundView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Each fragment gets its own bundle. The boolean is true only for the shareholder page, and
     * that is the only difference between the two SharingStructureFragment instances.
     */
    public final Bundle buildFragmentArguments(boolean isBeneficialType) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putBoolean("BUNDLE_KEY_BOOLEAN", isBeneficialType);
        bundle.putSerializable("BUNDLE_KEY_STOCK_TYPE", stockType);
        return bundle;
    }

    public final void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();

        // 股东信息
        Fragment shareHolderFragment = new SharingStructureFragment();
        shareHolderFragment.setArguments(buildFragmentArguments(true));
        fragments.add(shareHolderFragment);
        //对外投资
        Fragment investFragment = new SharingStructureFragment();
        investFragment.setArguments(buildFragmentArguments(false));
        fragments.add(investFragment);
        // 实际控制人
        Fragment actualControllerFragment = new ActualControllerFragment();
        actualControllerFragment.setArguments(buildFragmentArguments(false));
        fragments.add(actualControllerFragment);

        // Tab titles are listed in the same order as the fragments.
        FragmentAdapter mainAdapter = new FragmentAdapter(getSupportFragmentManager(), new String[]{getString(R.string.info_structure_holder), getString(R.string.info_structure_invest), getString(R.string.info_structure_controller)}, fragments);
        viewPager.setAdapter(mainAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        UiUtils.initEmptyWindow(getWindow());
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);
        StatusBarHelper.setLightStatusBarColor(true, this, android.R.color.white);

        setContentView(R.layout.activity_sharing_structure);
        // initViews assigns viewPager, so it must run before the pager is configured.
        initViews();
        // With three pages, no page has more than two neighbours, so a limit of 3 keeps all pages
        // alive once they are created and none reloads on tab switches.
        viewPager.setOffscreenPageLimit(3);

        // Without extras, an empty CompanyInfo is used and stockType stays null. If extras exist
        // but lack the type key, detailType becomes null and the loop below leaves the pager on
        // the first page.
        if (getIntent() != null && getIntent().getExtras() != null) {
            detailType = getIntent().getExtras().getString("BUNDLE_KEY_DETAIL_TYPE");
            companyInfo = getIntent().getExtras().getParcelable("BUNDLE_KEY_COMPANY_INFO");
            stockType = (StockType) getIntent().getExtras().getSerializable("BUNDLE_KEY_STOCK_TYPE");
        } else companyInfo = new CompanyInfo();
        // Marks the first tab before any page change; selecting another page then fires
        // onPageSelected, which moves the selection.
        tabButtons.get(0).setSelected(true);
        setupViewPager();
        // Example: detailType INVEST matches index 1, so setCurrentItem(1) opens the investment
        // page and fires onPageSelected(1), which selects and bolds the second tab.
        for (int i = 0; i < detailTypes.length; i++) {
            if (detailTypes[i].equals(detailType)) {
                viewPager.setCurrentItem(i);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 初始化视图
    public final void initViews() {
        TextView shareHolderButton = (TextView) findViewById(R.id.btn_share_holder);
        TextView investButton = (TextView) findViewById(R.id.btn_invest);
        TextView actualControllerButton = (TextView) findViewById(R.id.btn_actual_controller);

        shareHolderButton.setOnClickListener(this);
        investButton.setOnClickListener(this);
        actualControllerButton.setOnClickListener(this);

        tabButtons.add(shareHolderButton);
        tabButtons.add(investButton);
        tabButtons.add(actualControllerButton);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Returns early when the tab is already selected, as after a click, where onClick
                // set the selection before moving the pager.
                if (tabButtons.get(position).isSelected()) {
                    return;
                }
                for (int i = 0; i < tabButtons.size(); i++) {
                    TextView tab = tabButtons.get(i);
                    tab.setSelected(i == position);
                    tab.setTypeface(Typeface.defaultFromStyle(tab.isSelected() ? Typeface.BOLD : Typeface.NORMAL));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        notFoundView = (FrameLayout) findViewById(R.id.not_found);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

        // Both header buttons close the screen; any other click comes from one of the tabs.
        if (v.getId() == R.id.btn_back || v.getId() == R.id.btn_confirm) {
            AppManager.getInstance().finishCurrentActivity();
            return;
        }
        // Selects the tab whose id matches the clicked view and moves the pager to it. The
        // resulting onPageSelected then returns early because that tab is already selected.
        for (int i = 0; i < tabButtons.size(); i++) {
            TextView tab = tabButtons.get(i);
            tab.setSelected(tab.getId() == v.getId());
            tab.setTypeface(Typeface.defaultFromStyle(tab.isSelected() ? Typeface.BOLD : Typeface.NORMAL));
            if (tab.isSelected()) {
                viewPager.setCurrentItem(i);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // This page name must equal the one passed to onPageEnd in onPause, so the analytics start
        // and end calls pair up.
        TCAgent.onPageStart(this, getString(HomeApplicationItem.REPORT.getResTypeName()) + "-" + getString(ReportHomeInfoType.SHARING_STRUCTURE.getStrResId()));
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, getString(HomeApplicationItem.REPORT.getResTypeName()) + "-" + getString(ReportHomeInfoType.SHARING_STRUCTURE.getStrResId()));
    }
}
