/*
 * Shows a company's timeline as one swipeable page per month-day entry, grouped by year, with a
 * year picker panel that slides in from the left. onCreate wires the views and lists, and its
 * setLoadingState call posts the first loadData. loadData fetches report or monitor timeline data
 * depending on the company type, refills the shared years, monthDays and pageFragments lists, then
 * installs a fresh pager adapter. Pages are built in reverse of monthDays, so month index i and
 * page position p always satisfy i = size - 1 - p. onPageSelected and onMonthSelected convert
 * between the two to keep the pager, month strip and year label in step.
 */
package cn.daldavel.tower.sc.monitor;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import cn.daldavel.core.ErrorCode;
import cn.daldavel.core.error.ErrorMessages;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.utils.DensityUtils;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.ThemeColors;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.view.widget.ErrorLayout;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.network.ApiClient;
import cn.daldavel.tower.sc.network.RequestCallback;
import cn.daldavel.tower.sc.adapter.ReportPagerAdapter;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.enums.CompanyType;
import cn.daldavel.tower.sc.models.enums.EventType;
import cn.daldavel.tower.sc.models.response.TimelineBean;
import cn.daldavel.tower.sc.monitor.listener.TimeLineCallback;
import cn.daldavel.tower.sc.monitor.fragment.TimeLineFragment;
import cn.daldavel.tower.sc.taxcheck.adapter.MonthAdapter;
import cn.daldavel.tower.sc.taxcheck.adapter.YearAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业历史事件时间线界面
 */
public class TimeLineActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, TimeLineCallback {

    /**
     * Every timeline entry from the last load, one per year; entry 0 is the one shown after a
     * load.
     */
    private List<TimelineBean> years;
    /**
     * Month-day strings of the year now shown; their first four characters serve as the year
     * label.
     */
    private List<String> monthDays;
    /**
     * Pages built from monthDays in reverse, so pageFragments[0] belongs to the last month-day.
     */
    private List<Fragment> pageFragments;
    private MonthAdapter monthAdapter;
    private YearAdapter yearAdapter;
    private CompanyType companyType;
    private CompanyInfo companyInfo;

    /**
     * True only until the first setLoadingState call, which then posts the initial load instead of
     * just setting the spinner.
     */
    private boolean refreshPending = true;
    /**
     * Index into monthDays, not a pager position.
     */
    private int selectedIndex;
    private boolean yearPanelOpen;
    /**
     * How far the year panel sits off the left edge while closed.
     */
    private int panelSlideDistance;
    /**
     * Extra panel width beyond the screen; opening starts this much closer to 0.
     */
    private int panelEdgeGap;

    TextView selectedYearText;
    LinearLayout animPanel;
    RecyclerView monthList;
    RecyclerView yearList;
    ViewPager viewPager;
    SwipeRefreshLayout swipeRefreshLayout;
    ErrorLayout errorLayout;
    FrameLayout timeLinePanel;

    private Disposable disposable;

