/*
 * Shows a company's investment entries as a paged list and holds back the first load until the
 * page is visible to the user. initData refreshes at once when the visible hint is already set;
 * otherwise it sets pendingLoad. setUserVisibleHint then starts that deferred refresh the first
 * time the page becomes visible. Refresh and load-more share fetchCompanyInvestList, which
 * requests the page at the inherited pageIndex and pageSize for the company's report id and passes
 * the server total to setLastListSize. onCreate reads the company info from the arguments with no
 * null check, so the arguments must be set.
 */
package cn.daldavel.report.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.report.R;
import cn.daldavel.report.adapter.CompanyInvestAdapter;
import cn.daldavel.report.bean.CompanyInvestBean;
import cn.daldavel.report.enums.ReportHomeInfoType;
import cn.daldavel.report.network.ApiHelper;

import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CompanyInvestListFragment extends BaseListFragment<CompanyInvestBean> {

    public CompanyInfo companyInfo;
    // Set when the first load is deferred until the page becomes visible
    public boolean pendingLoad = false;

    @Override
    public void initData() {
        super.initData();
        if (getUserVisibleHint()) {
            setRefreshing(true);
            refreshData();
        } else {
            // When the page is hidden, the load is handed over to setUserVisibleHint.
            pendingLoad = true;
        }
    }

    @Override
    public BaseListAdapter<CompanyInvestBean> createAdapter() {
        return new CompanyInvestAdapter(new ArrayList<CompanyInvestBean>(), getActivity());
    }

    @Override
    public Observable<List<CompanyInvestBean>> createLoadMoreObservable() {
        return fetchCompanyInvestList();
    }

    @Override
    public Observable<List<CompanyInvestBean>> createRefreshObservable() {
        return fetchCompanyInvestList();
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
    public void showError(Throwable error) {
        // Failures fall back to the no-query-result error type.
        showErrorPanel(ShowErrorHelper.resolveErrorType(error, ErrorType.Companion.getNoQueryResult()));
    }

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    public final Observable<List<CompanyInvestBean>> fetchCompanyInvestList() {
        return ApiHelper.getReportServiceApi()
                .getCompanyInvest(companyInfo.getReportId(), pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<CompanyInvestBean>>, BaseListResponse<CompanyInvestBean>>() {
                    @Override
                    public BaseListResponse<CompanyInvestBean> apply(BaseResponse<BaseListResponse<CompanyInvestBean>> baseResponse) {
                        return baseResponse.getData();
                    }
                })
                .map(new Function<BaseListResponse<CompanyInvestBean>, List<CompanyInvestBean>>() {
                    @Override
                    public List<CompanyInvestBean> apply(BaseListResponse<CompanyInvestBean> baseListResponse) {
                        // Runs on the io thread set by subscribeOn, and passes the server's total
                        // rather than the size of this page.
                        setLastListSize(baseListResponse.getPage().getTotal());
                        return baseListResponse.getContent();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments: without them getArguments() returns null and this call throws.
        companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getContext(), getString(HomeApplicationItem.REPORT.getResTypeName()) + "-" + getString(ReportHomeInfoType.INVEST_OFFICE.getStrResId()));
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), getString(HomeApplicationItem.REPORT.getResTypeName()) + "-" + getString(ReportHomeInfoType.INVEST_OFFICE.getStrResId()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The flag is cleared before refreshing so later visibility changes do not reload; when
        // initData has not run yet, pendingLoad is still false and nothing happens here.
        if (getUserVisibleHint() && pendingLoad) {
            pendingLoad = false;
            setRefreshing(true);
            refreshData();
        }
    }
}
