/*
 * Shows a company's equity relations as three swipeable pages, with a matching row of three tab
 * buttons: shareholders, investments and actual controller. The static factories pick the starting
 * page by passing one of the TYPES strings, and onCreate matches it against TYPES to set the
 * pager's current item. TYPES, btns and the fragment list built in setupViewPager share one index
 * order, and clickHolder and onPageSelected rely on it to keep buttons and pages in step. Through
 * NotFoundView, the activity also shows or hides a not-found overlay.
 */
package cn.daldavel.tower.sc.report;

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

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;
import butterknife.Unbinder;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.utils.StatusBarHelper;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.adapter.ReportPagerAdapter;
import cn.daldavel.tower.sc.network.view.NotFoundView;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.report.fragment.ActualControllerFragment;
import cn.daldavel.tower.sc.report.fragment.SharingStructureFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 股权结构
 */

public class SharingStructureActivity extends AppCompatActivity implements NotFoundView {
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy; the bound view fields are
     * only valid between those two calls.
     */
    Unbinder unbinder;
    /**
     * The order must match btns and the pages in setupViewPager, since the three share indexes.
     */
    private static final String[] TYPES = {"SHARE_HOLDER", "INVEST", "CONTROLLER"};
    @BindViews({R.id.btn_share_holder, R.id.btn_invest, R.id.btn_actual_controller})
    List<TextView> btns;

    @BindView(R.id.not_found)
    FrameLayout notFound;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    CompanyInfo companyInfo;
    /**
     * Starts on the first page. onCreate replaces it with the intent's value, which is null when
     * the key is absent; then no TYPES entry matches and the pager stays on page 0.
     */
    String selectedType = TYPES[0];

    public static Intent createShareHolderIntent(Context context, CompanyInfo companyInfo) {
        return createIntent(context, companyInfo, TYPES[0]);
    }

    public static Intent createInvestIntent(Context context, CompanyInfo companyInfo) {
        return createIntent(context, companyInfo, TYPES[1]);
    }

    public static Intent createControllerIntent(Context context, CompanyInfo companyInfo) {
        return createIntent(context, companyInfo, TYPES[2]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        StatusBarHelper.setStatusBar(true, this, android.R.color.white);
        setContentView(R.layout.activity_sharing_structure);
        unbinder = ButterKnife.bind(this);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate fragments.
        viewPager.setOffscreenPageLimit(3);//缓存
        // Without extras a blank CompanyInfo is used. With extras, company info is taken straight
        // from them and is null if that key is missing.
        if (getIntent() == null || getIntent().getExtras() == null) {
            companyInfo = new CompanyInfo();
        } else {
            selectedType = getIntent().getExtras().getString("BUNDLE_KEY_DETAIL_TYPE");
            companyInfo = getIntent().getExtras().getParcelable("BUNDLE_KEY_COMPANY_INFO");
        }
        // Button 0 is marked selected before the pager moves. For a non-zero start page,
        // setCurrentItem then calls onPageSelected, which selects the matching button instead.
        btns.get(0).setSelected(true);
        // Must run after companyInfo is set, because every page's arguments carry it.
        setupViewPager();
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(selectedType)) {
                viewPager.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * With true the overlay is shown; with false it is removed from layout entirely.
     */
    @Override
    public void showNotFound(boolean isEmpty) {
        notFound.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * Selects and bolds only the tapped button and moves the pager to its index. The page-change
     * callback that follows returns early because that button is already selected.
     */
    @OnClick({R.id.btn_share_holder, R.id.btn_invest, R.id.btn_actual_controller})
    void clickHolder(View v) {
        for (int i = 0; i < btns.size(); i++) {
            TextView textView = btns.get(i);
            textView.setSelected(textView.getId() == v.getId());
            textView.setTypeface(Typeface.defaultFromStyle(textView.isSelected() ? Typeface.BOLD : Typeface.NORMAL));
            if (textView.isSelected()) {
                viewPager.setCurrentItem(i);
            }
        }
    }

    /**
     * Handles swipes. It skips the work when the page's button is already selected; otherwise it
     * selects and bolds that button and resets the others.
     */
    @OnPageChange(R.id.view_pager)
    void onPageSelected(int position) {
        if (btns.get(position).isSelected()) {
            return;
        }
        for (int i = 0; i < btns.size(); i++) {
            TextView textView = btns.get(i);
            textView.setSelected(i == position);
            textView.setTypeface(Typeface.defaultFromStyle(textView.isSelected() ? Typeface.BOLD : Typeface.NORMAL));
        }

    }

    /**
     * The back icon and the cancel text both close the screen through AppManager.
     */
    @OnClick({R.id.iv_back, R.id.tv_cancel})
    void back() {
        AppManager.getInstance().finishCurrentActivity();
    }

    /**
     * Builds the pages in TYPES order: a SharingStructureFragment flagged true for shareholders, a
     * second one flagged false for investments, and an ActualControllerFragment. Titles are passed
     * to ReportPagerAdapter in the same order.
     */
    private void setupViewPager() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        SharingStructureFragment fragment = new SharingStructureFragment();
        fragment.setArguments(createArguments(true));
        fragments.add(fragment);
        fragment = new SharingStructureFragment();
        fragment.setArguments(createArguments(false));
        fragments.add(fragment);
        ActualControllerFragment controllerFragment = new ActualControllerFragment();
        controllerFragment.setArguments(createArguments(false));
        fragments.add(controllerFragment);
        ReportPagerAdapter adapter = new ReportPagerAdapter(getSupportFragmentManager(),
                new String[]{getString(R.string.info_structure_holder), getString(R.string.info_structure_invest),
                        getString(R.string.info_structure_controller)}, fragments);
        viewPager.setAdapter(adapter);
    }

    /**
     * Each page gets its own bundle holding the same companyInfo and a flag under
     * BUNDLE_KEY_BOOLEAN.
     */
    private Bundle createArguments(boolean isShareHolder) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putBoolean("BUNDLE_KEY_BOOLEAN", isShareHolder);
        return bundle;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Consumes the back key and closes through AppManager, so the default back handling does not
     * run.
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
     * Shared by the three public factories; onCreate reads the type string back under
     * BUNDLE_KEY_DETAIL_TYPE.
     */
    private static Intent createIntent(Context context, CompanyInfo companyInfo, String selectedType) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putString("BUNDLE_KEY_DETAIL_TYPE", selectedType);
        Intent intent = new Intent(context, SharingStructureActivity.class);
        intent.putExtras(bundle);
        return intent;
    }
}
