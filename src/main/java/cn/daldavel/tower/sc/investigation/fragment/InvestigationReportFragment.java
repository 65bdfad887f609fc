/*
 * Shows an investigation report as two swipeable pages, basic info and risk info, once the server
 * reports it is ready. After the content view exists, the first refresh-state update posts the
 * initial load. loadReport polls for readiness, then loadBasicInfo and loadRiskInfo each store a
 * view model and call showPages, which builds the pager only when both are present. Every request
 * and retry handle goes into the shared disposables list, which onDestroy releases. Errors show
 * the error layout, hide the bottom panel and leave pull-to-refresh enabled for a retry.
 */
package cn.daldavel.tower.sc.investigation.fragment;

import a.a.b.b_2;
import a.a.d.d_2;
import a.a.d.e_2;
import a.a.h_2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.daldavel.core.api.ErrorHelper;
import cn.daldavel.core.utils.DensityUtils;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.view.widget.ErrorLayout;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.adapter.TabPagerAdapter;
import cn.daldavel.tower.sc.api.ApiClient;
import cn.daldavel.tower.sc.api.ApiErrorConsumer;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.models.response.InvestigationBasicInfo;
import cn.daldavel.tower.sc.models.response.InvestigationRiskInfo;
import cn.daldavel.tower.sc.models.view.InvestigationBasicViewModel;
import cn.daldavel.tower.sc.models.view.InvestigationRiskViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class InvestigationReportFragment extends BaseFragment implements ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.error_layout)
    ErrorLayout errorLayout;
    @BindView(R.id.bottom_panel)
    LinearLayout bottomPanel;
    @BindView(R.id.btn_basic)
    LinearLayout btnBasic;
    @BindView(R.id.btn_risk)
    LinearLayout btnRisk;

    /**
     * Read from the arguments in onCreate and sent with every request; only the basic page
     * receives it in its own arguments.
     */
    long investId;
    /**
     * Handles returned by each request or delayed retry; created in onContentViewCreated before
     * the first load can add to it, and released in onDestroy.
     */
    List<b_2> disposables;
    /**
     * Set by the two requests' success callbacks; showPages waits until both this and
     * riskViewModel are non-null.
     */
    InvestigationBasicViewModel basicViewModel;
    InvestigationRiskViewModel riskViewModel;
    /**
     * True until the first updateRefreshState call, which uses it to post the initial load exactly
     * once.
     */
    boolean refreshPending = true;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_investigation_report;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getLong returns 0 when the key is absent, so a missing id would request report 0
        // rather than fail here.
        investId = getArguments().getLong("BUNDLE_KEY_DETAIL_ID");
    }

    @Override
    public void onContentViewCreated() {
        // Must exist before updateRefreshState runs, because the posted load adds handles to it.
        disposables = new ArrayList<>();
        // Arguments (true, false) show the spinner; on this first call they also post the initial
        // loadData.
        updateRefreshState(true, false);
    }

    @Override
    public void initViews() {
        swipeRefreshLayout.setOnRefreshListener(this);
        errorLayout.setOnActionClickListener(this);
        btnRisk.setOnClickListener(this);
        btnBasic.setOnClickListener(this);
        viewPager.a(this);
        // 15 dp converted to pixels for the gap between pages.
        viewPager.setPageMargin(DensityUtils.dpToPx(getResources(), 15));
    }

    @Override
    public void onErrorActionClick(View view) {
        // refreshPending is already false by now, so this only shows the spinner and keeps pulling
        // enabled; the reload itself starts from loadReport.
        updateRefreshState(true, false);
        loadReport();
    }

    @Override
    public void loadData() {
        loadReport();
    }

    // Polls every 2 seconds until the report is ready, then loads both parts.
    private void loadReport() {
        // Each poll adds new handles to disposables: one for the readiness request and one for
        // each delayed retry, so the list grows by two per unready answer until onDestroy.
        b_2 disposable = ApiClient.getInstance().isReportReady(investId).d(a.a.i.a_2.zs()).c(a.a.a.b.a_2.yC()).a(new d_2<Boolean>() {
            @Override
            public void accept(Boolean created) {
                if (created) {
                    // Both parts are requested together; whichever answer arrives second passes
                    // the check in showPages and builds the pages.
                    loadBasicInfo();
                    loadRiskInfo();
                } else {
                    b_2 disposable = h_2.d(2, TimeUnit.SECONDS).c(a.a.a.b.a_2.yC()).a(new d_2<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            loadReport();
                        }
                    });
                    disposables.add(disposable);
                }
            }
        }, new ApiErrorConsumer() {
            @Override
            public void onError(Throwable throwable) {
                // Unbinding nulls the bound views, so a null errorLayout means the view is gone
                // and nothing is shown.
                if (errorLayout == null) return;
                errorLayout.setVisibility(View.VISIBLE);
                bottomPanel.setVisibility(View.GONE);
                errorLayout.setError(ErrorHelper.toError(throwable));
                // Spinner off, but pull-to-refresh stays enabled so the user can retry by swiping.
                updateRefreshState(false, true);
            }

            @Override
            public void doAfterLogin() {
                // After a login the readiness check is retried after the same 2-second delay
                // instead of immediately.
                b_2 disposable = h_2.d(2, TimeUnit.SECONDS).c(a.a.a.b.a_2.yC()).a(new d_2<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        loadReport();
                    }
                });
                disposables.add(disposable);
            }
        });
        disposables.add(disposable);
    }

    private void loadBasicInfo() {
        b_2 disposable = ApiClient.getInstance().getBasicInfo(investId).d(a.a.i.a_2.zs())
                .b(new e_2<InvestigationBasicInfo, InvestigationBasicViewModel>() {
                    @Override
                    public InvestigationBasicViewModel apply(InvestigationBasicInfo info) {
                        return new InvestigationBasicViewModel(info);
                    }
                }).c(a.a.a.b.a_2.yC()).a(new d_2<InvestigationBasicViewModel>() {
                    @Override
                    public void accept(InvestigationBasicViewModel basicViewModel) {
                        InvestigationReportFragment.this.basicViewModel = basicViewModel;
                        showPages();
                    }
                }, errorCallback);
        disposables.add(disposable);
    }

    private void loadRiskInfo() {
        b_2 disposable = ApiClient.getInstance().getRiskInfo(investId).d(a.a.i.a_2.zs())
                .b(new e_2<InvestigationRiskInfo, InvestigationRiskViewModel>() {
                    @Override
                    public InvestigationRiskViewModel apply(InvestigationRiskInfo info) {
                        return new InvestigationRiskViewModel(info);
                    }
                }).c(a.a.a.b.a_2.yC()).a(new d_2<InvestigationRiskViewModel>() {
                    @Override
                    public void accept(InvestigationRiskViewModel riskViewModel) {
                        InvestigationReportFragment.this.riskViewModel = riskViewModel;
                        showPages();
                    }
                }, errorCallback);
        disposables.add(disposable);
    }

    /**
     * Shared by both part requests; an error in either shows the error layout and hides the bottom
     * panel, even if the other part already arrived.
     */
    ApiErrorConsumer errorCallback = new ApiErrorConsumer() {
        @Override
        public void onError(Throwable throwable) {
            if (errorLayout != null) {
                bottomPanel.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorLayout.setError(ErrorHelper.toError(throwable));
                updateRefreshState(false, true);
            }
        }

        @Override
        public void doAfterLogin() {
            // loadData goes through loadReport, so after login the readiness check runs again
            // before both parts are fetched.
            loadData();
        }
    };

    private void showPages() {
        // Returns until both parts have arrived.
        if (basicViewModel == null || riskViewModel == null) return;
        // Null after unbind, when there are no views left to update.
        if (errorLayout == null) return;
        errorLayout.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.VISIBLE);
        // Arguments (false, false) stop the spinner and disable pull-to-refresh once the report is
        // shown.
        updateRefreshState(false, false);

        Fragment fragment1 = new InvestigationBasicFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", basicViewModel);
        // Only the basic page gets the investigation id; the risk page gets just its view model.
        bundle1.putLong("BUNDLE_KEY_DETAIL_ID", investId);
        fragment1.setArguments(bundle1);
        Fragment fragment2 = new InvestigationRiskFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", riskViewModel);
        fragment2.setArguments(bundle2);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(fragment1);
        fragments.add(fragment2);
        // Tab titles follow the fragment list order: index 0 is the basic page, index 1 the risk
        // page.
        TabPagerAdapter pageAdapter = new TabPagerAdapter(getChildFragmentManager(), new String[]{"基本信息", "风险信息"}, fragments);
        viewPager.setAdapter(pageAdapter);
        // Matches the bottom buttons to the first page, which the newly set adapter shows.
        btnBasic.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // Stays -1 for any view other than the two buttons, leaving the current page unchanged.
        int currentItem = -1;
        switch (v.getId()) {
            case R.id.btn_basic:
                currentItem = 0;
                break;
            case R.id.btn_risk:
                currentItem = 1;
                break;
        }
        if (currentItem >= 0) viewPager.setCurrentItem(currentItem);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: position 1 deselects btnBasic and shows its first child, and selects btnRisk
        // and hides its second child; INVISIBLE keeps each child's space so the buttons do not
        // shift.
        btnBasic.setSelected(position == 0);
        btnBasic.getChildAt(0).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        btnRisk.setSelected(position != 0);
        btnRisk.getChildAt(1).setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // The first call starts the initial load once the layout is ready.
    private void updateRefreshState(boolean isRefreshing, boolean enable) {
        if (refreshPending) {
            refreshPending = false;
            // The posted runnable ignores isRefreshing and always shows the spinner before calling
            // loadData.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    loadData();
                }
            });
        } else {
            swipeRefreshLayout.setRefreshing(isRefreshing);
        }
        // Enabled while refreshing or when enable is set: (true, false) during loads, (false,
        // true) after errors, and (false, false) after success, which disables pulling.
        swipeRefreshLayout.setEnabled(isRefreshing || enable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes every request and retry handle collected in disposables, including any pending
        // 2-second polls, to RxUtils.disposeAll.
        RxUtils.disposeAll(disposables);
    }

}
