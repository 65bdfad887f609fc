/*
 * Loads alerts for the current rule and shows them as a time line under a sticky time header.
 * initViews attaches the shared header layout to stickyHeader and keeps its time label, which
 * onStickyHeaderTextChanged later updates. createDataObservable unwraps the response envelope and
 * builds one row per detail. Each row carries the group time, the company name, the relations
 * joined by "/" and a copied list of name/value cases.
 */
package com.dorlania.module_monitor.fragment.alert;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.utils.StringUtils;

import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.adapter.SystemPageThreeAdapter;
import com.dorlania.module_monitor.bean.alert.SystemPageBean;
import com.dorlania.module_monitor.bean.alert.SystemRuleSevenBean;
import com.dorlania.module_monitor.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SystemPageThreeFragment extends BaseSystemDetailFragment<SystemPageBean> {
    /**
     * Null until initViews has run. onStickyHeaderTextChanged writes to it.
     */
    public TextView timeView;

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);

        // The layout is attached to stickyHeader, and inflate returns that container, which is
        // then searched for the time label.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.include_system_stick_header, stickyHeader);
        timeView = header.findViewById(R.id.txt_time);
    }

    @Override
    public Observable<List<SystemPageBean>> createDataObservable() {
        // The paging and rule fields are read when this method is called. The request only runs on
        // the io scheduler once the Observable is subscribed.
        return ApiHelper.getMonitorServiceApi().getSystemRuleSevenPage(companyInfo.getMonitorId(), ruleId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<SystemRuleSevenBean>>, BaseListResponse<SystemRuleSevenBean>>() {
                    @Override
                    public BaseListResponse<SystemRuleSevenBean> apply(BaseResponse<BaseListResponse<SystemRuleSevenBean>> baseListResponseBaseResponse) {
                        BaseListResponse<SystemRuleSevenBean> data = baseListResponseBaseResponse.getData();
                        // A null payload becomes an empty list response, so the next map never
                        // receives null.
                        return data != null ? data : new BaseListResponse<SystemRuleSevenBean>();
                    }
                })
                .map(new Function<BaseListResponse<SystemRuleSevenBean>, List<SystemPageBean>>() {
                    @Override
                    public List<SystemPageBean> apply(BaseListResponse<SystemRuleSevenBean> systemRuleSevenBeanBaseListResponse) {
                        // A response with no content list yields an empty row list.
                        if (systemRuleSevenBeanBaseListResponse == null || systemRuleSevenBeanBaseListResponse.getContent() == null) {
                            return new ArrayList<>();
                        }

                        List<SystemPageBean> pageBeanList = new ArrayList<>();

                        List<SystemRuleSevenBean> systemRuleSevenBeans = systemRuleSevenBeanBaseListResponse.getContent();
                        for (SystemRuleSevenBean systemRuleSevenBean : systemRuleSevenBeans) {
                            // The details of each group become rows in response order, and each
                            // row takes its group's time.
                            for (SystemRuleSevenBean.DetailBean detailBean : systemRuleSevenBean.getDetail()) {
                                SystemPageBean systemPageBean = new SystemPageBean();
                                systemPageBean.setAlertTime(systemRuleSevenBean.getTime());
                                systemPageBean.setCompanyName(detailBean.getCompanyName());
                                systemPageBean.setRelationShips(StringUtils.joinList(detailBean.getRelation(), "/"));

                                // Each case is converted into the row's own CasesBean by copying
                                // its name and value. Every row gets a new list of its own.
                                List<SystemPageBean.CasesBean> casesBeanList = new ArrayList<>();
                                List<SystemRuleSevenBean.DetailBean.CasesBean> casesBeans = detailBean.getCases();
                                for (SystemRuleSevenBean.DetailBean.CasesBean casesBean : casesBeans) {
                                    SystemPageBean.CasesBean bean = new SystemPageBean.CasesBean();
                                    bean.setValue(casesBean.getValue());
                                    bean.setName(casesBean.getName());
                                    casesBeanList.add(bean);
                                }

                                systemPageBean.setCasesBeanList(casesBeanList);
                                pageBeanList.add(systemPageBean);
                            }
                        }

                        return pageBeanList;
                    }
                });
    }

    @Override
    public BaseListAdapter<SystemPageBean> createAdapter() {
        // The adapter starts with an empty list and receives the rule name, description, id and
        // company info.
        return new SystemPageThreeAdapter(getActivity(), new ArrayList<SystemPageBean>(), ruleName, ruleDesc, ruleId, companyInfo);
    }

    @Override
    public void onStickyHeaderTextChanged(String s) {
        // The base handler is called first, then the header's time label is set to the same text.
        super.onStickyHeaderTextChanged(s);

        timeView.setText(s);
    }

    @Override
    public boolean isStickyHeaderEnabled() {
        // Returning true enables the sticky header that initViews fills.
        return true;
    }

    @Override
    public boolean isTimeLinePanelVisible() {
        // Returning true shows the base fragment's time-line panel for this page.
        return true;
    }
}
