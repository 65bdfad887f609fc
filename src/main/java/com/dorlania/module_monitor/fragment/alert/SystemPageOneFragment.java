/*
 * Lists alert rows of two payload kinds, one row per detail entry. getSystemRuleRawPage's string
 * is parsed with org.json. For each time group, every detail entry gets the group's time, its
 * company name and its relation strings, parsed with Gson. The entry's "type" value names the key
 * holding its payload. A judgeInfo or dishonesty payload is bound to the matching bean, and any
 * other type leaves both unset. The sticky header is enabled, with its time view inflated in
 * initViews and updated from onStickyHeaderTextChanged.
 */
package com.dorlania.module_monitor.fragment.alert;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.bean.event.DishonestyBean;
import cn.daldavel.core.bean.event.JudgmentBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.adapter.SystemPageOneAdapter;
import com.dorlania.module_monitor.bean.alert.SystemPageOneBean;
import com.dorlania.module_monitor.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SystemPageOneFragment extends BaseSystemDetailFragment<SystemPageOneBean> {

    /**
     * Assigned in initViews and written in onStickyHeaderTextChanged, so header updates depend on
     * the views having been created.
     */
    public TextView headerTimeView;

    @Override
    public BaseListAdapter<SystemPageOneBean> createAdapter() {
        return new SystemPageOneAdapter(getActivity(), new ArrayList<SystemPageOneBean>(), ruleName,ruleDesc,ruleId,companyInfo);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // With stickyHeader as the root, the layout is attached to it and the time view is found
        // inside it.
        headerTimeView = ((TextView) LayoutInflater.from(getActivity()).inflate(R.layout.include_system_stick_header, stickyHeader).findViewById(R.id.txt_time));
    }

    @Override
    public boolean isTimeLinePanelVisible() {
        return true;
    }

    @Override
    public Observable<List<SystemPageOneBean>> createDataObservable() {
        return ApiHelper.getMonitorServiceApi()
                .getSystemRuleRawPage(companyInfo.getMonitorId(),ruleId,pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<SystemPageOneBean>>() {
                    @Override
                    public List<SystemPageOneBean> apply(String data) throws Exception {
                        // One Gson instance serves every entry in the page.
                        Gson gson = new Gson();
                        JSONObject dataObject = new JSONObject(data).optJSONObject("data");
                        JSONArray dataArray = dataObject == null ? null : dataObject.optJSONArray("content");
                        List<SystemPageOneBean> contentList = new ArrayList<>();
                        // A missing data object or content array gives an empty list rather than
                        // an error.
                        if (dataArray == null) {
                            return contentList;
                        }
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject jsonObject = dataArray.optJSONObject(i);
                            JSONArray detailArray = jsonObject.optJSONArray("detail");
                            for (int j = 0; j < detailArray.length(); j++) {
                                JSONObject detailObject = detailArray.optJSONObject(j);
                                SystemPageOneBean systemPageOneBean = new SystemPageOneBean();
                                // Every row of a group shares that group's time, which is what the
                                // sticky header text is taken from.
                                systemPageOneBean.setAlertTime(jsonObject.optString("time"));
                                systemPageOneBean.setCompanyName(detailObject.optString("companyName"));
                                JSONArray jsonArray = detailObject.optJSONArray("relation");
                                // A missing relation array becomes an empty list, so the relation
                                // is never null after this step.
                                if (jsonArray == null) {
                                    systemPageOneBean.setRelation(new ArrayList<String>());
                                } else {
                                    systemPageOneBean.setRelation(gson.fromJson(jsonArray.toString(), new TypeToken<List<String>>() {
                                    }.getType()));
                                }
                                // The type value is reused as the key of the payload object.
                                // Example: type "judgeInfo" reads detailObject.judgeInfo. The
                                // comparison below ignores case, but the key lookup does not.
                                String type = detailObject.optString("type");
                                JSONObject typeObject = detailObject.optJSONObject(type);
                                if ("judgeInfo".equalsIgnoreCase(type)) {
                                    // A missing payload is parsed from "{}", so the bean exists
                                    // with default fields. A null result from Gson is also
                                    // replaced with a new instance.
                                    JudgmentBean judgmentBean = gson.fromJson(typeObject == null ? "{}" : typeObject.toString(), JudgmentBean.class);
                                    if (judgmentBean == null) {
                                        judgmentBean = new JudgmentBean();
                                    }
                                    systemPageOneBean.setJudgmentBean(judgmentBean);
                                } else if ("dishonesty".equalsIgnoreCase(type)) {
                                    DishonestyBean dishonestyBean = gson.fromJson(typeObject == null ? "{}" : typeObject.toString(), DishonestyBean.class);
                                    if (dishonestyBean == null) {
                                        dishonestyBean = new DishonestyBean();
                                    }
                                    // Only one of the two beans is set per row. A row whose type
                                    // matches neither is still added, with neither bean set.
                                    systemPageOneBean.setDishonestyBean(dishonestyBean);
                                }
                                contentList.add(systemPageOneBean);
                            }
                        }
                        return contentList;
                    }
                });
    }


    @Override
    public void onStickyHeaderTextChanged(String text) {
        super.onStickyHeaderTextChanged(text);
        // After the base call, the header's time view shows the text from the row under the
        // header.
        headerTimeView.setText(text);
    }

    /**
     * Enables the base scroll listener's header work, which this class's inflated time view relies
     * on.
     */
    @Override
    public boolean isStickyHeaderEnabled() {
        return true;
    }


}
