/*
 * Shows a movables detail screen made of two parts: a RecyclerView of company header info, and a
 * fragment placed in content_panel. The fragment is obtained from ARouter through IDetailProvider.
 * The factory Intent carries a MovablesBeanV2, a BaseContentBean and a title. onCreate unpacks
 * these and builds a CompanyInfo from the content bean's name and monitor id, then sets the layout
 * and calls setupRecyclerView and loadMovablesFragment in that order. Both the header back button
 * and the back key finish through AppManager.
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

import cn.daldavel.core.IProvider.IDetailProvider;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.CompanyType;
import cn.daldavel.core.bean.MainMonitorBean;
import cn.daldavel.core.bean.event.MovablesBeanV2;
import cn.daldavel.core.utils.StringUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_monitor.adapter.DetailWithHeaderInfoAdapter;
import com.dorlania.module_monitor.bean.BaseContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 动产抵押--更多详情界面
 */
public class MovablesV2DetailActivity extends BaseActivity {
    public MovablesBeanV2 movablesBean;
    public BaseContentBean contentBean;
    public RecyclerView recyclerView;
    /**
     * Set only when the content bean has a non-blank related company name; it is passed to the
     * header adapter.
     */
    public boolean hasRelatedCompany;
    /**
     * Left null unless a related company exists and the bean's monitor list is non-empty. In that
     * case the adapter receives null.
     */
    public List<MainMonitorBean> monitorBeanList;
    public CompanyInfo companyInfo;
    public FrameLayout contentPanel;

    /**
     * Create an Intent to show a movables detail.
     */
    public static Intent createMovablesV2Intent(Context from, BaseContentBean contentBean, String title, MovablesBeanV2 value) {
        // No type code is written, since this activity shows only one kind of detail.
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", value);
        b.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE_MORE_COMPANY", contentBean);
        b.putString("BUNDLE_KEY_PAGE_TITLE", title);
        Intent intent = new Intent(from, MovablesV2DetailActivity.class);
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
        movablesBean = b.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
        String title = b.getString("BUNDLE_KEY_PAGE_TITLE");
        // The CompanyInfo is built here so both the adapter and the fragment bundle can use its
        // monitor id.
        companyInfo = new CompanyInfo(contentBean != null ? contentBean.getCompanyName() : null);
        companyInfo.setMonitorId(contentBean.getMonitorId());
        // Example: a related name "X" with a list of two beans sets hasRelatedCompany to true and
        // keeps the list. A blank name leaves them false and null.
        if (!StringUtils.isBlank(contentBean.getRelatedCompanyName())) {
            hasRelatedCompany = true;
            if (contentBean.getMonitorBeanList() != null && contentBean.getMonitorBeanList().size() > 0) {
                monitorBeanList = contentBean.getMonitorBeanList();
            }
        }
        // Must run before setupRecyclerView's findViewById calls and before the fragment is placed
        // into content_panel.
        setContentView(R.layout.fragment_scrollview_list);
        // Registered so AppManager's finishCurrentActivity can close it.
        AppManager.getInstance().push(this);

        setTitle(title);
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        setupRecyclerView();
        // Runs after setupRecyclerView. It reads companyInfo and movablesBean, which onCreate has
        // already filled.
        loadMovablesFragment();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void loadMovablesFragment() {
        // The fragment comes from ARouter at the provider's movables detail path. Its bundle is built
        // from the monitor id from contentBean and the detail id from movablesBean.
        IDetailProvider iDetailProvider = ARouter.getInstance().navigation(IDetailProvider.class);
        Postcard card = ARouter.getInstance().build(iDetailProvider.getMovablesDetailPath());
        // CompanyType.MONITOR_MAIN tells the provider which company context the bundle is built
        // for.
        card.with(iDetailProvider.createMovablesBundle(CompanyType.MONITOR_MAIN, companyInfo.getMonitorId(), movablesBean.getDetailId(), movablesBean));
        // The navigation result is an Object, cast here to a support Fragment.
        Fragment fragment = (Fragment) card.navigation();
        // Begin a transaction
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        // Replaces anything already in content_panel.
        tx.replace(R.id.content_panel, fragment);
        tx.commit();
    }

    /**
     * Uses companyInfo, monitorBeanList and hasRelatedCompany, so onCreate must set them first.
     * The adapter also gets a new empty list as its third argument.
     */
    public final void setupRecyclerView() {
        contentPanel = (FrameLayout) findViewById(R.id.content_panel);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DetailWithHeaderInfoAdapter detailAdapter = new DetailWithHeaderInfoAdapter(companyInfo, monitorBeanList, new ArrayList<>(), this, hasRelatedCompany);
        recyclerView.setAdapter(detailAdapter);
    }
}
