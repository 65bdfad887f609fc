/*
 * Shows a paged list of tax-check reports for one company, where the company comes from the
 * fragment arguments read in onAttach. Refresh and load-more both build the same request through
 * fetchTaxCheckList. A missing payload or content list is turned into an empty list. A local
 * broadcast receiver is registered in onCreate and unregistered in onDestroy, and it calls
 * refreshData when the add-success action arrives, so the list reloads after a report is added.
 */
package com.dorlania.tax_check.fragment;

import com.dorlania.tax_check.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.network.ShowErrorHelper;

import com.dorlania.tax_check.adapter.TaxCheckAdapter;
import com.dorlania.tax_check.bean.TaxCheckListBean;
import com.dorlania.tax_check.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TaxCheckDetailListFragment extends BaseListFragment<TaxCheckListBean> {

    /**
     * Set in onAttach, before the list requests run, because every request reads its company id
     * from here.
     */
    public CompanyInfo companyInfo;
    public RefreshTaxCheckReceiver refreshReceiver;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments an empty CompanyInfo is used, so later reads of companyInfo go to an
        // object rather than to a field that was never assigned.
        if (getArguments() == null){
            companyInfo = new CompanyInfo();
            return;
        }
        companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");
    }

    @Override
    public void showError(Throwable e) {
        showErrorPanel(ShowErrorHelper.getErrorType(e));
    }

    @Override
    public void onClickHeaderLeft(View view) {
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    @Override
    public ErrorType getDefaultErrorType() {
        return ErrorType.Companion.getNoData();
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
    public BaseListAdapter<TaxCheckListBean> createAdapter() {
        return new TaxCheckAdapter(new ArrayList<>(), getActivity());
    }

    @Override
    public Observable<List<TaxCheckListBean>> createRefreshObservable() {
        return fetchTaxCheckList();
    }

    @Override
    public Observable<List<TaxCheckListBean>> createLoadMoreObservable() {
        return fetchTaxCheckList();
    }

    /**
     * Serves both refresh and load-more, so the page that comes back depends only on the inherited
     * pageIndex and pageSize at the moment this is called. The request runs on the io scheduler.
     * The map step below also runs there, because this chain applies no observeOn.
     */
    public final Observable<List<TaxCheckListBean>> fetchTaxCheckList() {
        return ApiHelper.getTaxCheckApi()
                .getTaxCheckPage(companyInfo.getCompanyId(),pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<TaxCheckListBean>>, List<TaxCheckListBean>>() {
            @Override
            public List<TaxCheckListBean> apply(BaseResponse<BaseListResponse<TaxCheckListBean>> response) throws Exception {
                // A null data or null content gives a new empty list, so the base list never
                // receives null from this request.
                return response.getData() != null && response.getData().getContent() != null
                         ? response.getData().getContent() : new ArrayList<>();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an activity no receiver is created, and the null check in onDestroy then skips
        // unregistering.
        if (getActivity() == null){return;}
        refreshReceiver = new RefreshTaxCheckReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, new IntentFilter("ACTION_RECEIVER_REFRESH_TAX_CHECK_SUCCESS"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only a receiver that onCreate actually registered, so the two null guards
        // match onCreate's early return.
        if (refreshReceiver != null && getActivity() != null){
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        }
    }

    public class RefreshTaxCheckReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter already matches it, and the
            // refresh is skipped while companyInfo is null.
            if (intent != null && companyInfo != null && "ACTION_RECEIVER_REFRESH_TAX_CHECK_SUCCESS".equals(intent.getAction())){
                refreshData();
            }
        }
    }
}
