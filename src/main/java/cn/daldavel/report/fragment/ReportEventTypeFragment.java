/*
 * Shows one paged list of a company's report events, picking the endpoint from the Pattern passed
 * in the fragment arguments. onAttach copies the arguments into public fields, createAdapter hands
 * two of them to the adapter, and both refresh and load-more call createDataObservable with the
 * inherited pageIndex and pageSize. The JSON string returned is parsed with that same Pattern, its
 * page total goes to the base class and its rows are emitted. Page start and end are also logged
 * to analytics under a name built from detailType.
 */
package cn.daldavel.report.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.CompanyType;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.event.Pattern;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.report.R;
import cn.daldavel.report.adapter.ReportEventTypeAdapter;
import cn.daldavel.report.bean.ReportEventInfo;
import cn.daldavel.report.enums.ReportHomeInfoType;
import cn.daldavel.report.network.ApiHelper;

import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息报告子页 － 【经营异常、严重违法等】
 */
public class ReportEventTypeFragment extends BaseListFragment<ReportEventInfo.ContentBean> {


    /**
     * Filled from the fragment arguments in onAttach; each one stays null when the fragment has no
     * arguments.
     */
    public CompanyInfo companyInfo = null;
    public Pattern displayInfoType;
    public CompanyType companyType;
    public ReportHomeInfoType detailType;
    public ReportEventTypeAdapter eventTypeAdapter;

    @Override
    public BaseListAdapter<ReportEventInfo.ContentBean> createAdapter() {
        // The reference is kept because createDataObservable sets the adapter's pattern on every
        // request; companyType and companyInfo are passed as they are at this call, so they are
        // null if onAttach has not filled them yet.
        return eventTypeAdapter = new ReportEventTypeAdapter(new ArrayList<ReportEventInfo.ContentBean>(), getActivity(), companyType, companyInfo);
    }


    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    @Override
    public Observable<List<ReportEventInfo.ContentBean>> createRefreshObservable() {
        // Refresh and load-more build the same request; which page is fetched comes only from
        // pageIndex and pageSize at call time.
        return createDataObservable();
    }

    @Override
    public Observable<List<ReportEventInfo.ContentBean>> createLoadMoreObservable() {
        return createDataObservable();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        displayInfoType = (Pattern) bundle.getSerializable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE");
        companyInfo = bundle.getParcelable("BUNDLE_KEY_COMPANY_INFO");
        companyType = (CompanyType) bundle.getSerializable("BUNDLE_KEY_COMPANY_TYPE");
        detailType = (ReportHomeInfoType) bundle.getSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name is the report application's name and the detail type's name joined by a
        // dash, matching the string in onResume so the start and end events pair up.
        TCAgent.onPageEnd(getContext(), getString(HomeApplicationItem.REPORT.getResTypeName()) + "-" + getString(detailType.getStrResId()));

    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), getString(HomeApplicationItem.REPORT.getResTypeName()) + "-" + getString(detailType.getStrResId()));
    }

    @Override
    public void showError(Throwable t) {
        // Errors the helper cannot classify fall back to the no-query-result panel.
        showErrorPanel(ShowErrorHelper.resolveErrorType(t, ErrorType.Companion.getNoQueryResult()));
    }

    public final Observable<List<ReportEventInfo.ContentBean>> createDataObservable() {
        // The general event list is the request kept for any pattern not matched in the switch
        // below.
        Observable<String> api = ApiHelper.getReportServiceApi().getEventList(companyInfo.getReportId(), pageIndex, pageSize);
        switch (displayInfoType) {
            case CORP_CHECK://抽查情况
                api = ApiHelper.getReportServiceApi().getCheckMessage(companyInfo.getReportId(), pageIndex, pageSize);
                break;
            case CORP_ABNORMAL://经营异常
                api = ApiHelper.getReportServiceApi().getAbnormal(companyInfo.getReportId(), pageIndex, pageSize);
                break;
            case DISHONESTY://失信被执行人信息
                api = ApiHelper.getReportServiceApi().getLawDishonestyV2(companyInfo.getReportId(), pageIndex, pageSize);
                break;
            case EXECUTE://被执行人信息
                api = ApiHelper.getReportServiceApi().getLawExecutedV2(companyInfo.getReportId(), pageIndex, pageSize);
                break;
            case BIDDING:
                api = ApiHelper.getReportServiceApi().getOperationBidding(companyInfo.getReportId(), pageIndex, pageSize);
                break;
            case TAXATION:
                api = ApiHelper.getReportServiceApi().getTaxation(companyInfo.getReportId(), pageIndex, pageSize);
                break;
            case ILLEGAL:
                api = ApiHelper.getReportServiceApi().getIllegalList(companyInfo.getReportId(), pageIndex, pageSize);
                break;
            default:
                break;
        }
        // The adapter is given the pattern before the request runs, so rows bind with the same
        // pattern used to parse them. This reads eventTypeAdapter, so createAdapter must already have run.
        eventTypeAdapter.setPattern(displayInfoType);
        return api
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<ReportEventInfo.ContentBean>>() {
                    @Override
                    public List<ReportEventInfo.ContentBean> apply(String s) throws Exception {
                        // Parsing uses the same displayInfoType that chose the endpoint.
                        ReportEventInfo info = ReportEventInfo.parseCompanyEventInfo(displayInfoType, s);
                        if (info != null) {
                            // The overall total from the page block goes to the base class; when
                            // parsing yields null it is left unchanged.
                            setLastListSize(info.getPage().getTotal());
                        }
                        // An empty list stands in for a missing result or missing content, since
                        // an RxJava 2 map step may not return null.
                        return (info == null || info.getContent() == null) ? new ArrayList<ReportEventInfo.ContentBean>() : info.getContent();

                    }
                });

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
    public boolean hasItemDecoration() {
        return true;
    }


}
