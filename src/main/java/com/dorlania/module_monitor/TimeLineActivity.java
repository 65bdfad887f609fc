/*
 * Shows a company's monitoring timeline as pages of per-date lists. A refresh first loads the
 * monitor's dimension template, turns it into a filtered list of timeline patterns, then requests
 * the timeline with those patterns; each returned entry is one year with its own date strings. The
 * lists timelineBeans, dates, fragments and patterns are shared with the two adapters and the
 * pager, so they are cleared and refilled in place on the main thread before the adapters are
 * notified. The pager runs in reverse date order, and a sliding year panel swaps which year's
 * dates fill the pager.
 */
package com.dorlania.module_monitor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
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

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.adapter.FragmentAdapter;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.event.Pattern;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.core.view.widget.ErrorLayout;

import com.tendcloud.tenddata.TCAgent;
import com.dorlania.module_monitor.adapter.DateAdapter;
import com.dorlania.module_monitor.adapter.YearAdapter;
import com.dorlania.module_monitor.bean.response.MonitorInfos;
import com.dorlania.module_monitor.bean.response.TimelineBean;
import com.dorlania.module_monitor.fragment.TimelineListFragment;
import com.dorlania.module_monitor.network.ApiHelper;
import com.dorlania.module_monitor.port.TimelineClickListener;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh, timeline-click, page-change and click listener, so all the UI callbacks
 * below work on the same fields.
 */
