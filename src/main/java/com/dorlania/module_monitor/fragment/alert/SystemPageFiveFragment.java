/*
 * Lists change details for one rule, one row per detail entry. getSystemRuleRawPage returns a raw
 * string that is parsed with org.json rather than bound to a bean. For each element of
 * data.content, every entry in its detail array becomes a SystemRuleNineBean.DetailBean. The bean
 * gets four string fields from the entry and the parent element's time. The base class supplies
 * arguments, paging, refresh and errors; this class adds only the adapter and the parsing.
 */
package com.dorlania.module_monitor.fragment.alert;

import cn.daldavel.core.base.BaseListAdapter;

import com.dorlania.module_monitor.adapter.SystemPageFiveAdapter;
import com.dorlania.module_monitor.bean.alert.SystemRuleNineBean;
import com.dorlania.module_monitor.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SystemPageFiveFragment extends BaseSystemDetailFragment<SystemRuleNineBean.DetailBean> {
    @Override
    public BaseListAdapter<SystemRuleNineBean.DetailBean> createAdapter() {
        return new SystemPageFiveAdapter(getActivity(), new ArrayList<SystemRuleNineBean.DetailBean>(), ruleName,ruleDesc,ruleId,companyInfo);
    }

    @Override
    public Observable<List<SystemRuleNineBean.DetailBean>> createDataObservable() {
        return ApiHelper.getMonitorServiceApi()
                .getSystemRuleRawPage(companyInfo.getMonitorId(),ruleId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<SystemRuleNineBean.DetailBean>>() {
                    @Override
                    public List<SystemRuleNineBean.DetailBean> apply(String data) throws Exception {
                        // optJSONObject returns null when data is absent or not an object. That
                        // case, like a missing content array, ends in an empty list.
                        JSONObject dataObject = new JSONObject(data).optJSONObject("data");
                        JSONArray dataArray = dataObject == null ? null : dataObject.optJSONArray("content");
                        List<SystemRuleNineBean.DetailBean> contentList = new ArrayList<>();
                        if (dataArray == null) {
                            return contentList;
                        }
                        // Entries are flattened in order. Example: content with two elements
                        // holding 2 and 3 details yields 5 beans, the first two stamped with the
                        // first element's time.
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONArray detailArray = dataArray.optJSONObject(i).optJSONArray("detail");
                            for (int j = 0; j < detailArray.length(); j++) {
                                JSONObject jsonObject = detailArray.optJSONObject(j);
                                SystemRuleNineBean.DetailBean detailBean = new SystemRuleNineBean.DetailBean();
                                detailBean.setAltAf(jsonObject.optString("altAf"));
                                detailBean.setAltBe(jsonObject.optString("altBe"));
                                detailBean.setEventTime(jsonObject.optString("eventTime"));
                                detailBean.setAltItem(jsonObject.optString("altItem"));
                                // Each detail copies its parent element's time, so rows in one
                                // group share a time value.
                                detailBean.setTime(dataArray.optJSONObject(i).optString("time"));
                                contentList.add(detailBean);
                            }
                        }
                        return contentList;
                    }
                });
    }
}
