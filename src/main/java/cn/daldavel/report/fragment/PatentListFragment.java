/*
 * Shows a paged list of patents for the company passed in the arguments, built on
 * BaseListFragment. The base class drives the automatic refresh and the load-more. Both go through
 * loadPatents, which asks for the page at the inherited pageIndex and pageSize, unwraps the
 * response, records the server total and emits the page's items. onResume and onPause report page
 * start and end to TCAgent under the same page name.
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
import cn.daldavel.core.bean.event.PatentListBean;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.report.R;
import cn.daldavel.report.adapter.PatentAdapter;
import cn.daldavel.report.enums.ReportHomeInfoType;
import cn.daldavel.report.network.ApiHelper;

import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 专利
 */

public class PatentListFragment extends BaseListFragment<PatentListBean> {
    public CompanyInfo companyInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadPatents needs this report id. Because isAutoRefresh returns true, it has to be set
        // here before the first refresh runs.
        companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");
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
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name is the report type name, then "-", then the patent module name. It must
        // match the string sent to onPageStart in onResume so the two calls pair up.
        TCAgent.onPageEnd(getContext(), getString(HomeApplicationItem.REPORT.getResTypeName()) + "-" + getString
                (ReportHomeInfoType.PATENT.getStrResId()));
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), getString(HomeApplicationItem.REPORT.getResTypeName()) + "-" + getString
                (ReportHomeInfoType.PATENT.getStrResId()));
    }

    @Override
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public BaseListAdapter<PatentListBean> createAdapter() {
        // The adapter starts empty; the base class adds the loaded items.
        return new PatentAdapter(new ArrayList<PatentListBean>(), getActivity());
    }

    @Override
    public Observable<List<PatentListBean>> createRefreshObservable() {
        // Refresh and load-more share one request. Which page comes back depends only on the
        // inherited pageIndex when the call is made.
        return loadPatents();
    }

    @Override
    public Observable<List<PatentListBean>> createLoadMoreObservable() {
        return loadPatents();
    }

    @Override
    public void showError(Throwable throwable) {
        // NoQueryResult is passed as the fallback type for resolveErrorType.
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.Companion.getNoQueryResult()));
    }

    /**
     * The request is subscribed on the io scheduler. The first map removes the outer BaseResponse
     * wrapper; the second records the total and returns the items.
     */
    public final Observable<List<PatentListBean>> loadPatents() {
        return ApiHelper.getReportServiceApi().getPatentPage(companyInfo.getReportId(), pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<PatentListBean>>, BaseListResponse<PatentListBean>>() {
                    @Override
                    public BaseListResponse<PatentListBean> apply(BaseResponse<BaseListResponse<PatentListBean>>
                                                                          response) {
                        return response.getData();
                    }
                })
                .map(new Function<BaseListResponse<PatentListBean>, List<PatentListBean>>() {
                    @Override
                    public List<PatentListBean> apply(BaseListResponse<PatentListBean> response) {
                        // The server's overall total from the page metadata, not the size of this
                        // page's content, is passed to setLastListSize.
                        setLastListSize(response.getPage().getTotal());
                        return response.getContent();
                    }
                });
    }
}
