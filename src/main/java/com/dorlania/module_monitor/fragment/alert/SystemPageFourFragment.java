/*
 * Lists change details for one rule, one row per detail bean. getSystemRuleEightPage returns a
 * typed envelope, which is unwrapped in one map and flattened in a second. Each group's detail
 * beans are put into one list in order, after each is stamped with the group's time. The base
 * class supplies arguments, paging, refresh and error display.
 */
package com.dorlania.module_monitor.fragment.alert;

import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;

import com.dorlania.module_monitor.adapter.SystemPageFourAdapter;
import com.dorlania.module_monitor.bean.alert.SystemRuleEightBean;
import com.dorlania.module_monitor.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SystemPageFourFragment extends BaseSystemDetailFragment<SystemRuleEightBean.DetailBean> {

    @Override
    public BaseListAdapter<SystemRuleEightBean.DetailBean> createAdapter() {
        return new SystemPageFourAdapter(getActivity(), new ArrayList<SystemRuleEightBean.DetailBean>(), ruleName,ruleDesc,ruleId,companyInfo);
    }

    @Override
    public Observable<List<SystemRuleEightBean.DetailBean>> createDataObservable() {
        return ApiHelper.getMonitorServiceApi()
                .getSystemRuleEightPage(companyInfo.getMonitorId(),ruleId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<SystemRuleEightBean>>, BaseListResponse<SystemRuleEightBean>>() {
                    @Override
                    public BaseListResponse<SystemRuleEightBean> apply(BaseResponse<BaseListResponse<SystemRuleEightBean>> response) {
                        // Unwraps the response envelope. map may not return null, so a null data
                        // value becomes an empty page, which the next step turns into an empty list.
                        BaseListResponse<SystemRuleEightBean> data = response.getData();
                        return data != null ? data : new BaseListResponse<SystemRuleEightBean>();
                    }
                })
                .map(new Function<BaseListResponse<SystemRuleEightBean>, List<SystemRuleEightBean.DetailBean>>() {
                    @Override
                    public List<SystemRuleEightBean.DetailBean> apply(BaseListResponse<SystemRuleEightBean> response) {
                        // The response cannot be null here because of the previous map. This guard
                        // still turns a missing content list into an empty result.
                        if (response == null || response.getContent() == null) {
                            return new ArrayList<>();
                        }
                        List<SystemRuleEightBean.DetailBean> contentList = new ArrayList<>();
                        // Example: groups holding 1 and 2 details give 3 rows in group order.
                        for (SystemRuleEightBean systemRuleEightBean : response.getContent()) {
                            for (SystemRuleEightBean.DetailBean detailBean : systemRuleEightBean.getDetail()) {
                                // The bean from the response is changed in place and then added.
                                // The row list therefore holds the parsed objects themselves, each
                                // now carrying its group's time.
                                detailBean.setTime(systemRuleEightBean.getTime());
                                contentList.add(detailBean);
                            }
                        }
                        return contentList;
                    }
                });
    }

}
