/*
 * Shows a ready-made list of detail rows passed in the arguments, with no network request.
 * onCreate reads the rows, the company context and the isTopDetail flag, and initViews sets up a
 * vertical list. initData then picks the adapter and attaches it, so it needs initViews to have
 * run first.
 */
package com.dorlania.module_monitor.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.daldavel.core.DetailAdapter;
import cn.daldavel.core.base.BaseFragment;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.core.bean.MainMonitorBean;
import cn.daldavel.core.utils.StringUtils;

import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.adapter.DetailWithHeaderInfoAdapter;
import com.dorlania.module_monitor.bean.BaseContentBean;

import java.util.List;

public class ListDetailFragment extends BaseFragment {
    public BaseContentBean contentBean;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public CompanyInfo companyInfo;
    public List<MainMonitorBean> monitorBeans;

    public boolean hasRelatedCompany;
    public boolean isTopDetail;
    public List<DetailBean> details;

    @Override
    public int getContentLayoutId() {
        return R.layout.include_recycler_view;
    }

    @Override
    public void initData() {
        // The top detail gets the company-header adapter with companyInfo, monitorBeans and the
        // related flag; other pages show the rows alone.
        if (isTopDetail) {
            adapter = new DetailWithHeaderInfoAdapter(companyInfo, monitorBeans, details, getActivity(), hasRelatedCompany);
        } else adapter = new DetailAdapter(details, getActivity());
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
        // The rows arrive as a parcelable array list, and this same list reference is passed to
        // the adapter.
        details = data.getParcelableArrayList("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
        contentBean = data.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE_MORE_COMPANY");
        // When the bundle has no such key, isTopDetail reads false and the plain adapter is used.
        isTopDetail = data.getBoolean("BUNDLE_KEY_IS_TOP_DETAIL");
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
