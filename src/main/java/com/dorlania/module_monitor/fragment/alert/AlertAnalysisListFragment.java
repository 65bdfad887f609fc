/*
 * Shows a paged list of alert analysis entries for one company, whose info and two display flags
 * arrive as fragment arguments and are copied into fields in onAttach. createAdapter passes those
 * fields to the adapter, and both requests use the company's monitor id. Every refresh also starts
 * a separate alert-count request that pushes its total into the adapter. That subscription is kept
 * in a list and disposed in onDestroyView. Load-more only fetches the next page, through the same
 * loadList as refresh.
 */
package com.dorlania.module_monitor.fragment.alert;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.ResultInteger;
import cn.daldavel.core.bean.event.Pattern;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxUtils;

import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.adapter.AlertAnalysisListAdapter;
import com.dorlania.module_monitor.bean.alert.AlertAnalysisListBean;
import com.dorlania.module_monitor.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 预警分析列表
 */
public class AlertAnalysisListFragment extends BaseListFragment<AlertAnalysisListBean> {

    /**
     * Subscriptions of the count requests started by each refresh. The list is created in
     * initData, so initData must run before the first refresh adds to it. Disposing them in
     * onDestroyView stops a late count from reaching the adapter.
     */
    private List<Disposable> disposables;

    /**
     * Read from "BUNDLE_KEY_COMPANY_INFO"; stays null when the fragment has no arguments.
     */
    private CompanyInfo companyInfo;
    /**
     * Both flags are handed unchanged to the adapter; getBoolean gives false when a key is absent.
     */
    private boolean showCompanyName;
    private boolean showMore;

    /**
     * Kept as a field so the count consumer can set the total on it.
     */
    private AlertAnalysisListAdapter analysisListAdapter;

    @Override
    public void initData() {
        super.initData();

        disposables = new ArrayList<>();
    }

    @Override
    public BaseListAdapter<AlertAnalysisListBean> createAdapter() {
        // The adapter starts empty and captures companyInfo and the two flags at construction, so
        // later changes to these fields do not reach it.
        analysisListAdapter = new AlertAnalysisListAdapter(new ArrayList<AlertAnalysisListBean>(), getActivity(), companyInfo, showCompanyName, showMore);
        return analysisListAdapter;
    }

    @Override
    public int getPageSize() {
        return 15;
    }

    @Override
    public Observable<List<AlertAnalysisListBean>> createRefreshObservable() {
        // 刷新时另行请求预警总数，结果交给适配器
        Disposable disposable = ApiHelper.getMonitorServiceApi().getAlertSum(companyInfo.getMonitorId(), Pattern.getAlertTypes())
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<ResultInteger>, Integer>() {
                    @Override
                    public Integer apply(BaseResponse<ResultInteger> responseBody) {
                        // Unwraps the envelope to a plain Integer on the io thread; the result is
                        // delivered on the main thread because the adapter is a UI object.
                        return responseBody.getData().getResult();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        analysisListAdapter.setAlertCount(integer);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed count is only logged; the list request is independent, so the
                        // list can still load and show.
                        LogUtil.logException(throwable);
                    }
                });
        // Each refresh adds one more entry, so the list grows across refreshes until onDestroyView
        // disposes them all.
        disposables.add(disposable);

        // The count request is already running at this point, while the list Observable is
        // returned unsubscribed for the caller to run.
        return loadList();
    }

    @Override
    public Observable<List<AlertAnalysisListBean>> createLoadMoreObservable() {
        return loadList();
    }

    private Observable<List<AlertAnalysisListBean>> loadList() {
        // Requests the page selected by the inherited pageIndex and pageSize, filtered by the
        // current alert types from Pattern, on the io scheduler.
        return ApiHelper.getMonitorServiceApi().getAlertAnalysisPage(companyInfo.getMonitorId(), pageIndex, pageSize, Pattern.getAlertTypes())
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<AlertAnalysisListBean>>, BaseListResponse<AlertAnalysisListBean>>() {
                    @Override
                    public BaseListResponse<AlertAnalysisListBean> apply(BaseResponse<BaseListResponse<AlertAnalysisListBean>> response) {
                        return response.getData();
                    }
                })
                .map(new Function<BaseListResponse<AlertAnalysisListBean>, List<AlertAnalysisListBean>>() {
                    @Override
                    public List<AlertAnalysisListBean> apply(BaseListResponse<AlertAnalysisListBean> alertTypesBeanBaseListResponse) {
                        // Stores the total reported in the page info, not the length of this page.
                        // For example, a first page of 15 rows can report a total of 40.
                        setLastListSize(alertTypesBeanBaseListResponse.getPage().getTotal());
                        return alertTypesBeanBaseListResponse.getContent();
                    }
                });
    }

    @Override
    public void showError(Throwable throwable) {
        // Turns the throwable into an error panel through ShowErrorHelper, supplying the
        // no-query-result type as its second argument.
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.Companion.getNoQueryResult()));
    }

    @Override
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public boolean isKeepRefreshEnabled() {
        return true;
    }

    @Override
    public boolean hasItemDecoration() {
        return true;
    }

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments, every field keeps its default: companyInfo stays null and both flags
        // stay false.
        if (getArguments() == null) {
            return;
        }
        Bundle bundle = getArguments();
        showCompanyName = bundle.getBoolean("BUNDLE_KEY_IS_SHOW_COMPANY_NAME");
        showMore = bundle.getBoolean("BUNDLE_KEY_IS_SHOW_MORE");
        companyInfo = bundle.getParcelable("BUNDLE_KEY_COMPANY_INFO");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes every pending count request once the view is gone.
        RxUtils.disposeAll(disposables);
    }
}
