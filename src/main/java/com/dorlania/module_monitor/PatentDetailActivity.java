/*
 * Shows a patent detail screen made of two parts: a RecyclerView of company header info, and a
 * PatentMoreDetailFragment placed in content_panel. The factory Intent carries a PatentListBean, a
 * BaseContentBean and a title. onCreate unpacks these and builds a CompanyInfo from the content
 * bean's name and monitor id, then sets the layout and calls setupRecyclerView and
 * loadPatentFragment in that order. Both back paths finish through AppManager.
 */
package com.dorlania.module_monitor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.MainMonitorBean;
import cn.daldavel.core.bean.event.PatentListBean;
import cn.daldavel.core.utils.StringUtils;

import com.dorlania.module_monitor.adapter.DetailWithHeaderInfoAdapter;
import com.dorlania.module_monitor.bean.BaseContentBean;
import com.dorlania.module_monitor.fragment.PatentMoreDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 专利详情
 */
public class PatentDetailActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public PatentListBean patentBean;
    public BaseContentBean contentBean;
    /**
     * Set only when the content bean has a non-blank related company name; it is passed to the
     * header adapter.
     */
    public boolean hasRelatedCompany;
    public FrameLayout contentPanel;
    /**
     * Left null unless a related company exists and the bean's monitor list is non-empty.
     */
    public List<MainMonitorBean> monitorBeanList;
    public CompanyInfo companyInfo;

    public static Intent createPatentIntent(Context from, BaseContentBean contentBean, String title, PatentListBean value) {
        // No type code is written, because this activity always shows the patent fragment.
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", value);
        b.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE_MORE_COMPANY", contentBean);
        b.putString("BUNDLE_KEY_PAGE_TITLE", title);
        Intent intent = new Intent(from, PatentDetailActivity.class);
        intent.putExtras(b);
        return intent;
    }

    @Override
    public void onClickHeaderLeft(View headerLeft) {
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getIntent().getExtras();
        contentBean = b.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE_MORE_COMPANY");
        patentBean = b.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
        String title = b.getString("BUNDLE_KEY_PAGE_TITLE");
        // The monitor id is copied onto the CompanyInfo so the header adapter can use it.
        companyInfo = new CompanyInfo(contentBean != null ? contentBean.getCompanyName() : null);
        companyInfo.setMonitorId(contentBean.getMonitorId());
        // Example: a blank related name leaves hasRelatedCompany false and monitorBeanList null.
        if (!StringUtils.isBlank(contentBean.getRelatedCompanyName())) {
            hasRelatedCompany = true;
            if (contentBean.getMonitorBeanList() != null && contentBean.getMonitorBeanList().size() > 0) {
                monitorBeanList = contentBean.getMonitorBeanList();
            }
        }
        // Must run before the findViewById calls and the fragment transaction that target this
        // layout.
        setContentView(R.layout.fragment_scrollview_list);
        // Registered so AppManager's finishCurrentActivity can close it.
        AppManager.getInstance().push(this);

        setTitle(title);
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        setupRecyclerView();
        loadPatentFragment();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 加载专利fragment
     */
    public final void loadPatentFragment() {
        Fragment fragment = new PatentMoreDetailFragment();
        // The fragment's arguments come from its own newArguments helper, built from patentBean
        // alone.
        fragment.setArguments(PatentMoreDetailFragment.newArguments(patentBean));
        // Begin a transaction
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        // Replaces anything already in content_panel.
        tx.replace(R.id.content_panel, fragment);
        tx.commit();
    }

    /**
     * 设置recycleView
     */
    public final void setupRecyclerView() {
        contentPanel = (FrameLayout) findViewById(R.id.content_panel);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Uses the fields filled in onCreate. The adapter also gets a new empty list as its third
        // argument.
        DetailWithHeaderInfoAdapter detailAdapter = new DetailWithHeaderInfoAdapter(companyInfo, monitorBeanList, new ArrayList<>(), this, hasRelatedCompany);
        recyclerView.setAdapter(detailAdapter);
    }
}
