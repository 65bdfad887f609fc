/*
 * Lists news alerts for one rule. The page comes from getSystemRuleNewsPage, and its envelope is
 * unwrapped to the content list, with null data or content becoming an empty list. Each detail of
 * each time group is then wrapped in a SystemPageNewsBean that pairs the detail with the group's
 * time. The base class supplies arguments, paging, refresh and error display.
 */
package com.dorlania.module_monitor.fragment.alert;

import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;

import com.dorlania.module_monitor.adapter.SystemPageNewsAdapter;
import com.dorlania.module_monitor.bean.alert.SystemPageNewsBean;
import com.dorlania.module_monitor.bean.alert.SystemRuleNewsBean;
import com.dorlania.module_monitor.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SystemPageNewsFragment extends BaseSystemDetailFragment<SystemPageNewsBean> {

    @Override
    public BaseListAdapter<SystemPageNewsBean> createAdapter() {
        return new SystemPageNewsAdapter(getActivity(), new ArrayList<SystemPageNewsBean>(),ruleName,ruleDesc,ruleId,companyInfo);
    }

    @Override
    public Observable<List<SystemPageNewsBean>> createDataObservable() {
        return ApiHelper.getMonitorServiceApi()
                .getSystemRuleNewsPage(companyInfo.getMonitorId(),ruleId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<SystemRuleNewsBean>>, List<SystemRuleNewsBean>>() {
                    @Override
                    public List<SystemRuleNewsBean> apply(BaseResponse<BaseListResponse<SystemRuleNewsBean>> response) {
                        BaseListResponse<SystemRuleNewsBean> data = response.getData();
                        // A missing page or content gives an empty list, since map may not emit
                        // null.
                        return data == null || data.getContent() == null ? new ArrayList<SystemRuleNewsBean>() : data.getContent();
                    }
                })
                .map(new Function<List<SystemRuleNewsBean>, List<SystemPageNewsBean>>() {
                    @Override
                    public List<SystemPageNewsBean> apply(List<SystemRuleNewsBean> response) {
                        List<SystemPageNewsBean> systemPageNewsBeans = new ArrayList<>();
                        // An empty page returns the fresh empty list directly.
                        if (response == null || response.isEmpty()) {
                            return systemPageNewsBeans;
                        }
                        for (SystemRuleNewsBean systemRuleNewsBean : response) {
                            // Example: two groups with 2 details each give 4 wrappers. Each
                            // wrapper holds the same detail object the response produced, not a
                            // copy.
                            for (SystemRuleNewsBean.DetailBean detailBean : systemRuleNewsBean.getDetail()) {
                                SystemPageNewsBean pageNewsBean = new SystemPageNewsBean();
                                pageNewsBean.setAlertTime(systemRuleNewsBean.getTime());
                                pageNewsBean.setDetailBean(detailBean);
                                systemPageNewsBeans.add(pageNewsBean);
                            }
                        }
                        return systemPageNewsBeans;
                    }
                });
    }
}
