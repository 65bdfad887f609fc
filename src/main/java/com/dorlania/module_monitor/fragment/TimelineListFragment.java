/*
 * Lists a company's timeline events for one date and a set of patterns. newArguments packs the
 * company, date and patterns, and onAttach copies them into fields. createObservable sends them to
 * the monitor service and parses the raw string reply into event items. The adapter built in
 * onContentViewCreated holds the same items list that onDataLoaded refills in place, so a reload
 * needs no new adapter. A load starts when the view is created, and again each time the fragment
 * becomes visible with a date set.
 */
package com.dorlania.module_monitor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.base.BasePageFragment;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.event.Pattern;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.view.VerticalItemDecoration;

import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.adapter.TimeLineAdapter;
import com.dorlania.module_monitor.bean.TimelineListInfo;
import com.dorlania.module_monitor.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TimelineListFragment extends BasePageFragment<List<TimelineListInfo.ContentBean>> {
    public RecyclerView recyclerView;

    /**
     * Shared with the adapter: cleared and refilled, never replaced once onContentViewCreated has
     * created it.
     */
    public List<TimelineListInfo.ContentBean> items;

    public ArrayList<Pattern> patterns = new ArrayList<>();
    /**
     * These defaults stand until onAttach reads the arguments; a missing bundle leaves them in
     * place.
     */
    public CompanyInfo companyInfo = new CompanyInfo();
    public String date = "";
    public TimeLineAdapter adapter;

    public static Bundle newArguments(CompanyInfo companyInfo, String date, ArrayList<Pattern> patterns) {
        Bundle args = new Bundle();
        args.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        args.putString("BUNDLE_KEY_DATE", date);
        args.putSerializable("BUNDLE_KEY_SERIALIZABLE", patterns);

        return args;
    }

    /**
     * Nothing to do here; the list is set up in onContentViewCreated.
     */
    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.include_recycler_view;
    }

    @Override
    public Observable<List<TimelineListInfo.ContentBean>> createObservable() {
        return ApiHelper.getMonitorServiceApi()
                .getTimelineEventList(companyInfo.getMonitorId(), date, patterns)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<TimelineListInfo.ContentBean>>() {
                    @Override
                    public List<TimelineListInfo.ContentBean> apply(String s) throws Exception {
                        // The service replies with a plain string, so it is parsed here on the io
                        // thread, and only its content list is passed on.
                        TimelineListInfo info = TimelineListInfo.parseEventInfo(s);
                        return info.getContent();
                    }
                });
    }

    @Override
    public void onContentViewCreated(View contentView) {
        items = new ArrayList<>();
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new VerticalItemDecoration(getContext()));
        // onAttach runs before the view is created, so the adapter receives the company read from
        // the arguments.
        adapter = new TimeLineAdapter(items,getContext(),companyInfo);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDataLoaded(List<TimelineListInfo.ContentBean> bean) {
        // Clearing before adding makes a reload replace the rows rather than append to them; 5 old
        // items and 3 new ones leave 3.
        items.clear();
        items.addAll(bean);
        adapter.notifyDataSetChanged();
        // An empty result has already cleared the list, then the no-data error is shown over it.
        if (bean.isEmpty()){
            showError(ErrorType.Companion.getNoData());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        companyInfo = bundle.getParcelable("BUNDLE_KEY_COMPANY_INFO");
        date = bundle.getString("BUNDLE_KEY_DATE");
        patterns = (ArrayList<Pattern>) bundle.getSerializable("BUNDLE_KEY_SERIALIZABLE");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setRefreshState(true, false);

        // A load starts as soon as the view exists, without waiting for the fragment to become
        // visible.
        loadData();
    }

    /*fragment可见状态*/
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.logError(TimelineListFragment.class.toString(), "isVisibleToUser = " + isVisibleToUser);
        // Reloads each time the fragment becomes visible. The date check skips the load while no
        // date has been read, as when this is called before onAttach.
        if (getUserVisibleHint()) {
            if (!StringUtils.isBlank(date)) {
                //加载数据
                setRefreshState(true, false);

                loadData();
                LogUtil.logError(TimelineListFragment.class.toString(), "刷新");
            }
        }
    }
}
