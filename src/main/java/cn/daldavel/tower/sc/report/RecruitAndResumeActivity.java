/*
 * Loads a company's recruitment and staff background data and shows it as two tabs of a ViewPager.
 * onCreate reads the CompanyInfo from the extras that createIntent writes, and initData starts the
 * first load through setRefreshState, which posts a refresh that calls onRefresh and then
 * loadReportData. The response is parsed into two fragments held in the shared fragments list, and
 * the main-thread subscriber either installs them in the pager or shows the error layout.
 * Pull-to-refresh, the error layout's action button and the callback's doAfterLogin each call
 * loadReportData again, and every request's Disposable is kept until onDestroy.
 */
package cn.daldavel.tower.sc.report;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.daldavel.core.ErrorCode;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.error.ErrorParser;
import cn.daldavel.core.util.DensityUtils;
import cn.daldavel.core.util.RxUtils;
import cn.daldavel.core.view.MyTabIndicator;
import cn.daldavel.core.view.widget.ErrorLayout;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.adapter.ReportPagerAdapter;
import cn.daldavel.tower.sc.api.ApiClient;
import cn.daldavel.tower.sc.api.RequestCallback;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.response.RecruitAndResumeResponse;
import cn.daldavel.tower.sc.report.fragment.RecruitFragment;
import cn.daldavel.tower.sc.report.fragment.ResumeFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 招聘、员工背景页面
 */
