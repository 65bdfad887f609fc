/*
 * Shows the paged list of alerts for one rule. It extends the generic list fragment directly, not
 * the system-detail base. The rule context comes from the arguments in onAttach, and the adapter
 * receives all of it. Refresh and load-more both call getAlertRuleDetail with the current
 * pageIndex and pageSize and parse the returned string with MyRuleListInfo.parseRuleAlertInfo.
 * Only the refresh path also records the server's total count through setLastListSize. Errors show
 * whatever type ShowErrorHelper derives, and the header's left button closes the current activity.
 */
package com.dorlania.module_monitor.fragment.alert;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.network.ShowErrorHelper;

import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.adapter.MyRuleAdapter;
import com.dorlania.module_monitor.bean.MyRuleListInfo;
import com.dorlania.module_monitor.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 规则预警列表
 */

public class MyRuleFragment extends BaseListFragment<MyRuleListInfo.ContentBean> {

    /**
     * Filled in onAttach, which the Android lifecycle runs before onCreate. They are therefore set
     * before the adapter and the queries read them.
     */
    public CompanyInfo companyInfo;
    public long ruleId;
    public String ruleName;
    public String ruleDesc;

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Unlike the system-detail base, this listener never touches a sticky header; it only
        // toggles the shadow.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The shadow shows whenever the first visible position is any value but 0.
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                setShadowVisible(firstVisibleItemPosition != 0);
            }
        });
    }

    @Override
    public boolean hasItemDecoration() {
        return true;
    }

    @Override
    public BaseListAdapter<MyRuleListInfo.ContentBean> createAdapter() {
        // The adapter receives the rule fields directly, so it relies on onAttach having run
        // first.
        return new MyRuleAdapter(new ArrayList<MyRuleListInfo.ContentBean>(), getActivity(),companyInfo,ruleId,ruleName,ruleDesc);
    }

    @Override
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * This sends the same request as refresh with the current page values. It does not call
     * setLastListSize, so the recorded total is the one from the last refresh.
     */
    @Override
    public Observable<List<MyRuleListInfo.ContentBean>> createLoadMoreObservable() {
        // 加载更多数据
        return ApiHelper.getMonitorServiceApi()
                .getAlertRuleDetail(
                        companyInfo.getMonitorId(),
                        ruleId,
                        pageIndex,
                        pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<MyRuleListInfo.ContentBean>>() {
                    @Override
                    public List<MyRuleListInfo.ContentBean> apply(String data) {
                        // Only the content list is kept; the page metadata from the parse is
                        // dropped on this path.
                        return MyRuleListInfo.parseRuleAlertInfo(data).getContent();
                    }
                });
    }

    @Override
    public int getPageSize() {
        // The page size is 20 rows.
        return 20;//默认页面条数
    }

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    @Override
    public ErrorType getDefaultErrorType() {
        // Used as the default error type. It is a fixed message string, not derived from any
        // response.
        return new ErrorType("暂不支持查看该信息，请移至电脑端查看");
    }

    @Override
    public Observable<List<MyRuleListInfo.ContentBean>> createRefreshObservable() {
        return ApiHelper.getMonitorServiceApi()
                .getAlertRuleDetail(
                        companyInfo.getMonitorId(),
                        ruleId,
                        pageIndex,
                        pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<MyRuleListInfo.ContentBean>>() {
                    @Override
                    public List<MyRuleListInfo.ContentBean> apply(String data) {
                        MyRuleListInfo myRuleListInfo = MyRuleListInfo.parseRuleAlertInfo(data);
                        // The total from the page object is stored on each refresh, while the
                        // content list is passed on.
                        setLastListSize(myRuleListInfo.getPage().getTotal());
                        return myRuleListInfo.getContent();
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getLong yields 0 and getString yields null when a key is absent, so a missing argument
        // leaves ruleId at 0 and the name and description null.
        Bundle bundle = getArguments();
        companyInfo = bundle.getParcelable("BUNDLE_KEY_COMPANY_INFO");
        ruleId = bundle.getLong("BUNDLE_KEY_RULE_ID");
        ruleName = bundle.getString("BUNDLE_KEY_RULE_NAME");
        ruleDesc = bundle.getString("BUNDLE_KEY_RULE_DESC");
    }

    @Override
    public void onClickHeaderLeft(View view) {
        // The activity is closed through the app-wide manager rather than by this fragment's own
        // activity reference.
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void showError(Throwable throwable) {
        // Unlike the system-detail base, no fallback type is passed; the type comes from the
        // throwable alone.
        ErrorType errorType = ShowErrorHelper.getErrorType(throwable);
        showErrorPanel(errorType);
    }

}
