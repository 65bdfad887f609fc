/*
 * Shows a paged list of monitored companies, 15 per request, loaded from the monitor service with
 * the current filter map, and offers an edit mode in which each row carries a check flag used for
 * batch actions. Refresh and load-more both go through loadMonitorList, which also records the
 * server's total for the top hint. After either finishes, the footer's select-all label and its
 * move and remove buttons are recomputed from the items' check flags. Removal asks for
 * confirmation, sends the checked monitor ids, and on success calls onGroupOperate, which leaves
 * edit mode in both the fragment and the host activity and then refreshes. Remove requests are
 * kept and disposed when the fragment is destroyed.
 */
package com.dorlania.module_monitor.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.IProvider.IGroupProvider;
import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.bean.event.CollectGroupBean;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.port.IOperateListener;
import cn.daldavel.core.utils.RxUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_monitor.MonitorListActivity;
import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.bean.request.MonitorBatchRequest;
import com.dorlania.module_monitor.bean.response.MonitorCompany;
import com.dorlania.module_monitor.network.ApiHelper;
import com.dorlania.module_monitor.view.MonitorCompanyItemView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 监控列表
 */
public class MonitorListFragment extends BaseListFragment<MonitorCompany> implements IOperateListener {

    /**
     * Kept as a field so that mode and selection changes can notify the adapter directly; it is
     * assigned in createAdapter.
     */
    public MonitorListAdapter monitorListAdapter;
    /**
     * Footer controls assigned by initFooterView; they stay null until onViewCreated has run, and
     * the update methods below dereference them.
     */
    public TextView selectAllView, moveCollectView, deleteCollectView;
    /**
     * Query parameters sent with every page request; a non-empty map also switches the empty
     * result to the "无筛选信息" view instead of the generic no-data one.
     */
    public HashMap<String, String> filterParams = new HashMap<>();

    /**
     * Holds the subscriptions started by deleteMonitors so onDestroy can dispose them together.
     */
    public ArrayList<Disposable> disposables = new ArrayList<>();
    /**
     * Read by the adapter at bind time: true shows the check images and turns a row tap into a
     * check toggle instead of opening the company.
     */
    public Boolean editMode = false;
    /**
     * Guard that lets notifyActivityStatus reach the activity only once, on the first refresh
     * result or error.
     */
    public boolean statusPending = true;

    @Override
    public BaseListAdapter<MonitorCompany> createAdapter() {
        // The adapter starts with an empty list.
        monitorListAdapter = new MonitorListAdapter(new ArrayList<MonitorCompany>(), getActivity());
        return monitorListAdapter;
    }