    /**
     * These keys must match the ones read back in onCreate.
     */
    public static Intent newIntent(Context context, CompanyInfo companyInfo, CompanyType companyType) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putSerializable("BUNDLE_KEY_COMPANY_TYPE", companyType);
        final Intent intent = new Intent(context, TimeLineActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without extras both fields stay null, and the title below falls back to the monitor
        // title.
        if (getIntent() != null && getIntent().getExtras() != null) {
            companyType = (CompanyType) getIntent().getExtras().getSerializable("BUNDLE_KEY_COMPANY_TYPE");
            companyInfo = getIntent().getExtras().getParcelable("BUNDLE_KEY_COMPANY_INFO");
        }

        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_time_line);
        setHeaderTitle(CompanyType.REPORT_MAIN == companyType ? "历史事件" : "监控时间轴");
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black);

        // Find views
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        errorLayout = findViewById(R.id.error_layout);
        animPanel = findViewById(R.id.anim_panel);
        viewPager = findViewById(R.id.view_pager);
        monthList = findViewById(R.id.months);
        yearList = findViewById(R.id.years);
        selectedYearText = findViewById(R.id.txt_selected_year);
        timeLinePanel = findViewById(R.id.time_line_panel);

        // OnClickListener
        viewPager.a(this);
        selectedYearText.setOnClickListener(this);
        errorLayout.setOnActionClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Init RecyclerView
        years = new ArrayList<>();
        monthDays = new ArrayList<>();
        pageFragments = new ArrayList<>();
        monthAdapter = new MonthAdapter(monthDays, this, this);
        // Reverse layout puts index 0 at the right end, matching the pager, which shows
        // monthDays[0] on its last page.
        monthList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        monthList.setAdapter(monthAdapter);
        yearAdapter = new YearAdapter(years, this, this);
        yearList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        yearList.setAdapter(yearAdapter);

        // Init display
        panelEdgeGap = DensityUtils.dp2px(getResources(), 13f);
        panelSlideDistance = getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(getResources(), 72f);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels + panelEdgeGap, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(-panelSlideDistance, 0, 0, 0);
        animPanel.setLayoutParams(layoutParams);

        // refreshPending is still true, so this posts the spinner and the first loadData to the
        // view's message queue rather than loading here.
        setLoadingState(true, false);
    }

    @Override
    public void onClickHeaderLeft(View view) {
        // Header back and the hardware back key both go to AppManager.exitApp instead of finishing
        // only this screen.
        AppManager.getInstance().exitApp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the current subscription so its callbacks stop reaching this screen's views.
        RxUtils.dispose(disposable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
    }

    @Override
    public void onPageSelected(int position) {
        // Turns the pager position into a month index; with 5 month-days, page 4 maps to index 0.
        selectedIndex = monthDays.size() - 1 - position;
        monthList.ct(selectedIndex);
        monthAdapter.setSelectedPosition(selectedIndex);
        selectedYearText.setText(monthDays.get(selectedIndex).substring(0, 4));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.txt_selected_year:
                toggleYearPanel();
                break;
        }
    }

    @Override
    public void onErrorActionClick(View view) {
        // Shows the spinner and disables swipe before retrying.
        setLoadingState(true, false);
        loadData();
    }

    @Override
    public void onYearSelected(String year, int position) {
        selectedYearText.setText(year);
        // monthDays must be refilled before toggleYearPanel, which reads monthDays[selectedIndex]
        // for the label when closing.
        monthDays.clear();
        pageFragments.clear();
        monthDays.addAll(years.get(position).getMonthDays());
        selectedIndex = 0;
        monthAdapter.setSelectedPosition(0);
        // Reached while the panel is open, so this closes it and sets the label from the new
        // year's first month-day.
        toggleYearPanel();

        // adapter
        for (int i = monthDays.size() - 1; i >= 0; i--) {
            final Fragment fragment = new TimeLineFragment();
            fragment.setArguments(TimeLineFragment.createArguments(companyInfo, monthDays.get(i), companyType));
            pageFragments.add(fragment);
        }
        // A new adapter replaces the old one because the fragment list was rebuilt.
        final ReportPagerAdapter reportPagerAdapter = new ReportPagerAdapter(getSupportFragmentManager(), monthDays, pageFragments);
        viewPager.setAdapter(reportPagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        // The last page shows monthDays[0], matching selectedIndex 0.
        viewPager.setCurrentItem(monthDays.size() - 1);
    }

    @Override
    public void onMonthSelected(String date, int position) {
        this.selectedIndex = position;
        // Inverse of the mapping in onPageSelected; when the page changes, the pager calls
        // onPageSelected, which moves the strip and the label.
        viewPager.setCurrentItem(monthDays.size() - 1 - selectedIndex);
    }

    private void toggleYearPanel() {
        // State flips first so the label and the animation both follow the new state.
        yearPanelOpen = !yearPanelOpen;
        selectedYearText.setText(yearPanelOpen ? "取消" : monthDays.get(selectedIndex).substring(0, 4));

        ValueAnimator valueAnimator;
        if (yearPanelOpen) {
            // Opening starts gap pixels short of the closed margin; with the numbers from onCreate
            // it runs from -825 to 0.
            valueAnimator = ValueAnimator.ofInt(-panelSlideDistance + panelEdgeGap, 0);
            selectedYearText.setBackgroundColor(ThemeColors.colorCancel);
        } else {
            // Closing returns to the full -panelSlideDistance margin set in onCreate.
            valueAnimator = ValueAnimator.ofInt(0, -panelSlideDistance);
            selectedYearText.setBackgroundColor(ThemeColors.colorNormal);
        }
        valueAnimator.setDuration(200L);
        valueAnimator.start();
        valueAnimator.setTarget(animPanel);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated value into the panel's left margin, and the
                // params are set again so the change is laid out.
                int marginLeft = (int) animation.getAnimatedValue();
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) animPanel.getLayoutParams();
                layoutParams.leftMargin = marginLeft;
                animPanel.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void loadData() {
        // REPORT_MAIN loads the report timeline by reportId; any other type loads the monitor
        // timeline by monitorId, limited to EventType.getTimeLineTypes().
        disposable = (CompanyType.REPORT_MAIN == companyType
                ? ApiClient.getReportService().getReportTimeline(companyInfo.getReportId())
                : ApiClient.getMonitorService().getMonitorTimeline(companyInfo.getMonitorId(), EventType.getTimeLineTypes()))
                .d(Schedulers.zs())
                .c(AndroidSchedulers.mainThread())
                .map(new Function<List<TimelineBean>, Boolean>() {
                    @Override
                    public Boolean apply(List<TimelineBean> timelineBeans) {
                        // 重新加载数据, 生成页面数据
                        years.clear();
                        monthDays.clear();
                        pageFragments.clear();

                        if (timelineBeans == null || timelineBeans.isEmpty()) {
                            return false;
                        }

                        years.addAll(timelineBeans);
                        // Only the first year's month-days get pages here; other years are paged
                        // through onYearSelected.
                        monthDays.addAll(years.get(0).getMonthDays());

                        for (int i = monthDays.size() - 1; i >= 0; i--) {
                            final Fragment fragment = new TimeLineFragment();
                            fragment.setArguments(TimeLineFragment.createArguments(companyInfo, monthDays.get(i), companyType));
                            pageFragments.add(fragment);
                        }
                        // true tells the subscriber that pages were built.
                        return true;
                    }
                })
                .c(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean bool) {
                        // Neither flag is set, so this stops the spinner and disables
                        // pull-to-refresh.
                        setLoadingState(false, false);

                        if (errorLayout == null) {
                            return;
                        }

                        // false means no timeline entries: hide the timeline and show the default
                        // error.
                        if (!bool) {
                            timeLinePanel.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            errorLayout.setError(ErrorCode.DEFAULT_ERROR);
                            return;
                        }

                        timeLinePanel.setVisibility(View.VISIBLE);
                        // The label uses years[0].getYear() rather than a month-day prefix.
                        selectedYearText.setText(years.get(0).getYear());
                        monthAdapter.notifyDataSetChanged();
                        yearAdapter.notifyDataSetChanged();
                        yearList.ct(0);
                        errorLayout.setVisibility(View.GONE);

                        final ReportPagerAdapter reportPagerAdapter = new ReportPagerAdapter(getSupportFragmentManager(), monthDays, pageFragments);
                        viewPager.setAdapter(reportPagerAdapter);
                        viewPager.setOffscreenPageLimit(1);
                        // The last page shows monthDays[0], the entry behind index 0 of the month
                        // strip.
                        viewPager.setCurrentItem(monthDays.size() - 1);
                    }
                }, loginCallback);
    }

    /**
     * Error handler for loadData's subscription; doAfterLogin runs loadData again.
     */
    RequestCallback loginCallback = new RequestCallback() {
        @Override
        public void onError(Throwable exception) {
            if (errorLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
                errorLayout.setError(ErrorMessages.getMessage(exception, ErrorCode.DEFAULT_ERROR));
            }
            // forceDrop true keeps swipe enabled after a failure so the user can pull to retry.
            setLoadingState(false, true);
        }

        @Override
        public void doAfterLogin() {
            loadData();
        }
    };



    // 设置loading
    private void setLoadingState(final boolean display, boolean forceDrop) {
        if (swipeRefreshLayout == null) {
            return;
        }
        // The first call only arms the spinner and starts loadData; later calls set the spinner
        // from display.
        if (refreshPending) {
            refreshPending = false;
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    loadData();
                }
            });
        } else {
            swipeRefreshLayout.setRefreshing(display);
        }
        // Swipe is on while loading or when forced: (false, false) after success turns it off,
        // (false, true) after an error leaves it on.
        swipeRefreshLayout.setEnabled(display || forceDrop);
    }

}
