/*
 * Parses a raw rule page into rows that each hold either a judgment record or a dishonesty record.
 * createDataObservable walks data.content[].detail[] and reads each detail's type string. It then
 * takes the object stored under that same key and binds it with Gson into the matching bean. A
 * detail whose type matches neither name, ignoring case, produces no row, so a page can yield
 * fewer rows than it has details.
 */
package com.dorlania.module_monitor.fragment.alert;

import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.bean.event.DishonestyBean;
import cn.daldavel.core.bean.event.JudgmentBean;

import com.google.gson.Gson;
import com.dorlania.module_monitor.adapter.SystemPageTwoAdapter;
import com.dorlania.module_monitor.bean.alert.SystemPageTwoBean;
import com.dorlania.module_monitor.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 司法信息（judgeInfo）与失信信息（dishonesty）
 */

public class SystemPageTwoFragment extends BaseSystemDetailFragment<SystemPageTwoBean> {

    @Override
    public Observable<List<SystemPageTwoBean>> createDataObservable() {
        // The raw endpoint returns the body as a String. A body that is not a JSON object makes
        // the JSONObject constructor throw, and RxJava delivers that exception as an error.
        return ApiHelper.getMonitorServiceApi().getSystemRuleRawPage(companyInfo.getMonitorId(), ruleId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<SystemPageTwoBean>>() {
                    @Override
                    public List<SystemPageTwoBean> apply(String responseString) throws Exception {
                        // One Gson instance is created per response and reused for every detail in
                        // it.
                        Gson gson = new Gson();

                        JSONObject jsonObject = new JSONObject(responseString);
                        JSONObject dataJson = jsonObject.optJSONObject("data");

                        JSONArray contentJsonArray = dataJson == null ? null : dataJson.optJSONArray("content");
                        // A missing data object or content array ends the page with no rows.
                        if (contentJsonArray == null) {
                            return new ArrayList<>();
                        }

                        List<SystemPageTwoBean> systemPageTwoBeans = new ArrayList<>();
                        for (int i = 0; i < contentJsonArray.length(); ++i) {
                            JSONObject contentJson = contentJsonArray.optJSONObject(i);

                            JSONArray detailJsonArray = contentJson.optJSONArray("detail");
                            for (int detailIndex = 0; detailIndex < detailJsonArray.length(); ++detailIndex) {
                                JSONObject detailJson = detailJsonArray.optJSONObject(detailIndex);
                                SystemPageTwoBean systemPageTwoBean = new SystemPageTwoBean();
                                // Every detail takes the time of its enclosing content group.
                                systemPageTwoBean.setAlertTime(contentJson.optString("time"));
                                String type = detailJson.optString("type");
                                // The payload sits under a key equal to the detail's own type; for
                                // example, type "judgeInfo" reads the "judgeInfo" object.
                                // optJSONObject gives null when that key is missing or does not
                                // hold an object.
                                JSONObject typeJson = detailJson.optJSONObject(type);

                                if ("judgeInfo".equalsIgnoreCase(type)) {
                                    // When the payload is missing, an empty JSON object is parsed
                                    // instead, so the row still gets a bean with default field
                                    // values.
                                    String jsonString = "{}";
                                    if (typeJson != null) {
                                        jsonString = typeJson.toString();
                                    }
                                    JudgmentBean judgmentBean = gson.fromJson(jsonString, JudgmentBean.class);
                                    // If Gson returns null, the row falls back to a newly
                                    // constructed bean, so a judgment row never carries a null
                                    // bean.
                                    if (judgmentBean == null) {
                                        judgmentBean = new JudgmentBean();
                                    }
                                    systemPageTwoBean.setJudgmentBean(judgmentBean);
                                    systemPageTwoBeans.add(systemPageTwoBean);
                                } else if ("dishonesty".equalsIgnoreCase(type)) {
                                    // The same empty-object fallback applies to dishonesty
                                    // payloads.
                                    String jsonString = "{}";
                                    if (typeJson != null) {
                                        jsonString = typeJson.toString();
                                    }
                                    DishonestyBean dishonestyBean = gson.fromJson(jsonString,DishonestyBean.class);
                                    // A null result from Gson is again replaced by a new bean
                                    // before the row is added.
                                    if (dishonestyBean == null) {
                                        dishonestyBean = new DishonestyBean();
                                    }
                                    systemPageTwoBean.setDishonestyBean(dishonestyBean);
                                    systemPageTwoBeans.add(systemPageTwoBean);

                                }
                            }
                        }

                        return systemPageTwoBeans;
                    }
                });
    }

    @Override
    public BaseListAdapter<SystemPageTwoBean> createAdapter() {
        // The adapter starts with an empty list and receives the rule name, description, id and
        // company info.
        return new SystemPageTwoAdapter(getActivity(), new ArrayList<SystemPageTwoBean>(), ruleName, ruleDesc, ruleId, companyInfo);
    }
}
