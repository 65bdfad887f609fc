/*
 * Shows one company-change record in a RecyclerView through CorpAlterDetailAdapter, which also
 * receives the company header data. onCreate reads the record and the company context from the
 * arguments, and initViews sets up the list. initData then wraps the single record and attaches
 * the adapter, so initViews must run before initData.
 */
package com.dorlania.module_monitor.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.daldavel.core.base.BaseFragment;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.MainMonitorBean;
import cn.daldavel.core.bean.event.CorpAlterBean;
import cn.daldavel.core.utils.StringUtils;

import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.adapter.CorpAlterDetailAdapter;
import com.dorlania.module_monitor.bean.BaseContentBean;

import java.util.ArrayList;
import java.util.List;

public class CorpAlterDetailFragment extends BaseFragment {

    public BaseContentBean contentBean;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public CorpAlterBean corpAlterBean;
    public CompanyInfo companyInfo;
    public List<MainMonitorBean> monitorBeans;

    public boolean hasRelatedCompany;

    @Override
    public int getContentLayoutId() {
        return R.layout.include_recycler_view;
    }

    @Override
    public void initData() {
        // The adapter takes a list, so the one record is wrapped as a single-element list.
        List<CorpAlterBean> corpAlterBeanList = new ArrayList<>();
        corpAlterBeanList.add(corpAlterBean);
        adapter = new CorpAlterDetailAdapter(companyInfo, monitorBeans, corpAlterBeanList, getActivity(),hasRelatedCompany);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews(View contentView) {
        recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        corpAlterBean = data.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
        contentBean = data.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE_MORE_COMPANY");
        boolean showCompanyName = data.getBoolean("BUNDLE_KEY_IS_SHOW_COMPANY_NAME");
        // companyInfo carries the company name and monitor id for the adapter's header.
        companyInfo = new CompanyInfo(contentBean.getCompanyName());
        companyInfo.setMonitorId(contentBean.getMonitorId());

        // A non-blank related name turns on related-company mode. monitorBeans stays null unless
        // the monitor list has entries.
        if (!StringUtils.isBlank(contentBean.getRelatedCompanyName())) {
            hasRelatedCompany = true;
            if (contentBean.getMonitorBeanList() != null && contentBean.getMonitorBeanList().size() > 0) {
                monitorBeans = contentBean.getMonitorBeanList();
            }
        }
    }

    @Override
    public int getBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }
}
