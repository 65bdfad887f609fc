/*
 * Lists companies with alerts, one page at a time, filtered by alert types and by optional
 * key/value filters that the host sets through setFilterParams. Each refresh also asks an
 * AlterListActivity host to reload its groups, and the first load result tells that host whether
 * to show its title buttons. In edit mode a footer with select-all and move-to-group controls
 * appears, and tapping a row toggles its check instead of opening its alert analysis page. Check
 * state lives on the AlterCompany items themselves. The helpers therefore recompute the footer
 * from getItems() after every change; onGroupOperate ends edit mode and reloads.
 */
package com.dorlania.module_monitor.fragment.alert;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.IProvider.IGroupProvider;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.event.CollectGroupBean;
import cn.daldavel.core.bean.event.Pattern;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.port.IOperateListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_monitor.AlertAnalysisListActivity;
import com.dorlania.module_monitor.AlterListActivity;
import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.bean.response.AlterCompany;
import com.dorlania.module_monitor.network.ApiHelper;
import com.dorlania.module_monitor.view.AlertCompanyItemView;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 预警列表页面
 */
public class AlertListFragment extends BaseListFragment<AlterCompany> implements IOperateListener {

    /**
     * Sent with every page request; a non-empty map switches the empty-list message to the
     * no-filter-results text.
     */
    private HashMap<String, String> filterParams = new HashMap<>();
    /**
     * Read by the inner adapter to show checkboxes and to choose between toggling a check and
     * opening the company.
     */
    private Boolean editMode = false;
    private TextView selectAllView;
    private TextView moveView;
    /**
     * Cleared on the first notifyActivityLoaded call, so only the first load result, successful or
     * failed, changes the host's title buttons.
     */
    private boolean shouldNotifyActivity = true;

