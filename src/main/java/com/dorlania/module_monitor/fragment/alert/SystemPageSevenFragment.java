/*
 * Parses the rule page by hand from the raw response string and shows it as a time-line list under
 * a sticky time header. initViews inflates the header into the inherited stickyHeader container
 * and keeps its time label. onStickyHeaderTextChanged writes to that label, so initViews must run
 * before any header text change. createDataObservable walks data.content[].detail[] and builds one
 * row per detail. Each row holds the company name, the group time, the capital change entries and
 * the relation names joined by "/".
 */
package com.dorlania.module_monitor.fragment.alert;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.bean.event.CorpAlterBean;
import cn.daldavel.core.utils.StringUtils;

import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.adapter.SystemPageSevenAdapter;
import com.dorlania.module_monitor.bean.alert.SystemPageBean;
import com.dorlania.module_monitor.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SystemPageSevenFragment extends BaseSystemDetailFragment<SystemPageBean> {
    /**
     * Null until initViews has run. After that it points at the time label inside the sticky
     * header.
     */
    public TextView timeView;

    /**
     * Attaches the shared sticky header to stickyHeader and keeps its time label for
     * onStickyHeaderTextChanged.
     */
    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);

        // When inflate is given a parent, it attaches the layout to stickyHeader and returns
        // stickyHeader. The findViewById call below therefore searches the whole container.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.include_system_stick_header, stickyHeader);
        timeView = header.findViewById(R.id.txt_time);
    }

    @Override
    public Observable<List<SystemPageBean>> createDataObservable() {
        // The raw endpoint hands back the body as a String, so no envelope unwrapping step is
        // needed. A body that is not a JSON object makes the JSONObject constructor throw, and
        // RxJava delivers that exception as an error.
        return ApiHelper.getMonitorServiceApi().getSystemRuleRawPage(companyInfo.getMonitorId(), ruleId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<SystemPageBean>>() {
                    @Override
                    public List<SystemPageBean> apply(String s) throws Exception {
                        JSONObject jsonObject = new JSONObject(s);
                        JSONObject data = jsonObject.optJSONObject("data");
                        // A missing data object or content array leaves contentArray null. The
                        // loop condition below then stops at once, and an empty list is returned.
                        JSONArray contentArray = data == null ? null : data.optJSONArray("content");

                        List<SystemPageBean> systemPageBeans = new ArrayList<>();
                        for (int i = 0; contentArray != null && i < contentArray.length(); ++i) {
                            JSONObject contentJsonObject = contentArray.optJSONObject(i);
                            // Every detail in this group receives the same time string.
                            String time = contentJsonObject.optString("time");
                            JSONArray detailArray = contentJsonObject.optJSONArray("detail");

                            for (int j = 0; j < detailArray.length(); ++j) {
                                JSONObject detailJsonObject = detailArray.optJSONObject(j);
                                SystemPageBean systemPageBean = new SystemPageBean();
                                systemPageBean.setCompanyName(detailJsonObject.optString("companyName"));
                                systemPageBean.setAlertTime(time);

                                // Each capital change object is copied field by field into a
                                // CorpAlterBean, keeping the array order.
                                JSONArray capChangeInfoArray = detailJsonObject.optJSONArray("capChangeInfo");
                                List<CorpAlterBean> corpAlterInfoList = new ArrayList<>();
                                for (int k = 0; k < capChangeInfoArray.length(); ++k) {
                                    JSONObject capChangeInfoJsonObject = capChangeInfoArray.optJSONObject(k);

                                    CorpAlterBean corpAlterBean = new CorpAlterBean();
                                    corpAlterBean.setAltAf(capChangeInfoJsonObject.optString("altAf"));
                                    corpAlterBean.setAltBe(capChangeInfoJsonObject.optString("altBe"));
                                    corpAlterBean.setAltDate(capChangeInfoJsonObject.optString("altDate"));
                                    corpAlterBean.setAlterType(capChangeInfoJsonObject.optString("alterType"));

                                    corpAlterInfoList.add(corpAlterBean);
                                }

                                JSONArray relationArray = detailJsonObject.optJSONArray("relation");
                                List<String> relation = new ArrayList<>();
                                // Relations are optional. A missing array leaves the list empty,
                                // while the loop still runs over each element when the array is
                                // present.
                                for (int k = 0; relationArray != null && k < relationArray.length(); ++k) {
                                    relation.add(relationArray.optString(k));
                                }

                                systemPageBean.setCorpAlterInfoList(corpAlterInfoList);
                                // The relation names are passed to StringUtils.joinList with "/"
                                // as the separator and stored as one string on the row.
                                systemPageBean.setRelationShips(StringUtils.joinList(relation, "/"));


                                systemPageBeans.add(systemPageBean);
                            }
                        }

                        return systemPageBeans;
                    }
                });
    }

    @Override
    public BaseListAdapter<SystemPageBean> createAdapter() {
        // The adapter starts empty and receives the rule name, description, id and company info.
        return new SystemPageSevenAdapter(getActivity(), new ArrayList<SystemPageBean>(), ruleName, ruleDesc, ruleId, companyInfo);
    }

    @Override
    public void onStickyHeaderTextChanged(String s) {
        // The base handler runs first, then the same text is mirrored into the header's time
        // label.
        super.onStickyHeaderTextChanged(s);

        timeView.setText(s);
    }

    @Override
    public boolean isStickyHeaderEnabled() {
        // Returning true asks the base fragment to use the sticky header that initViews fills.
        return true;
    }

    @Override
    public boolean isTimeLinePanelVisible() {
        // Returning true turns on the base fragment's time-line panel for this page.
        return true;
    }
}