    /**
     * Shows or hides the footer and rebinds every row so the check images follow the mode; the
     * items' check flags are left unchanged.
     */
    public void setEditMode(Boolean editMode) {
        this.editMode = editMode;
        bottomPanel.setVisibility(editMode ? View.VISIBLE : View.GONE);
        monitorListAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the whole map rather than merging into it, then refreshes so the list reflects the
     * new filter.
     */
    public void setFilterParams(HashMap<String, String> filterParams) {
        this.filterParams = filterParams;
        refreshData();
    }

    /**
     * Clearing the panel before inflating means a repeated call replaces the footer instead of
     * stacking a second one; the footer starts hidden until edit mode shows it.
     */
    public final void initFooterView() {
        bottomPanel.setVisibility(View.GONE);
        bottomPanel.removeAllViews();
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.include_monitor_list_footer, bottomPanel, false);

        selectAllView = footer.findViewById(R.id.tv_select_all);
        moveCollectView = footer.findViewById(R.id.tv_move_collect);
        deleteCollectView = footer.findViewById(R.id.tv_delete_collect);

        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 全选
                toggleSelectAll();
            }
        });

        moveCollectView.setOnClickListener(new View.OnClickListener() {
            // The group-select dialog comes from IGroupProvider through ARouter and receives the
            // names of the checked companies.
            @Override
            public void onClick(View v) {
                // 移动分组
                ARouter.getInstance().navigation(IGroupProvider.class)
                        .createGroupSelectDialog(getCheckedNames())
                        .show(getChildFragmentManager(), "SWITCH_MODULE_DIALOG_FRAGMENT");
            }
        });

        deleteCollectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 移除监控
                showDeleteConfirmDialog();
            }
        });

        moveCollectView.setText("移动分组");
        deleteCollectView.setText("移除监控");

        // With nothing checked yet, both action buttons start disabled.
        updateFooterButtons();

        bottomPanel.addView(footer);
    }

    /**
     * lastListSize is the server's total set in loadMonitorList, so the hint counts all matching
     * companies rather than loaded rows: a total of 42 with 15 rows loaded still reads 42.
     */
    public final void updateTopHint(int visibility) {
        topPanel.setVisibility(visibility);
        topPanel.removeAllViews();
        View hint = LayoutInflater.from(getContext()).inflate(R.layout.include_scan_top_hint, topPanel, false);
        ((TextView) hint).setText(Html.fromHtml(String.format("一共有 <font color='#E33232'>%s</> 家正在监控的企业", lastListSize)));
        topPanel.addView(hint);
    }

    public final void showDeleteConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("移除监控");
        builder.setMessage("确认移除对勾选企业的监控吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteMonitors();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * The checked ids are collected once, when the request is built; the call runs on the io
     * scheduler and its result is delivered on the main thread. Success shows a toast and goes
     * through onGroupOperate(null), which exits edit mode and refreshes. doAfterLogin repeats the
     * whole method, so it collects the ids that are checked at that moment.
     */
    public final void deleteMonitors() {
        Disposable disposable = ApiHelper.getMonitorServiceApi().removeMonitorBatch(new MonitorBatchRequest(getCheckedMonitorIds()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    public void accept(BaseResponse<String> stringBaseResponse) {
                        Toast.makeText(MonitorListFragment.this.getContext(), "移除监控成功", Toast.LENGTH_SHORT).show();
                        MonitorListFragment.this.onGroupOperate(null);
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void onError(Throwable e) {
                        ShowErrorHelper.showErrorToast(MonitorListFragment.this.getContext(), e);
                    }

                    @Override
                    public void doAfterLogin() {
                        MonitorListFragment.this.deleteMonitors();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Shared by refresh and load-more and driven by the base class's pageIndex and pageSize. The
     * first map unwraps the response envelope; the second stores the server total for the top
     * hint, on the io thread, before the page content is passed on.
     */
    public final Observable<List<MonitorCompany>> loadMonitorList() {
        return ApiHelper.getMonitorServiceApi().getMonitorCompanyPage(pageIndex, pageSize, filterParams)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<MonitorCompany>>, BaseListResponse<MonitorCompany>>() {
                    @Override
                    public BaseListResponse<MonitorCompany> apply(BaseResponse<BaseListResponse<MonitorCompany>> listBaseResponse) {
                        return listBaseResponse.getData();
                    }
                })
                .map(new Function<BaseListResponse<MonitorCompany>, List<MonitorCompany>>() {
                    @Override
                    public List<MonitorCompany> apply(BaseListResponse<MonitorCompany> response) {
                        setLastListSize(response.getPage().getTotal());
                        return response.getContent();
                    }
                });
    }

    /**
     * Names come out in list order; the result is empty when no row is checked.
     */
    public final ArrayList<String> getCheckedNames() {
        ArrayList<String> checkedIds = new ArrayList<>();
        for (MonitorCompany item : getItems()) {
            if (item.getCheck()) {
                checkedIds.add(item.getCompanyName());
            }
        }
        return checkedIds;
    }

    /**
     * Monitor ids are turned into strings because the batch request is built from a list of
     * strings.
     */
    public final ArrayList<String> getCheckedMonitorIds() {
        ArrayList<String> checkedIds = new ArrayList<>();
        for (MonitorCompany item : getItems()) {
            if (item.getCheck()) {
                checkedIds.add(String.valueOf(item.getMonitorId()));
            }
        }
        return checkedIds;
    }

    /**
     * Stops at the first checked item.
     */
    public final boolean hasCheckedItem() {
        for (MonitorCompany item : getItems()) {
            if (item.getCheck()) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty list counts as not all checked, so the label stays "全选" when there are no rows.
     */
    public final boolean isAllChecked() {
        if (getItems().isEmpty()) {
            return false;
        }

        for (MonitorCompany item : getItems()) {
            if (!item.getCheck()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Observable<List<MonitorCompany>> createLoadMoreObservable() {
        return loadMonitorList();
    }

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    @Override
    public ErrorType getDefaultErrorType() {
        return ErrorType.Companion.getNoData();
    }

    /**
     * Page size used for both refresh and load-more requests.
     */
    @Override
    public int getPageSize() {
        return 15;
    }

    @Override
    public Observable<List<MonitorCompany>> createRefreshObservable() {
        // When hosted by MonitorListActivity, every refresh also makes the activity reload its
        // groups; under any other host only the list is reloaded.
        if (getActivity() != null && getActivity() instanceof MonitorListActivity) {
            MonitorListActivity activity = (MonitorListActivity) getActivity();
            activity.loadGroups();
        }
        return loadMonitorList();
    }

    @Override
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public boolean isKeepRefreshEnabled() {
        return true;
    }

    @Override
    public boolean hasItemDecoration() {
        return true;
    }

    @Override
    public boolean isAlwaysShowFooter() {
        return true;
    }

    @Override
    public void onGroupOperate(CollectGroupBean selectGroupId) {
        setEditMode(false);
        if (getActivity() != null && getActivity() instanceof MonitorListActivity) {
            MonitorListActivity activity = (MonitorListActivity) getActivity();
            activity.exitEditMode();
        }
        refreshData();
    }

    @Override
    public void onLoadMoreFinished(List<MonitorCompany> data) {
        updateSelectAllText();
        updateFooterButtons();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing pending remove calls stops their callbacks from touching the fragment after
        // destruction.
        RxUtils.disposeAll(disposables);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base view setup because the footer is added to bottomPanel.
        initFooterView();
    }

    /**
     * Both buttons are enabled only while at least one item is checked.
     */
    public final void updateFooterButtons() {
        moveCollectView.setEnabled(hasCheckedItem());
        deleteCollectView.setEnabled(hasCheckedItem());
    }

    /**
     * 通知activity修改按钮可见性
     */
    public final void notifyActivityStatus(boolean hasData) {
        // Besides the host type check, statusPending makes this take effect only on its first
        // successful call; later refreshes never change the activity's buttons again.
        if (getActivity() != null && getActivity() instanceof MonitorListActivity && statusPending) {
            MonitorListActivity activity = (MonitorListActivity) getActivity();
            activity.setButtonsVisible(hasData);
            //仅执行一次
            statusPending = false;
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // An error reports no data to the activity (first time only), hides the count hint and
        // shows an error panel resolved from the throwable, with no-data as the fallback.
        notifyActivityStatus(false);
        updateTopHint(View.GONE);
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.Companion.getNoData()));
    }

    @Override
    public void onRefreshFinished(List<MonitorCompany> data) {
        // A null or empty page shows the filter-specific message when a filter is set and the
        // generic no-data view otherwise.
        if (data == null || data.isEmpty()) {
            if (filterParams != null && !filterParams.isEmpty()) {
                showErrorView(new ErrorType("无筛选信息"));
            } else {
                showErrorView(ErrorType.Companion.getNoData());
            }
        }

        notifyActivityStatus(data != null && !data.isEmpty());
        // The count hint is visible only when the page has rows.
        updateTopHint(data == null || data.isEmpty() ? View.GONE : View.VISIBLE);
        updateSelectAllText();
        updateFooterButtons();
    }

    public final void updateSelectAllText() {
        boolean isAllChecked = isAllChecked();
        selectAllView.setText(isAllChecked ? "取消全选" : "全选");
        // The selected state mirrors the label so the view's styling can follow it.
        selectAllView.setSelected(isAllChecked);
    }

    public final void toggleSelectAll() {
        // Unchecks everything when all rows are checked and checks everything otherwise: with 3 of
        // 5 checked, a tap checks all 5.
        boolean newCheckState = !isAllChecked();
        for (MonitorCompany item : getItems()) {
            item.setCheck(newCheckState);
        }
        monitorListAdapter.notifyDataSetChanged();
        updateSelectAllText();
        updateFooterButtons();
    }

    public class MonitorListAdapter extends BaseListAdapter<MonitorCompany> {

        public MonitorListAdapter(List<MonitorCompany> data, Context context) {
            super(data, context);
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Positions outside the data list bind nothing.
            if (position >= 0 && position < data.size()) {
                final MonitorCompanyViewHolder viewHolder = (MonitorCompanyViewHolder) holder;
                final MonitorCompany company = data.get(position);
                // The second argument is true only for the first row.
                viewHolder.companyItemView.bindCompany(company, position == 0);

                viewHolder.companyItemView.setImageVisibility(editMode ? View.VISIBLE : View.GONE);
                viewHolder.companyItemView.setImageSelect(company.getCheck());

                // The listener captures the item and position at bind time; the non-edit branch
                // reads data at that captured position when tapped.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In edit mode a tap flips one item's flag, rebinds only that row and
                        // recomputes the footer state.
                        if (editMode) {
                            MonitorCompany item = company;
                            item.setCheck(!item.getCheck());
                            notifyItemChanged(position);
                            updateFooterButtons();
                            updateSelectAllText();
                        } else {
                            // Outside edit mode the company's monitor id and name are passed to
                            // ISCApplicationProvider, opened with the MONITOR permission.
                            CompanyInfo ci = new CompanyInfo();
                            ci.setMonitorId(data.get(position).getMonitorId());
                            ci.setCompanyName(data.get(position).getCompanyName());
                            ARouter.getInstance().navigation(ISCApplicationProvider.class)
                                    .openApplication(PermissionEnum.MONITOR, ci);
                        }
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            // Each row is a MonitorCompanyItemView built in code rather than inflated.
            return new MonitorCompanyViewHolder(new MonitorCompanyItemView(context));
        }

        public class MonitorCompanyViewHolder extends RecyclerView.ViewHolder {

            public MonitorCompanyItemView companyItemView;

            public MonitorCompanyViewHolder(View itemView) {
                super(itemView);
                // companyItemView is set only for a MonitorCompanyItemView; createDataViewHolder
                // always passes one.
                if (itemView instanceof MonitorCompanyItemView) {
                    this.companyItemView = (MonitorCompanyItemView) itemView;
                }
            }
        }
    }
}
