/*
 * Loads one page of alerts for the current rule and turns the grouped response into a flat list
 * with one row per detail entry. createDataObservable sends the page request using the inherited
 * monitor id, rule id, page index and page size, and subscribes on the io scheduler. It then
 * unwraps the response envelope and flattens each group's details into rows that carry that
 * group's time. createAdapter supplies the list adapter with the same rule and company fields.
 */
package com.dorlania.module_monitor.fragment.alert;

import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;

import com.dorlania.module_monitor.adapter.SystemPagePositionAdapter;
import com.dorlania.module_monitor.bean.alert.SystemPagePositionBean;
import com.dorlania.module_monitor.bean.alert.SystemRulePositionBean;
import com.dorlania.module_monitor.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位变动
 */

public class SystemPagePositionFragment extends BaseSystemDetailFragment<SystemPagePositionBean> {
    /**
     * The request arguments are read from the fields when this method runs, so pageIndex must
     * already hold the wanted page. The network call only starts once the returned Observable is
     * subscribed.
     */
    @Override
    public Observable<List<SystemPagePositionBean>> createDataObservable() {
        return ApiHelper.getMonitorServiceApi().getSystemRulePositionPage(companyInfo.getMonitorId(), ruleId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<SystemRulePositionBean>>, BaseListResponse<SystemRulePositionBean>>() {
                    @Override
                    public BaseListResponse<SystemRulePositionBean> apply(BaseResponse<BaseListResponse<SystemRulePositionBean>> baseListResponseBaseResponse) {
                        BaseListResponse<SystemRulePositionBean> data = baseListResponseBaseResponse.getData();
                        // A missing data payload becomes an empty list response, so the next map
                        // never receives null; RxJava 2 would turn a null map result into an
                        // error.
                        return data != null ? data : new BaseListResponse<SystemRulePositionBean>();
                    }
                })
                .map(new Function<BaseListResponse<SystemRulePositionBean>, List<SystemPagePositionBean>>() {
                    @Override
                    public List<SystemPagePositionBean> apply(BaseListResponse<SystemRulePositionBean> systemRulePositionBeanBaseListResponse) {
                        List<SystemPagePositionBean> systemPagePositionBeans = new ArrayList<>();

                        // The null checks still cover an empty fallback response whose content
                        // list was never set. In that case an empty list of rows comes back.
                        if (systemRulePositionBeanBaseListResponse == null || systemRulePositionBeanBaseListResponse.getContent() == null) {
                            return systemPagePositionBeans;
                        }

                        List<SystemRulePositionBean> systemRulePositionBeans = systemRulePositionBeanBaseListResponse.getContent();
                        for (SystemRulePositionBean systemRulePositionBean : systemRulePositionBeans) {
                            List<SystemRulePositionBean.DetailBean> detailBeans = systemRulePositionBean.getDetail();
                            // Example: a group with two details followed by a group with one
                            // detail yields three rows in response order, and each row takes its
                            // own group's time.
                            for (SystemRulePositionBean.DetailBean detailBean : detailBeans) {
                                SystemPagePositionBean systemPagePositionBean = new SystemPagePositionBean();
                                systemPagePositionBean.setAlertTime(systemRulePositionBean.getTime());
                                systemPagePositionBean.setDetailBean(detailBean);

                                systemPagePositionBeans.add(systemPagePositionBean);
                            }
                        }

                        return systemPagePositionBeans;
                    }
                });
    }

    @Override
    public BaseListAdapter<SystemPagePositionBean> createAdapter() {
        // The adapter starts with an empty list and receives the rule name, description, id and
        // company info.
        return new SystemPagePositionAdapter(getActivity(), new ArrayList<SystemPagePositionBean>(), ruleName, ruleDesc, ruleId, companyInfo);
    }
}
