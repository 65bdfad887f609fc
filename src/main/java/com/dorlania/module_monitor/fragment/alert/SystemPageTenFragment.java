/*
 * Loads policy alerts from the same endpoint that the non-10 branch of SystemPageSixFragment uses.
 * Unlike that page, each row also keeps the company name and the relations, and the list is shown
 * as a time line under a sticky time header. initViews attaches the shared header layout to
 * stickyHeader and keeps its time label for onStickyHeaderTextChanged. createDataObservable
 * delegates to fetchData, which unwraps the envelope and turns each detail into one row.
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
import com.dorlania.module_monitor.adapter.SystemPageTenAdapter;
import com.dorlania.module_monitor.bean.alert.SystemPageTenBean;
import com.dorlania.module_monitor.bean.alert.SystemRuleSixteenBean;
import com.dorlania.module_monitor.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SystemPageTenFragment extends BaseSystemDetailFragment<SystemPageTenBean> {

    /**
     * Null until initViews has run, so onStickyHeaderTextChanged relies on initViews having been
     * called first.
     */
    public TextView timeView;

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);

        // Inflating with stickyHeader as the parent attaches the header and returns the container,
        // and the time label is looked up inside it.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.include_system_stick_header, stickyHeader);
        timeView = header.findViewById(R.id.txt_time);
    }

    @Override
    public Observable<List<SystemPageTenBean>> createDataObservable() {
        return fetchData();
    }

    public final Observable<List<SystemPageTenBean>> fetchData() {
        // The request uses the inherited monitor id, rule id, page index and page size as they
        // stand when fetchData is called.
        return ApiHelper.getMonitorServiceApi().getSystemRuleSixteenPage(companyInfo.getMonitorId(), ruleId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<SystemRuleSixteenBean>>, BaseListResponse<SystemRuleSixteenBean>>() {
                    @Override
                    public BaseListResponse<SystemRuleSixteenBean> apply(BaseResponse<BaseListResponse<SystemRuleSixteenBean>> baseListResponseBaseResponse) {
                        BaseListResponse<SystemRuleSixteenBean> data = baseListResponseBaseResponse.getData();
                        // Because a null payload becomes an empty list response here, the next
                        // step can call getContent without first checking the response itself.
                        return data != null ? data : new BaseListResponse<SystemRuleSixteenBean>();
                    }
                })
                .map(new Function<BaseListResponse<SystemRuleSixteenBean>, List<SystemPageTenBean>>() {
                    @Override
                    public List<SystemPageTenBean> apply(BaseListResponse<SystemRuleSixteenBean> systemRuleSixteenBeanBaseListResponse) {
                        List<SystemPageTenBean> systemPageTenBeans = new ArrayList<>();
                        List<SystemRuleSixteenBean> systemRuleSixteenBeans = systemRuleSixteenBeanBaseListResponse.getContent();
                        // An empty fallback response, or one without content, resolves to an empty
                        // row list.
                        if (systemRuleSixteenBeans == null) {
                            return systemPageTenBeans;
                        }
                        for (SystemRuleSixteenBean systemRuleSixteenBean : systemRuleSixteenBeans) {
                            List<SystemRuleSixteenBean.DetailBean> detailBeans = systemRuleSixteenBean.getDetail();
                            // Each detail yields one row; for example, two groups holding two
                            // details each produce four rows.
                            for (SystemRuleSixteenBean.DetailBean detailBean : detailBeans) {
                                List<SystemPageTenBean.PageSixBean> pageSixBeanList = new ArrayList<>();
                                List<SystemRuleSixteenBean.DetailBean.PolicyBean> policyBeans = detailBean.getPolicy();
                                for (SystemRuleSixteenBean.DetailBean.PolicyBean policyBean : policyBeans) {
                                    pageSixBeanList.add(new SystemPageTenBean.PageSixBean(policyBean.getUrl(), policyBean.getTitle()));
                                }

                                SystemPageTenBean systemPageTenBean = new SystemPageTenBean();
                                systemPageTenBean.setCompanyName(detailBean.getCompanyName());
                                // The relation names are passed to StringUtils.joinList with "/"
                                // as the separator and stored as a single string.
                                systemPageTenBean.setRelationShips(StringUtils.joinList(detailBean.getRelation(),"/"));
                                systemPageTenBean.setAlertTime(systemRuleSixteenBean.getTime());
                                systemPageTenBean.setPageSixBeanList(pageSixBeanList);
                                systemPageTenBeans.add(systemPageTenBean);
                            }
                        }

                        return systemPageTenBeans;
                    }
                });
    }

    @Override
    public BaseListAdapter<SystemPageTenBean> createAdapter() {
        // The adapter starts empty and receives the rule name, description, id and company info.
        return new SystemPageTenAdapter(getActivity(), new ArrayList<SystemPageTenBean>(), ruleName, ruleDesc, ruleId, companyInfo);
    }

    @Override
    public void onStickyHeaderTextChanged(String s) {
        super.onStickyHeaderTextChanged(s);
        // The base handler runs first, then the same text is copied into the sticky header's time
        // label.
        timeView.setText(s);
    }

    @Override
    public boolean isStickyHeaderEnabled() {
        // Returning true enables the sticky header that initViews populates.
        return true;
    }

    @Override
    public boolean isTimeLinePanelVisible() {
        // Returning true shows the base fragment's time-line panel on this page.
        return true;
    }
}
