/*
 * Loads industry-policy alerts for the current rule and maps two different response shapes into
 * the same row type. createDataObservable delegates to fetchData, which picks the endpoint by rule
 * id. Rule 10 reads each detail's involved-policy list, and any other rule reads its policy list.
 * Both branches unwrap the envelope, fall back to an empty list and build one row per detail. Each
 * row holds its group's time and a list of url/title pairs. createAdapter and
 * getDefaultBackgroundColor configure how the base fragment renders the page.
 */
package com.dorlania.module_monitor.fragment.alert;

import android.support.v4.content.ContextCompat;

import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;

import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.adapter.SystemPageSixAdapter;
import com.dorlania.module_monitor.bean.alert.SystemPageSixBean;
import com.dorlania.module_monitor.bean.alert.SystemRuleSixteenBean;
import com.dorlania.module_monitor.bean.alert.SystemRuleTenBean;
import com.dorlania.module_monitor.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 行业政策
 */

public class SystemPageSixFragment extends BaseSystemDetailFragment<SystemPageSixBean> {
    @Override
    public Observable<List<SystemPageSixBean>> createDataObservable() {
        // All endpoint selection lives in fetchData, so this override only forwards its result.
        return fetchData();
    }

    /**
     * fetchData is final, so subclasses cannot change the branching. ruleId and the paging fields
     * are read once per call, which means both the branch and the request parameters reflect the
     * fields at that moment.
     */
    public final Observable<List<SystemPageSixBean>> fetchData() {
        // rule 10 and the other rules come from different endpoints
        if (ruleId == 10L) {
            // Rule 10 response shape: content groups hold details, and each detail holds an
            // involved-policy list.
            return ApiHelper.getMonitorServiceApi().getSystemRuleTenPage(companyInfo.getMonitorId(), ruleId, pageIndex, pageSize)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<BaseResponse<BaseListResponse<SystemRuleTenBean>>, BaseListResponse<SystemRuleTenBean>>() {
                        @Override
                        public BaseListResponse<SystemRuleTenBean> apply(BaseResponse<BaseListResponse<SystemRuleTenBean>> baseListResponseBaseResponse) {
                            BaseListResponse<SystemRuleTenBean> data = baseListResponseBaseResponse.getData();
                            // Replacing a null data payload with an empty list response keeps null
                            // out of the stream. RxJava 2 would otherwise fail the next map.
                            return data != null ? data : new BaseListResponse<SystemRuleTenBean>();
                        }
                    })
                    .map(new Function<BaseListResponse<SystemRuleTenBean>, List<SystemPageSixBean>>() {
                        @Override
                        public List<SystemPageSixBean> apply(BaseListResponse<SystemRuleTenBean> systemRuleTenBeanBaseListResponse) {
                            List<SystemPageSixBean> systemPageSixBeans = new ArrayList<>();
                            // An empty fallback response has no content, so the page resolves to
                            // an empty row list instead of an error.
                            if (systemRuleTenBeanBaseListResponse == null || systemRuleTenBeanBaseListResponse.getContent() == null) {
                                return systemPageSixBeans;
                            }

                            List<SystemRuleTenBean> systemRuleTenBeans = systemRuleTenBeanBaseListResponse.getContent();
                            for (SystemRuleTenBean systemRuleTenBean : systemRuleTenBeans) {
                                List<SystemRuleTenBean.DetailBean> detailBeans = systemRuleTenBean.getDetail();
                                // Rows are made per detail, not per policy. Example: a detail with
                                // three involved policies yields one row whose list holds three
                                // url/title pairs.
                                for (SystemRuleTenBean.DetailBean detailBean : detailBeans) {
                                    // A fresh list is created for each detail, so rows never share
                                    // their policy lists.
                                    List<SystemPageSixBean.PageSixBean> pageSixBeanList = new ArrayList<>();
                                    List<SystemRuleTenBean.DetailBean.InvoledIndustryPolicyBean> involedIndustryPolicyBeans = detailBean.getInvoledIndustryPolicy();
                                    for (SystemRuleTenBean.DetailBean.InvoledIndustryPolicyBean involedIndustryPolicyBean : involedIndustryPolicyBeans) {
                                        pageSixBeanList.add(new SystemPageSixBean.PageSixBean(involedIndustryPolicyBean.getUrl(), involedIndustryPolicyBean.getTitle()));
                                    }

                                    SystemPageSixBean systemPageSixBean = new SystemPageSixBean();
                                    // The alert time comes from the enclosing group, so all rows
                                    // built from one group show the same time.
                                    systemPageSixBean.setAlertTime(systemRuleTenBean.getTime());
                                    systemPageSixBean.setPageSixBeanList(pageSixBeanList);
                                    systemPageSixBeans.add(systemPageSixBean);
                                }
                            }

                            return systemPageSixBeans;
                        }
                    });
        } else {
            // Any rule id other than 10 takes this endpoint, whose details carry a policy list
            // instead of an involved-policy list.
            return ApiHelper.getMonitorServiceApi().getSystemRuleSixteenPage(companyInfo.getMonitorId(), ruleId, pageIndex, pageSize)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<BaseResponse<BaseListResponse<SystemRuleSixteenBean>>, BaseListResponse<SystemRuleSixteenBean>>() {
                        @Override
                        public BaseListResponse<SystemRuleSixteenBean> apply(BaseResponse<BaseListResponse<SystemRuleSixteenBean>> baseListResponseBaseResponse) {
                            BaseListResponse<SystemRuleSixteenBean> data = baseListResponseBaseResponse.getData();
                            // The same null-data fallback as the rule 10 branch keeps the
                            // following map free of null input.
                            return data != null ? data : new BaseListResponse<SystemRuleSixteenBean>();
                        }
                    })
                    .map(new Function<BaseListResponse<SystemRuleSixteenBean>, List<SystemPageSixBean>>() {
                        @Override
                        public List<SystemPageSixBean> apply(BaseListResponse<SystemRuleSixteenBean> systemRuleSixteenBeanBaseListResponse) {
                            List<SystemPageSixBean> systemPageSixBeans = new ArrayList<>();
                            // The empty-content guard returns no rows rather than failing on a
                            // missing list.
                            if (systemRuleSixteenBeanBaseListResponse == null || systemRuleSixteenBeanBaseListResponse.getContent() == null) {
                                return systemPageSixBeans;
                            }

                            List<SystemRuleSixteenBean> systemRuleSixteenBeans = systemRuleSixteenBeanBaseListResponse.getContent();
                            for (SystemRuleSixteenBean systemRuleSixteenBean : systemRuleSixteenBeans) {
                                List<SystemRuleSixteenBean.DetailBean> detailBeans = systemRuleSixteenBean.getDetail();
                                // As in the rule 10 branch, each detail becomes exactly one row,
                                // and each of its policies becomes one url/title pair in the order
                                // received.
                                for (SystemRuleSixteenBean.DetailBean detailBean : detailBeans) {
                                    List<SystemPageSixBean.PageSixBean> pageSixBeanList = new ArrayList<>();
                                    List<SystemRuleSixteenBean.DetailBean.PolicyBean> policyBeans = detailBean.getPolicy();
                                    for (SystemRuleSixteenBean.DetailBean.PolicyBean policyBean : policyBeans) {
                                        pageSixBeanList.add(new SystemPageSixBean.PageSixBean(policyBean.getUrl(), policyBean.getTitle()));
                                    }

                                    SystemPageSixBean systemPageSixBean = new SystemPageSixBean();
                                    systemPageSixBean.setAlertTime(systemRuleSixteenBean.getTime());
                                    systemPageSixBean.setPageSixBeanList(pageSixBeanList);
                                    systemPageSixBeans.add(systemPageSixBean);
                                }
                            }

                            return systemPageSixBeans;
                        }
                    });
        }
    }

    @Override
    public BaseListAdapter<SystemPageSixBean> createAdapter() {
        // The adapter starts with an empty list and receives the rule name, description, id and
        // company info.
        return new SystemPageSixAdapter(getActivity(), new ArrayList<SystemPageSixBean>(), ruleName, ruleDesc, ruleId, companyInfo);
    }

    @Override
    public int getDefaultBackgroundColor() {
        // The color is resolved through getContext, so this should only be called while the
        // fragment is attached to a context.
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }
}