public class TimeLineActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TimelineClickListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * 是否是第一次加载
     */
    public boolean firstLoad = true;

    public SwipeRefreshLayout refreshLayout;
    public ErrorLayout errorLayout;
    public LinearLayout animPanel;
    public RecyclerView yearRecycler;
    public TextView selectedYearText;
    public FrameLayout timeLinePanel;
    public ViewPager viewPager;
    public RecyclerView monthRecycler;
    public DateAdapter dateAdapter;
    public YearAdapter yearAdapter;

    public CompanyInfo companyInfo;

    /**
     * One entry per returned year, in server order. The year adapter holds this same list, so it
     * must be changed in place, never reassigned.
     */
    public List<TimelineBean> timelineBeans;
    /**
     * Date strings of the year on show, held by the date adapter. Each one starts with a
     * four-character year, which the label code reads with substring(0, 4).
     */
    public List<String> dates;
    /**
     * Built from dates in reverse, so pager page p shows dates[size - 1 - p]. For example, with 3
     * dates, page 0 is dates[2].
     */
    public List<Fragment> fragments;

    /**
     * An index into dates and the month strip, not a pager position.
     */
    public int selectedIndex;
    public boolean yearPanelOpen;
    /**
     * Set to the screen width minus 72dp; this is how far the year panel's left margin moves it
     * off screen when closed.
     */
    public int panelOffset;
    public int smallMargin;

    /**
     * Filled during refresh before the timeline request and passed to every list fragment, so
     * fragments must be built only after it is set.
     */
    public ArrayList<Pattern> patterns = new ArrayList<>();

    /**
     * The extra key here must match the one read in onCreate.
     */
    public static Intent newIntent(Context context, CompanyInfo companyInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        Intent intent = new Intent(context, TimeLineActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            companyInfo = getIntent().getExtras().getParcelable("BUNDLE_KEY_COMPANY_INFO");
        }
        AppManager.getInstance().push(this);
        setContentView(R.layout.activity_time_line);
        setPageTitle("监控时间轴");
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        errorLayout = (ErrorLayout) findViewById(R.id.error_layout);
        animPanel = (LinearLayout) findViewById(R.id.anim_panel);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        monthRecycler = (RecyclerView) findViewById(R.id.months);
        yearRecycler = (RecyclerView) findViewById(R.id.years);
        selectedYearText = (TextView) findViewById(R.id.txt_selected_year);
        timeLinePanel = (FrameLayout) findViewById(R.id.time_line_panel);

        viewPager.addOnPageChangeListener(this);
        selectedYearText.setOnClickListener(this);
        errorLayout.setListener(this);
        refreshLayout.setOnRefreshListener(this);
        timelineBeans = new ArrayList<>();
        dates = new ArrayList<>();
        fragments = new ArrayList<>();
        dateAdapter = new DateAdapter(dates, this, this);
        // Reverse layout puts item 0 at the right end of the strip. Together with the reversed
        // pager, the newest page sits at the far right.
        monthRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        monthRecycler.setAdapter(dateAdapter);
        yearAdapter = new YearAdapter(timelineBeans, this, this);
        yearRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        yearRecycler.setAdapter(yearAdapter);

        // initialize animation panel
        smallMargin = UiUtils.dpToPx(getResources(), 13.0F);
        // Example at density 3 on a 1080px screen: 72dp is 216px, so size is 864. The panel is
        // 1080 + 39 = 1119px wide, and a margin of -864 leaves 255px of it visible.
        final int size = getResources().getDisplayMetrics().widthPixels - UiUtils.dpToPx(getResources(), 72.0F);
        panelOffset = size;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels + smallMargin, FrameLayout.LayoutParams.MATCH_PARENT);
        // The negative left margin keeps most of the panel off the left edge. toggleYearPanel
        // animates this same margin.
        params.setMargins(-size, 0, 0, 0);
        animPanel.setLayoutParams(params);

        // On this first call firstLoad is still true, so the state argument is ignored. A runnable
        // is posted to show the spinner and start the first fetch.
        applyRefreshState(true, false);
    }

    /**
     * firstLoad is already false here, so applyRefreshState only shows the spinner, and the fetch
     * has to be started explicitly.
     */
    public void reload() {
        applyRefreshState(true, false);
        onRefresh();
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

    public Disposable disposable;

    @Override
    public void onRefresh() {
        // Both requests run on the io scheduler. The disposable is kept so onDestroy can cancel
        // whatever request is in flight.
        disposable = ApiHelper.getMonitorServiceApi()
                .getMonitorInfos(companyInfo.getMonitorId())
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<MonitorInfos>, MonitorInfos>() {
                    @Override
                    public MonitorInfos apply(BaseResponse<MonitorInfos> response) throws Exception {
                        return response.getData();
                    }
                })
                .map(new Function<MonitorInfos, ArrayList<Pattern>>() {
                    @Override
                    public ArrayList<Pattern> apply(MonitorInfos infos) throws Exception {
                        // Keeps only patterns that are timeline types, in their parsed order, and
                        // turns STOCK_OTHER_IMPORTANT_MATTERS into TAXATION. The result is copied
                        // into the field so the fragments built later get the same list.
                        List<Pattern> patterns = MonitorDimensionUtil.INSTANCE.parsePatterns(infos.getDimensionTemplateTree());
                        List<Pattern> timeLineTypes = Pattern.getTimeLineTypes();
                        ArrayList<Pattern> result = new ArrayList<>();
                        for (Pattern pattern : patterns) {
                            if (Pattern.STOCK_OTHER_IMPORTANT_MATTERS.equals(pattern)) {
                                result.add(Pattern.TAXATION);
                            } else if (timeLineTypes.contains(pattern)) {
                                result.add(pattern);
                            }
                        }
                        TimeLineActivity.this.patterns.clear();
                        TimeLineActivity.this.patterns.addAll(result);
                        return result;
                    }
                })
                .flatMap(new Function<ArrayList<Pattern>, ObservableSource<BaseResponse<BaseListResponse<TimelineBean>>>>() {
                    @Override
                    public ObservableSource<BaseResponse<BaseListResponse<TimelineBean>>> apply(ArrayList<Pattern> patterns) throws Exception {
                        // The timeline request uses the filtered pattern list, not the full parsed
                        // one.
                        return ApiHelper.getMonitorServiceApi().getMonitorTimeline(companyInfo.getMonitorId(), patterns);
                    }
                })
                .map(new Function<BaseResponse<BaseListResponse<TimelineBean>>, List<TimelineBean>>() {
                    @Override
                    public List<TimelineBean> apply(BaseResponse<BaseListResponse<TimelineBean>> response) throws Exception {
                        // A null content becomes an empty list, so the next step reports "no data"
                        // instead of failing.
                        List<TimelineBean> content = response.getData().getContent();
                        return content != null ? content : new ArrayList<TimelineBean>();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<TimelineBean>, Boolean>() {
                    @Override
                    public Boolean apply(List<TimelineBean> timelineBeans) throws Exception {
                        // All three lists are cleared even when the result is empty, so stale
                        // pages never survive a refresh.
                        TimeLineActivity.this.timelineBeans.clear();
                        TimeLineActivity.this.dates.clear();
                        TimeLineActivity.this.fragments.clear();
                        if (timelineBeans != null && !timelineBeans.isEmpty()) {
                            TimeLineActivity.this.timelineBeans.addAll(timelineBeans);
                            // At first only the first year's dates fill the pager and the month
                            // strip.
                            TimeLineActivity.this.dates.addAll(TimeLineActivity.this.timelineBeans.get(0).getMonthDays());
                            for (int i = dates.size() - 1; i >= 0; i--) {
                                TimelineListFragment fragment = new TimelineListFragment();
                                fragment.setArguments(TimelineListFragment.newArguments(companyInfo, dates.get(i), TimeLineActivity.this.patterns));
                                TimeLineActivity.this.fragments.add(fragment);
                            }
                            return true;
                        }
                        return false;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean data) throws Exception {
                        // After a successful load both flags are false, so pull-to-refresh is
                        // turned off.
                        applyRefreshState(false, false);
                        if (null == errorLayout) return;

                        // false means the timeline came back empty, so the panel is hidden and the
                        // no-data error is shown.
                        if (!data) {
                            timeLinePanel.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            errorLayout.setData(ErrorType.Companion.getNoData());
                            return;
                        }

                        timeLinePanel.setVisibility(View.VISIBLE);
                        selectedYearText.setText(timelineBeans.get(0).getYear());
                        dateAdapter.notifyDataSetChanged();
                        yearAdapter.notifyDataSetChanged();
                        yearRecycler.scrollToPosition(0);
                        errorLayout.setVisibility(View.GONE);

                        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), dates, fragments);
                        viewPager.setAdapter(adapter);
                        viewPager.setOffscreenPageLimit(1);
                        // The last page holds dates[0], which matches item 0 of the reversed month
                        // strip.
                        viewPager.setCurrentItem(dates.size() - 1);
                    }
                }, errorHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxUtils.dispose(disposable);
    }

    /**
     * Only the first call posts a runnable, after layout, that sets refreshing and fetches. Later
     * calls just set refreshing to state. Swipe stays enabled if either flag is true: (true,false)
     * gives enabled, (false,false) gives disabled, and (false,true) after an error gives enabled
     * so the user can pull to retry.
     */
    public final void applyRefreshState(final boolean state, final boolean swipe) {
        if (refreshLayout != null) {
            if (firstLoad) {
                firstLoad = false;
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                        onRefresh();
                    }
                });
            } else {
                refreshLayout.setRefreshing(state);
            }
            refreshLayout.setEnabled(swipe || state);
        }
    }

    /**
     * Shows the resolved error type, falling back to no-query-result, and re-enables swipe.
     * doAfterLogin simply repeats the whole refresh.
     */
    public NetworkExceptionHandler errorHandler = new NetworkExceptionHandler() {
        @Override
        public void onError(Throwable e) {
            if (errorLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
                errorLayout.setData(ShowErrorHelper.resolveErrorType(e, ErrorType.Companion.getNoQueryResult()));
            }
            applyRefreshState(false, true);
        }

        @Override
        public void doAfterLogin() {
            onRefresh();
        }
    };

    /**
     * Called when a year is picked in the panel. That year's dates replace the current ones, and
     * the selection resets to the first date.
     */
    @Override
    public void onEventClicked(String date, int index) {
        selectedYearText.setText(date);
        dates.clear();
        fragments.clear();
        dates.addAll(timelineBeans.get(index).getMonthDays());
        selectedIndex = 0;
        dateAdapter.selectItem(0);
        // This runs after dates and selectedIndex are reset. When it closes the panel, it
        // overwrites the label with the first four characters of dates[0].
        toggleYearPanel();
        for (int i = dates.size() - 1; i >= 0; i--) {
            TimelineListFragment fragment = new TimelineListFragment();
            fragment.setArguments(TimelineListFragment.newArguments(companyInfo, dates.get(i), TimeLineActivity.this.patterns));
            fragments.add(fragment);
        }
        // A fresh adapter is needed because the fragment list was rebuilt.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), dates, fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(dates.size() - 1);
    }

    /**
     * Maps a month-strip index to a pager position. For example, with 12 dates, index 2 goes to
     * page 9; onPageSelected then recomputes the same index.
     */
    @Override
    public void onEventSelected(String date, int index) {
        selectedIndex = index;
        viewPager.setCurrentItem(dates.size() - 1 - selectedIndex);
    }

    /**
     * Flips the panel state, then animates its left margin. Opening goes from -panelOffset +
     * smallMargin to 0; closing goes from 0 to -panelOffset. Over 200ms the margin is rewritten on
     * each frame. While open, the label reads "取消" and uses the darker color.
     */
    public final void toggleYearPanel() {
        yearPanelOpen = !yearPanelOpen;
        selectedYearText.setText(yearPanelOpen ? "取消" : dates.get(selectedIndex).substring(0, 4));
        ValueAnimator animator;
        if (yearPanelOpen) {
            animator = ValueAnimator.ofInt(-panelOffset + smallMargin, 0);
            selectedYearText.setBackgroundColor(ContextCompat.getColor(this, R.color.color_blue_dark));
        } else {
            animator = ValueAnimator.ofInt(0, -panelOffset);
            selectedYearText.setBackgroundColor(ContextCompat.getColor(this, R.color.color_blue));
        }
        animator.setDuration(200);
        animator.start();
        animator.setTarget(animPanel);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame rewrites the margin through layout params. That is what moves the
                // panel, since it is not translated.
                int value = (int) animation.getAnimatedValue();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) animPanel.getLayoutParams();
                params.leftMargin = value;
                animPanel.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The inverse of the pager mapping. For example, page 9 of 12 dates gives index 2, which
        // keeps the strip selection and the year label in step with swipes and with
        // setCurrentItem.
        selectedIndex = dates.size() - 1 - position;
        monthRecycler.scrollToPosition(selectedIndex);
        dateAdapter.selectItem(selectedIndex);
        selectedYearText.setText(dates.get(selectedIndex).substring(0, 4));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Only the year label is handled here, and it toggles the panel.
        if (v.getId() == R.id.txt_selected_year) {
            toggleYearPanel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same page name, so page time is counted
        // only while the activity is in the foreground.
        TCAgent.onPageEnd(this, "监控时间轴");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "监控时间轴");
    }
}