    private AlertListAdapter alertListAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The footer is built after the base view exists, because it uses the inherited
        // bottomPanel.
        setupFooter();
    }

    /**
     * 设置底部
     */
    private void setupFooter() {
        // The footer stays hidden until setEditMode(true) shows it.
        bottomPanel.setVisibility(View.GONE);
        // Clearing first keeps a repeated call from stacking a second footer.
        bottomPanel.removeAllViews();
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.include_monitor_list_footer, bottomPanel, false);
        View deleteView = footerView.findViewById(R.id.tv_delete_collect);
        // Only select-all and move are offered here; the delete control is hidden.
        deleteView.setVisibility(View.GONE);
        selectAllView = (TextView) footerView.findViewById(R.id.tv_select_all);
        moveView = (TextView) footerView.findViewById(R.id.tv_move_collect);
        selectAllView.setOnClickListener(v -> toggleSelectAll());
        // Opens the group picker from IGroupProvider through ARouter with the names of the checked
        // companies, on the child fragment manager.
        moveView.setOnClickListener(v -> ARouter.getInstance().navigation(IGroupProvider.class).createGroupSelectDialog(getCheckedNames()).show(getChildFragmentManager(), "SWITCH_MODULE_DIALOG_FRAGMENT"));
        moveView.setText("移动分组");
        // Sets the initial enabled state from the current items, which are normally none yet.
        updateMoveButton();
        bottomPanel.addView(footerView);
    }

    /**
     * 显示顶部统计文案
     */
    private void showTopHint(int visibility) {
        topPanel.setVisibility(visibility);
        topPanel.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.include_scan_top_hint, topPanel, false);
        // Shows the inherited lastListSize, the value the loaders set from the server total
        // through setLastListSize. It is the overall count, not the number of rows loaded so far.
        String hint = "一共有" + " <font color='#E33232'>" + lastListSize + "</> " + "家发生预警的企业";
        ((TextView) view).setText(Html.fromHtml(hint));
        topPanel.addView(view);
    }

    /**
     * 更新移动分组按钮状态
     */
    private void updateMoveButton() {
        // Move is enabled exactly when at least one loaded item is checked.
        moveView.setEnabled(hasChecked());
    }

    /**
     * 更新全选文案
     */
    private void updateSelectAllText() {
        boolean isAllChecked = isAllChecked();
        // The text switches to the cancel-all label only when every loaded item is checked, and
        // the selected state mirrors that.
        selectAllView.setText(isAllChecked ? "取消全选" : "全选");
        selectAllView.setSelected(isAllChecked);
    }

    /**
     * 通知监控列表那边是否需要显示移动分组和全选控件
     */
    private void notifyActivityLoaded(boolean visible) {
        // Acts only when the host is AlterListActivity and only once per fragment instance.
        if (getActivity() != null && getActivity() instanceof AlterListActivity && shouldNotifyActivity) {
            ((AlterListActivity) getActivity()).setTitleButtonVisible(visible);
            shouldNotifyActivity = false;
        }
    }

    @Override
    public BaseListAdapter<AlterCompany> createAdapter() {
        // Kept as a field so edit-mode and select-all changes can rebind every row.
        alertListAdapter = new AlertListAdapter(new ArrayList<AlterCompany>(), getActivity());
        return alertListAdapter;
    }

    @Override
    public int getPageSize() {
        return 15;
    }

    @Override
    public Observable<List<AlterCompany>> createRefreshObservable() {
        // Each refresh asks an AlterListActivity host to reload its groups before the list is
        // fetched.
        if (getActivity() != null && getActivity() instanceof AlterListActivity) {
            ((AlterListActivity) getActivity()).loadGroup();
        }
        return loadAlterCompanies();
    }

    @Override
    public Observable<List<AlterCompany>> createLoadMoreObservable() {
        return loadAlterCompanies();
    }

    @Override
    public void onLoadMoreFinished(List<AlterCompany> items) {
        // New rows change whether all loaded items are checked, so the footer text and the move
        // state are recomputed.
        updateSelectAllText();
        updateMoveButton();
    }

    @Override
    public void onRefreshFinished(List<AlterCompany> items) {
        // 列表为空时显示自定义默认页面
        if (items == null || items.isEmpty()) {
            // 如果当前查询带有筛选条件
            if (filterParams != null && !filterParams.isEmpty()) {
                // A filtered query with no results gets its own message instead of the generic
                // no-data view.
                showErrorView(new ErrorType("无筛选信息"));
            } else {
                showErrorView(ErrorType.Companion.getNoData());
            }
        }
        // Title buttons are shown only if this first load has rows; later calls are ignored
        // because of shouldNotifyActivity.
        notifyActivityLoaded(items != null && !items.isEmpty());
        // The total hint is hidden whenever the refreshed list is null or empty.
        showTopHint(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
        updateSelectAllText();
        updateMoveButton();
    }

    private Observable<List<AlterCompany>> loadAlterCompanies() {
        // The current filterParams map is sent as is, together with the inherited pageIndex and
        // pageSize and the alert types from Pattern.
        return ApiHelper.getMonitorServiceApi().getAlertCompanyPage(pageIndex, pageSize, Pattern.getAlertTypes(), filterParams)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<AlterCompany>>, BaseListResponse<AlterCompany>>() {
                    @Override
                    public BaseListResponse<AlterCompany> apply(BaseResponse<BaseListResponse<AlterCompany>> baseListResponseBaseResponse) {
                        return baseListResponseBaseResponse.getData();
                    }
                })
                .map(new Function<BaseListResponse<AlterCompany>, List<AlterCompany>>() {
                    @Override
                    public List<AlterCompany> apply(BaseListResponse<AlterCompany> alterCompanyBaseListResponse) {
                        // Records the server total, which showTopHint later displays.
                        setLastListSize(alterCompanyBaseListResponse.getPage().getTotal());
                        return alterCompanyBaseListResponse.getContent();
                    }
                });
    }

    @Override
    public void showError(Throwable throwable) {
        // On failure the host's title buttons are hidden, unless an earlier load already notified
        // it, and the total hint is hidden as well.
        notifyActivityLoaded(false);
        showTopHint(View.GONE);
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.Companion.getNoData()));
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
    public ErrorType getDefaultErrorType() {
        return ErrorType.Companion.getNoData();
    }

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    /**
     * Check flags are not cleared here; the full rebind only shows or hides the row checkboxes.
     */
    public void setEditMode(Boolean edit) {
        editMode = edit;
        bottomPanel.setVisibility(editMode ? View.VISIBLE : View.GONE);
        alertListAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the whole map, which may be null, and reloads from the first refresh.
     */
    public void setFilterParams(HashMap<String, String> params) {
        this.filterParams = params;
        refreshData();
    }

    /**
     * 全选 - 只选择该页面
     */
    private void toggleSelectAll() {
        // Unchecks everything if all loaded items are checked, otherwise checks all of them. For
        // example, with 3 of 15 checked, a click checks all 15.
        boolean isAllChecked = isAllChecked();
        for (AlterCompany alterCompany : getItems()) {
            alterCompany.setCheck(!isAllChecked);
        }
        alertListAdapter.notifyDataSetChanged();
        updateSelectAllText();
        updateMoveButton();
    }

    /**
     * 将所有勾选项名称加入
     */
    private ArrayList<String> getCheckedNames() {
        // Names are collected in list order, and only items already loaded on this page count.
        ArrayList<String> names = new ArrayList<>();
        for (AlterCompany alterCompany : getItems()) {
            if (alterCompany.getCheck()) {
                names.add(alterCompany.getCompanyName());
            }
        }
        return names;
    }

    /**
     * 是否有任意一项被勾选
     */
    private boolean hasChecked() {
        for (AlterCompany alterCompany : getItems()) {
            if (alterCompany.getCheck()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 所有的企业都被勾选
     */
    private boolean isAllChecked() {
        // An empty list counts as not all checked, so the select-all label stays on its default
        // text.
        if (getItems().isEmpty()) {
            return false;
        }
        for (AlterCompany alterCompany : getItems()) {
            if (!alterCompany.getCheck()) return false;
        }
        return true;
    }

    /**
     * 接收到分组操作，改变是否编辑和刷新数据
     */
    @Override
    public void onGroupOperate(CollectGroupBean newGroup) {
        // Leaves edit mode here and in an AlterListActivity host, then reloads the list.
        setEditMode(false);
        if (getActivity() != null && getActivity() instanceof AlterListActivity) {
            ((AlterListActivity) getActivity()).exitEditMode();
        }
        refreshData();
    }

    /**
     * An inner, non-static class, so it can read editMode and call the fragment's footer updates
     * and startActivity.
     */
    public class AlertListAdapter extends BaseListAdapter<AlterCompany> {

        public AlertListAdapter(List<AlterCompany> data, Context context) {
            super(data, context);
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            AlertCompanyItemView itemView = new AlertCompanyItemView(context);
            return new AlertCompanyViewHolder(itemView);
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Ignores positions outside the current data.
            if (position < 0 || position >= data.size()) {
                return;
            }
            AlertCompanyViewHolder vh = (AlertCompanyViewHolder) holder;
            final AlterCompany item = data.get(position);
            // The second argument is true only for the first row.
            vh.companyView.bind(item, position == 0);
            vh.companyView.setImageVisibility(!editMode ? View.GONE : View.VISIBLE);
            vh.companyView.setImageSelect(item.getCheck());
            vh.itemView.setOnClickListener(v -> {
                // In edit mode a tap flips the item's check, rebinds that row and refreshes the
                // footer state.
                if (editMode) {
                    item.setCheck(!item.getCheck());
                    notifyItemChanged(position);
                    updateMoveButton();
                    updateSelectAllText();
                } else {
                    // Outside edit mode a tap builds a CompanyInfo holding only the monitor id and
                    // company name, and opens the alert analysis page with it.
                    CompanyInfo companyInfo = new CompanyInfo();
                    companyInfo.setMonitorId(data.get(position).getMonitorId());
                    companyInfo.setCompanyName(data.get(position).getCompanyName());
                    startActivity(AlertAnalysisListActivity.createIntent(context, companyInfo));
                }
            });
        }

        public class AlertCompanyViewHolder extends RecyclerView.ViewHolder {
            public AlertCompanyItemView companyView;

            public AlertCompanyViewHolder(View itemView) {
                super(itemView);
                // companyView stays null for any other view type; createDataViewHolder always
                // supplies an AlertCompanyItemView.
                if (itemView instanceof AlertCompanyItemView) {
                    this.companyView = (AlertCompanyItemView) itemView;
                }
            }
        }
    }
}
