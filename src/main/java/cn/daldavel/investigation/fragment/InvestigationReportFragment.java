/*
 * Shows the investigation report for the id passed in the arguments as two ViewPager pages, basic
 * info and risk info, switched by swiping or by two bottom buttons. Loading starts in
 * checkReportStatus, which polls the status endpoint every 2 seconds until the report exists and
 * then starts the basic and risk requests together. showTabs builds the pages only once both view
 * models have arrived. Every subscription and timer is kept in disposables, which onDestroy
 * disposes. Errors show ErrorLayout, hide the bottom panel and leave pull-to-refresh enabled so
 * the user can retry.
 */
package cn.daldavel.investigation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import cn.daldavel.core.adapter.FragmentAdapter;
import cn.daldavel.core.base.BaseFragment;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.BooleanResponse;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.core.view.widget.ErrorLayout;
import cn.daldavel.investigation.R;
import cn.daldavel.investigation.bean.InvestigationRiskInfo;
import cn.daldavel.investigation.bean.res.InvestigationBasicInfo;
import cn.daldavel.investigation.module.InvestigationBasicViewModel;
import cn.daldavel.investigation.module.InvestigationRiskViewModel;
import cn.daldavel.investigation.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class InvestigationReportFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    public SwipeRefreshLayout refreshLayout;
    public ViewPager viewPager;
    public ErrorLayout errorLayout;
    public LinearLayout bottomPanel;
    public LinearLayout basicButton;
    public LinearLayout riskButton;

    /**
     * Created in initData. checkReportStatus and the two load methods add to it, so initData must
     * run before any of them.
     */
    public List<Disposable> disposables;
    /**
     * Read from the "BUNDLE_KEY_DETAIL_ID" argument in onCreate and used by every request.
     */
    public long detailId;
    public InvestigationBasicViewModel basicViewModel;
    public InvestigationRiskViewModel riskViewModel;
    /**
     * Makes the first setRefreshState call start the initial load instead of applying its
     * arguments.
     */
    public boolean firstLoad = true;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_investigation_report;
    }

    @Override
    public void initData() {
        disposables = new ArrayList<>();
        // setRefreshState dereferences refreshLayout, so this relies on initViews having run
        // first. Because firstLoad is still true, this call is the one that schedules the initial
        // load.
        setRefreshState(true, false);
    }

    @Override
    public void initViews(View view) {
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        viewPager = view.findViewById(R.id.view_pager);
        errorLayout = view.findViewById(R.id.error_layout);
        bottomPanel = view.findViewById(R.id.bottom_panel);
        basicButton = view.findViewById(R.id.btn_basic);
        riskButton = view.findViewById(R.id.btn_risk);

        refreshLayout.setOnRefreshListener(this);
        errorLayout.setListener(this);
        riskButton.setOnClickListener(this);
        basicButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);

        // Adds a 15 dp gap between the two report pages.
        viewPager.setPageMargin(UiUtils.dpToPx(getResources(), 15));
    }


    /**
     * Restarts the whole flow from the status check. It is used by the first-load runnable and by
     * errorHandler after login.
     */
    public void refreshData() {
        checkReportStatus();
    }

    @Override
    public void onRefresh() {
        setRefreshState(true, false);
        checkReportStatus();
    }

    /**
     * Each false status result schedules another check 2000 ms later. The loop ends only on a true
     * result, on an error, or when the fragment is destroyed and disposes the timers.
     */
    public final void checkReportStatus() {
        Disposable disposable = ApiHelper.getInvestigationApi().getStatus(detailId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<BooleanResponse>>() {
                    @Override
                    public void accept(BaseResponse<BooleanResponse> response) {
                        // Both info requests run in parallel. Whichever finishes first calls
                        // showTabs, which returns early until the other view model is also set.
                        if (response.getData().isResult()) {
                            loadBasicInfo();
                            loadRiskInfo();
                        } else {
                            // 报告未生成，2 秒后重新查询
                            Disposable timerDisposable = Observable.timer(2000, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) {
                                            checkReportStatus();
                                        }
                                    });
                            disposables.add(timerDisposable);
                        }
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void onError(Throwable e) {
                        // No error UI is touched if the views were never bound.
                        if (errorLayout == null) return;
                        errorLayout.setVisibility(View.VISIBLE);
                        bottomPanel.setVisibility(View.GONE);
                        errorLayout.setData(ShowErrorHelper.getErrorType(e));
                        setRefreshState(false, true);
                    }

                    @Override
                    public void doAfterLogin() {
                        // After a login, the status check is retried 2 seconds later.
                        Disposable timerDisposable = Observable.timer(2000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) {
                                        checkReportStatus();
                                    }
                                });
                        disposables.add(timerDisposable);
                    }
                });
        disposables.add(disposable);
    }

    public final void showTabs() {
        // The first of the two loads to finish returns here. Each later call, for example after a
        // pull-to-refresh, builds new fragments and a new adapter.
        if (basicViewModel == null || riskViewModel == null) {
            return;
        }
        if (errorLayout == null) return;
        errorLayout.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.VISIBLE);
        setRefreshState(false, false);
        InvestigationBasicFragment basicFragment = new InvestigationBasicFragment();
        Bundle arg = new Bundle();
        // The basic page receives both the view model and the detail id, while the risk page
        // receives only its view model.
        arg.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", basicViewModel);
        arg.putLong("BUNDLE_KEY_DETAIL_ID", detailId);
        basicFragment.setArguments(arg);
        InvestigationRiskFragment riskFragment = new InvestigationRiskFragment();
        Bundle riskArg = new Bundle();
        riskArg.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", riskViewModel);
        riskFragment.setArguments(riskArg);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(basicFragment);
        fragmentList.add(riskFragment);
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(),
                new String[]{"基本信息", "风险信息"},
                fragmentList);
        viewPager.setAdapter(adapter);
        // Marks the basic button as selected directly, because onPageSelected is not relied on for
        // the initial page.
        basicButton.setSelected(true);
    }

    public final void loadBasicInfo() {
        Disposable disposable = ApiHelper.getInvestigationApi().getBaseInfo(detailId)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<InvestigationBasicInfo>, InvestigationBasicViewModel>() {
                    @Override
                    public InvestigationBasicViewModel apply(BaseResponse<InvestigationBasicInfo> response) throws Exception {
                        return new InvestigationBasicViewModel(response.getData());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InvestigationBasicViewModel>() {
                    @Override
                    public void accept(InvestigationBasicViewModel basicViewModel) throws Exception {
                        InvestigationReportFragment.this.basicViewModel = basicViewModel;
                        showTabs();
                    }
                }, errorHandler);
        disposables.add(disposable);
    }

    public final void loadRiskInfo() {
        Disposable disposable = ApiHelper.getInvestigationApi().getRiskInfo(detailId)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<InvestigationRiskInfo>, InvestigationRiskViewModel>() {
                    @Override
                    public InvestigationRiskViewModel apply(BaseResponse<InvestigationRiskInfo> response) throws Exception {
                        return new InvestigationRiskViewModel(response.getData());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InvestigationRiskViewModel>() {
                    @Override
                    public void accept(InvestigationRiskViewModel model) throws Exception {
                        InvestigationReportFragment.this.riskViewModel = model;
                        showTabs();
                    }
                }, errorHandler);
        disposables.add(disposable);
    }

    /**
     * After the first call, the spinner follows isRefreshing and the gesture is enabled if either
     * flag is true. For example, (false, false) after the tabs appear disables pull-to-refresh,
     * and (false, true) after an error keeps it available.
     */
    public final void setRefreshState(boolean isRefreshing, boolean isEnabled) {
        if (firstLoad) {
            // 首次加载时延后触发刷新
            firstLoad = false;
            // Posting defers the spinner and refreshData until the view's message queue runs the
            // runnable, after the current setup has finished.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    refreshData();
                }
            });
        } else {
            refreshLayout.setRefreshing(isRefreshing);
        }
        refreshLayout.setEnabled(isRefreshing || isEnabled);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 selects the basic button, hides its child 0 and shows the risk button's child 1.
        // Any other page does the reverse.
        basicButton.setSelected(position == 0);
        basicButton.getChildAt(0).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        riskButton.setSelected(position != 0);
        riskButton.getChildAt(1).setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        int newIndex;
        if (view.getId() == R.id.btn_basic) {
            newIndex = 0;
        } else if (view.getId() == R.id.btn_risk) {
            newIndex = 1;
        } else {
            newIndex = -1;
        }
        // Views other than the two buttons map to -1 and leave the page unchanged.
        if (newIndex < 0) return;
        viewPager.setCurrentItem(newIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        // getArguments must be non-null. Bundle.getLong returns 0 when the key is missing.
        detailId = arg.getLong("BUNDLE_KEY_DETAIL_ID");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxUtils.disposeAll(disposables);
    }

    /**
     * Shared by both info loads, so a failure of either one replaces the report with the error
     * layout. Unlike the status check's handler, a login here restarts the flow immediately, with
     * no 2-second delay.
     */
    public NetworkExceptionHandler errorHandler = new NetworkExceptionHandler() {
        @Override
        public void onError(Throwable e) {
            if (errorLayout != null) {
                bottomPanel.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorLayout.setData(ShowErrorHelper.getErrorType(e));
            }
            // Runs even when errorLayout is null, so the refresh gesture is re-enabled in every
            // case.
            setRefreshState(false, true);
        }

        @Override
        public void doAfterLogin() {
            refreshData();
        }
    };
}
