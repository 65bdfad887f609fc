/*
 * Shows a paged list of the newest companies with alerts, filtered only by the current alert types
 * from Pattern. Refresh and load-more both run loadList, and the inherited pageIndex alone decides
 * which page is fetched. onResume and onPause send an analytics page start and page end under the
 * same name, so each visible period is timed.
 */
package com.dorlania.module_monitor.fragment.alert;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.bean.event.Pattern;
import cn.daldavel.core.network.ShowErrorHelper;

import com.tendcloud.tenddata.TCAgent;
import com.dorlania.module_monitor.adapter.AlertDynamicsAdapter;
import com.dorlania.module_monitor.bean.response.NewestAlertCompanies;
import com.dorlania.module_monitor.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 预警动态
 */
public class AlertDynamicsFragment extends BaseListFragment<NewestAlertCompanies> {

    @Override
    public BaseListAdapter<NewestAlertCompanies> createAdapter() {
        // Rows are bound by AlertDynamicsAdapter, which starts empty.
        return new AlertDynamicsAdapter(new ArrayList<NewestAlertCompanies>(), getActivity());
    }

    @Override
    public Observable<List<NewestAlertCompanies>> createRefreshObservable() {
        // Refresh and load-more issue the identical request, so paging depends entirely on the
        // inherited pageIndex.
        return loadList();
    }

    @Override
    public Observable<List<NewestAlertCompanies>> createLoadMoreObservable() {
        return loadList();
    }

    @Override
    public void showError(Throwable throwable) {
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

    private Observable<List<NewestAlertCompanies>> loadList() {
        // Page size is fixed at 15 here rather than taken from a getter, and null is passed as the
        // third argument.
        return ApiHelper.getMonitorServiceApi().getNewestAlertCompanyPage(pageIndex, 15, null, Pattern.getAlertTypes())
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<NewestAlertCompanies>>, BaseListResponse<NewestAlertCompanies>>() {
                    @Override
                    public BaseListResponse<NewestAlertCompanies> apply(BaseResponse<BaseListResponse<NewestAlertCompanies>> response) {
                        return response.getData();
                    }
                })
                .map(new Function<BaseListResponse<NewestAlertCompanies>, List<NewestAlertCompanies>>() {
                    @Override
                    public List<NewestAlertCompanies> apply(BaseListResponse<NewestAlertCompanies> response) {
                        // Records the server-side total rather than the number of rows on this
                        // page.
                        setLastListSize(response.getPage().getTotal());
                        return response.getContent();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The page name is the monitor permission's resource string followed by a fixed suffix.
        // onPause builds the same string so the start and end calls pair up.
        TCAgent.onPageStart(getContext(), getString(PermissionEnum.MONITOR.getResTypeName()) + "-预警动态");
    }

    @Override
    public void onPause() {
        super.onPause();

        TCAgent.onPageEnd(getContext(), getString(PermissionEnum.MONITOR.getResTypeName()) + "-预警动态");

    }
}
