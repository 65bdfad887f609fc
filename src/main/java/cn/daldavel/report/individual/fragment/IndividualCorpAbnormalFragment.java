/*
 * Lists abnormal-operation events for one business as a paged list, identified by a credit code
 * read from the arguments in onAttach. Refresh and load-more both delegate to loadEvents. It
 * fetches a raw string on the io scheduler, parses it as a CORP_ABNORMAL event report, records the
 * reported total with setLastListSize and emits the content list. Errors go through showError to
 * an error panel, and onResume and onPause bracket the screen with analytics page calls.
 */
package cn.daldavel.report.individual.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.event.Pattern;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.report.R;
import cn.daldavel.report.bean.ReportEventInfo;
import cn.daldavel.report.individual.adapter.IndividualAbnormalAdapter;
import cn.daldavel.report.network.ApiHelper;

import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 个体工商户——工商经营异常界面
 */

public class IndividualCorpAbnormalFragment extends BaseListFragment<ReportEventInfo.ContentBean> {

    public String creditCode = "";

    @Override
    public BaseListAdapter<ReportEventInfo.ContentBean> createAdapter() {
        // The adapter starts from a fresh empty list.
        return new IndividualAbnormalAdapter(new ArrayList<ReportEventInfo.ContentBean>(), getActivity());
    }

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    @Override
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public boolean hasItemDecoration() {
        return true;
    }

    @Override
    public Observable<List<ReportEventInfo.ContentBean>> createRefreshObservable() {
        return loadEvents();
    }

    /**
     * Both observables come from loadEvents with the same credit code, so load-more issues the
     * same request as refresh.
     */
    @Override
    public Observable<List<ReportEventInfo.ContentBean>> createLoadMoreObservable() {
        return loadEvents();
    }

    @Override
    public void showError(Throwable e) {
        // The thrown error and the no-query-result error type are both handed to
        // ShowErrorHelper.resolveErrorType, and its result picks the panel that is shown.
        showErrorPanel(ShowErrorHelper.resolveErrorType(e, ErrorType.Companion.getNoQueryResult()));
    }

    public final Observable<List<ReportEventInfo.ContentBean>> loadEvents() {
        return ApiHelper.getIndividualServiceApi()
                .getRiskAbnormal(creditCode)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<ReportEventInfo.ContentBean>>() {
                    @Override
                    public List<ReportEventInfo.ContentBean> apply(String s) {
                        ReportEventInfo reportEventInfo = ReportEventInfo.parseCompanyEventInfo(Pattern.CORP_ABNORMAL, s);

                        if (reportEventInfo != null) {
                            // The total comes from the parsed page data, not from the size of the
                            // content list returned below.
                            setLastListSize(reportEventInfo.getPage().getTotal());
                        }

                        // A null parse result or null content becomes an empty list, because an
                        // RxJava map function may not return null.
                        return reportEventInfo == null || reportEventInfo.getContent() == null ? new ArrayList<ReportEventInfo.ContentBean>() : reportEventInfo.getContent();
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (null == args) {
            return;
        }
        // onAttach runs before onCreate, so creditCode is set before the later lifecycle steps; a
        // missing key falls back to the empty string already assigned to the field.
        creditCode = args.getString("BUNDLE_KEY_CREDIT_CODE", "");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getContext(), "个体工商户 - 工商经营异常");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), "个体工商户 - 工商经营异常");
    }
}