public class RecruitAndResumeActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Returned by ButterKnife.bind in onCreate; unbinding in onDestroy sets the bound view fields
     * back to null, which is why the callbacks below null-check them.
     */
    Unbinder unbinder;

    /**
     * 切换报告使用的ViewPager
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * 用来切换报告的TabLayout
     */
    @BindView(R.id.tab_indicator)
    MyTabIndicator mTabLayout;

    @BindView(R.id.error_layout)
    ErrorLayout errorLayout;
    @BindView(R.id.content_panel)
    LinearLayout contentPanel;
    /**
     * Read from the intent extras in onCreate; its report id keys every request, so it must be set
     * before the first load runs.
     */
    CompanyInfo companyInfo;
    /**
     * Filled by the map step of loadReportData and handed to the pager adapter; its order, recruit
     * then resume, must match tabTitles.
     */
    List<Fragment> fragments;

    /**
     * SwipeRefreshLayout 下拉刷新布局
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * 内存释放用
     */
    List<Disposable> disposables;
    /**
     * Lets setRefreshState start the first load once; it turns false on the first call, and later
     * calls only update the spinner.
     */
    boolean isFirstLoad = true;

    /**
     * Index 0 labels the RecruitFragment and index 1 the ResumeFragment built in loadReportData;
     * the length also sets the pager's offscreen page limit.
     */
    private final String[] tabTitles = {
            "招聘信息",
            "员工背景"
    };

    /**
     * The two extra keys are the ones onCreate reads, and the header title is fixed here rather
     * than passed in.
     */
    public static Intent createIntent(Context context, CompanyInfo mainCompanyInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_MAIN_COMPANY", mainCompanyInfo);
        bundle.putString("BUNDLE_KEY_ACTIVITY_TITLE", "招聘员工背景");

        Intent intent = new Intent(context, RecruitAndResumeActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);

        setContentView(R.layout.activity_view_pager);
        unbinder = ButterKnife.bind(this);

        // Without extras there is no company to load, so creation fails immediately.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            throw new NullPointerException("公司信息不能为空");
        }
        companyInfo = bundle.getParcelable("BUNDLE_KEY_MAIN_COMPANY");
        initHeader(bundle.getString("BUNDLE_KEY_ACTIVITY_TITLE"), false);

        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black);

        // Listeners are attached before initData because initData schedules the first refresh.
        bindListeners();
        initData();
    }

    /**
     * Both lists must exist before any request runs, since the map step and onDestroy use them;
     * the setRefreshState call here is what starts the first load.
     */
    public void initData() {
        disposables = new ArrayList<>();
        fragments = new ArrayList<>();
        setRefreshState(true, false);
    }

    public void bindListeners() {
        swipeRefreshLayout.setOnRefreshListener(this);
        errorLayout.setOnActionClickListener(this);
    }

    /**
     * loading布局的点击事件，需要加载报告Tab的List，如果加载失败可以再次加载
     */
    @Override
    public void onErrorActionClick(View view) {
        // By now isFirstLoad is false, so this only shows the spinner and enables the layout
        // before the reload.
        setRefreshState(true, false);
        loadReportData();
    }

    /**
     * 每次加载报告Tab的List都会调用此方法，包括页面创建、下拉刷新这些
     */
    @Override
    public void onRefresh() {
        loadReportData();
    }

    /**
     * 加载获取报告列表信息，报告列表以Tab形式展示
     */
    private void loadReportData() {
        // The request runs on the io scheduler, but observeOn comes before map, so parsing and
        // fragment creation run on the main thread, the same thread that reads the fragments list.
        Disposable disposable = ApiClient.getInstance().getRecruitAndResume(companyInfo.getReportId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String s) throws Exception {
                        // Cleared on every attempt so a reload replaces the fragments instead of
                        // appending; after a second refresh the list still holds exactly two.
                        fragments.clear();
                        RecruitAndResumeResponse response =
                                RecruitAndResumeResponse.parseJson(s);
                        // An unparsable body yields false, which the subscriber turns into the
                        // default error view.
                        if (response == null) {
                            return false;
                        }

                        RecruitFragment recruitFragment = new RecruitFragment();
                        recruitFragment.setArguments(RecruitFragment.createArguments(
                                response.getRecruitResponse()
                        ));
                        fragments.add(recruitFragment);

                        ResumeFragment resumeFragment = new ResumeFragment();
                        resumeFragment.setArguments(ResumeFragment.createArguments(
                                response.getResumeResponse()
                        ));
                        fragments.add(resumeFragment);

                        return true;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // With both flags false this stops the spinner and also disables
                        // pull-to-refresh.
                        setRefreshState(false, false);
                        // The views are null once onDestroy has unbound them, so a result arriving
                        // then is dropped.
                        if (errorLayout == null || contentPanel == null) {
                            return;
                        }
                        if (!aBoolean) {
                            errorLayout.setVisibility(View.VISIBLE);
                            contentPanel.setVisibility(View.GONE);
                            errorLayout.setError(ErrorCode.DEFAULT_ERROR);
                        } else {
                            errorLayout.setVisibility(View.GONE);
                            contentPanel.setVisibility(View.VISIBLE);
                            // A limit equal to the tab count, 2, keeps both fragments alive while
                            // switching tabs.
                            viewPager.setOffscreenPageLimit(tabTitles.length);
                            // 设置ViewPager的Adapter
                            viewPager.setAdapter(new ReportPagerAdapter(getSupportFragmentManager(), tabTitles, fragments));
                            // The second argument is 15dp converted to pixels for the current
                            // density, and the indicator starts on tab 0, the recruit page.
                            mTabLayout.setTitles(Arrays.asList(tabTitles),
                                    DensityUtils.dpToPx(getResources(), 15.0F));
                            mTabLayout.setViewPager(viewPager, 0);
                        }

                    }
                }, requestCallback);

        // Each request's Disposable is kept, including those from repeated refreshes, and all are
        // handed to RxUtils.disposeAll in onDestroy.
        disposables.add(disposable);
    }

    /**
     * 设置SwipeRefreshLayout的状态
     */
    private void setRefreshState(boolean refreshing, boolean loading) {
        // After the first call, refreshing drives the spinner, and pull-to-refresh stays enabled
        // when either flag is true; for example (false, true) from onError stops the spinner but
        // leaves pulling available for a retry. Calls after unbind return here.
        if (swipeRefreshLayout == null) {
            return;
        }
        if (isFirstLoad) {
            isFirstLoad = false;
            // The first call posts to the layout rather than acting directly, so the spinner and
            // the first onRefresh run from the message queue after onCreate returns.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            });
        } else {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
        swipeRefreshLayout.setEnabled(refreshing || loading);
    }

    /**
     * 请求失败时显示错误布局
     */
    RequestCallback requestCallback = new RequestCallback() {
        @Override
        public void onError(Throwable e) {
            // Used as the error consumer of the request chain; shows the parsed error, falling
            // back to DEFAULT_ERROR, unless the views are already unbound.
            if (errorLayout != null && contentPanel != null) {
                contentPanel.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorLayout.setError(ErrorParser.parse(
                        e, ErrorCode.DEFAULT_ERROR));
            }
            setRefreshState(false, true);
        }

        @Override
        public void doAfterLogin() {
            // Repeats the same request whenever this hook is invoked.
            loadReportData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind is skipped if binding never happened.
        if (unbinder != null) {
            unbinder.unbind();
        }
        RxUtils.disposeAll(disposables);
    }

    /**
     * 标题栏返回按钮，重写了BaseActivity的该方法
     */
    @Override
    public void onClickHeaderLeft(View view) {
        // Closes this page through AppManager, where onCreate registered it.
        AppManager.getInstance().finishCurrentActivity();
    }

    /**
     * 物理键返回，重写了BaseActivity的该方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the page the same way as the header button and consumes the event;
        // other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
