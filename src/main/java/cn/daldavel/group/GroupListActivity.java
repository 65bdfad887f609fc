/*
 * Shows the user's collection groups from the server, with an edit mode for selecting and deleting
 * several at once. `loadGroups` fills the shared `groups` list, and `GroupAdapter` renders it with
 * an extra "add" row at position 0, so group `i` appears at adapter position `i + 1`. Entry 0 of
 * `groups` is treated as a fixed default group: selection, select-all, the all-selected check and
 * delete all start from index 1. A local `REFRESH_GROUP` broadcast triggers a reload. Every
 * subscription is collected in `disposables` and disposed in `onDestroy`.
 */
package cn.daldavel.group;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.StringResponse;
import cn.daldavel.core.bean.event.CollectGroupBean;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.view.VerticalItemDecoration;
import cn.daldavel.group.network.ApiHelper;
import cn.daldavel.group.port.OnAddCollectGroupCallBack;
import cn.daldavel.group.util.GroupUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/group/GroupListActivity")
public class GroupListActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    public TextView txtToggleSelectAll, txtDelete;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ConstraintLayout conOperate;

    public GroupAdapter adapter;
    public RefreshBroadcastReceiver refreshBroadcastReceiver;
    /**
     * This one list object is shared with the adapter, `GroupUtil` and the group-info screen, so
     * reloads refill it in place instead of replacing it.
     */
    public ArrayList<CollectGroupBean> groups = new ArrayList<>();
    /**
     * Controls the header label, the bottom operate bar, the visibility of the select icons, and
     * whether row taps select items or open them.
     */
    public boolean editMode = false;
    /**
     * Created in `initViews`. Every request adds its `Disposable` here, and nothing is removed
     * until `onDestroy` disposes them all.
     */
    public List<Disposable> disposables;
    /**
     * Passed to `GroupUtil` from the add row, so newly created groups come back through this
     * callback.
     */
    public OnAddCollectGroupCallBack addCallBack = new OnAddCollectGroupCallBack() {
        @Override
        public void onAddResult(int callFlag, CollectGroupBean collectGroupBean) {
            // Only flag 0 inserts. Index 1 places the new group right after the fixed first entry,
            // or index 0 when there are no groups yet.
            if (callFlag == 0) {
                groups.add(Math.min(1, groups.size()), collectGroupBean);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with `AppManager`. Back and header-left later close it through
        // `AppManager.finishCurrentActivity` rather than `finish()`.
        AppManager.getInstance().push(this);
        setContentView(R.layout.activity_collect_group);
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        pageHeader.setRightTextColor(ContextCompat.getColor(this, R.color.color_blue));
        // `editMode` is still false here, so the header starts with the edit label.
        updateHeaderRightText();
        setPageTitle("我的分组");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        conOperate = findViewById(R.id.operate_container);
        txtToggleSelectAll = findViewById(R.id.txt_toggle_select);
        txtDelete = findViewById(R.id.txt_delete);
        txtDelete.setText("删除分组");
        // Must run before `loadGroups`, because `loadGroups` adds to `disposables` and its success
        // path notifies `adapter`, and both are created in `initViews`.
        initViews();
        loadGroups();
        refreshBroadcastReceiver = new RefreshBroadcastReceiver();
        // The receiver is registered after the first load, so any broadcast received from then on
        // reloads the list.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshBroadcastReceiver, new IntentFilter("REFRESH_GROUP"));
    }

    /**
     * With `groups` still empty, `isAllSelected` is false, so the button starts on the select-all
     * label.
     */
    public final void initViews() {
        refreshSelectAllButton();
        txtToggleSelectAll.setOnClickListener(this);
        txtDelete.setOnClickListener(this);
        // Pull-to-refresh is disabled, but the layout is still used as a loading spinner through
        // `setRefreshing`.
        swipeRefreshLayout.setEnabled(false);
        disposables = new ArrayList<>();
        adapter = new GroupAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new VerticalItemDecoration(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread. Success replaces the list
     * contents and updates the select-all button. Failure only stops the spinner and keeps the old
     * rows. After a re-login it calls itself again.
     */
    public final void loadGroups() {
        swipeRefreshLayout.setRefreshing(true);
        Disposable disposable = ApiHelper.getServiceApi().getGroups()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<BaseListResponse<CollectGroupBean>>>() {
                    @Override
                    public void accept(BaseResponse<BaseListResponse<CollectGroupBean>> response) throws Exception {
                        swipeRefreshLayout.setRefreshing(false);
                        groups.clear();
                        groups.addAll(response.getData().getContent());
                        refreshSelectAllButton();
                        adapter.notifyDataSetChanged();
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void onError(Throwable throwable) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void doAfterLogin() {
                        swipeRefreshLayout.setRefreshing(false);
                        loadGroups();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Sends the ids of every selected group after the default entry. On success it leaves edit
     * mode and reloads. On failure it shows a toast and stays in edit mode.
     */
    public final void requestDeleteGroups() {
        ArrayList<Integer> groupIds = new ArrayList<>();
        for (int i = 1; i < groups.size(); i++) {
            CollectGroupBean groupBean = groups.get(i);
            if (groupBean.isSelected()) {
                groupIds.add(groupBean.getGroupId());
            }
        }
        Disposable disposable = ApiHelper.getServiceApi().deleteGroups(groupIds).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<StringResponse>>() {
                    @Override
                    public void accept(BaseResponse<StringResponse> stringResponseBaseResponse) throws Exception {
                        editMode = false;
                        updateEditUi();
                        loadGroups();
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void onError(Throwable throwable) {
                        ShowErrorHelper.showErrorToast(GroupListActivity.this, throwable);
                    }

                    @Override
                    public void doAfterLogin() {
                        // The retry collects ids again, so it uses whatever selection is current
                        // at that moment.
                        requestDeleteGroups();
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshBroadcastReceiver);
        RxUtils.disposeAll(disposables);
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "我的分组");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "我的分组");
    }

    /**
     * Both the label and the selected state come from the data, so the button cannot drift away
     * from the actual selection.
     */
    public final void refreshSelectAllButton() {
        txtToggleSelectAll.setText(isAllSelected() ? "取消全选" : "全选");
        txtToggleSelectAll.setSelected(isAllSelected());
    }

    public final void enableDeleteButton() {
        txtDelete.setEnabled(true);
    }

    /**
     * Returns false when there is no group besides the default entry. For example, with `[default,
     * A(selected), B(unselected)]` it stops at B and returns false.
     */
    public final boolean isAllSelected() {
        if (groups.size() <= 1) return false;
        for (int i = 1; i < groups.size(); i++) {
            CollectGroupBean bean = groups.get(i);
            if (!bean.isSelected()) return false;
        }
        return true;
    }

    /**
     * Ignores index 0, so the default entry alone never counts as a selection.
     */
    public final boolean hasSelection() {
        for (int i = 1; i < groups.size(); i++) {
            CollectGroupBean bean = groups.get(i);
            if (bean.isSelected()) return true;
        }
        return false;
    }

    public final void updateEditUi() {
        updateHeaderRightText();
        conOperate.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    public final void updateHeaderRightText() {
        pageHeader.setRightTextVisible(editMode ? "完成" : "编辑");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_delete) {
            showDeleteConfirmDialog();
        } else if (id == R.id.txt_toggle_select) {
            // The flipped state is applied to every group from index 1. `refreshSelectAllButton`
            // then recomputes it from the data: if only the default group exists, `isAllSelected`
            // is false and the button goes back to unselected.
            txtToggleSelectAll.setSelected(!txtToggleSelectAll.isSelected());
            for (int i = 1; i < groups.size(); i++) {
                groups.get(i).setSelected(txtToggleSelectAll.isSelected());
            }
            refreshSelectAllButton();
            enableDeleteButton();
            adapter.notifyDataSetChanged();
        }
    }

    public final void showDeleteConfirmDialog() {
        // This check stops an empty id list from ever reaching the delete request.
        if (!hasSelection()) {
            Toast.makeText(this, "请选中想要删除的分组", Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除分组");
        builder.setMessage("删除后，组内的企业将会移动到默认分组中");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestDeleteGroups();
            }
        });
        // A null listener just dismisses the dialog, leaving the selection unchanged.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent through `AppManager`, matching the header-left button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClickHeaderLeft(View v) {
        super.onClickHeaderLeft(v);
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onClickHeaderRight(View v) {
        super.onClickHeaderRight(v);
        // Selection flags are kept when leaving edit mode. Binding hides them because it shows the
        // selected state only while `editMode` is true.
        editMode = !editMode;
        updateEditUi();
        adapter.notifyDataSetChanged();
    }

    public class GroupAdapter extends RecyclerView.Adapter {

        private GroupAdapter() {}

        @Override
        public int getItemCount() {
            // Adds one slot for the add row. Three groups give four rows, and an empty list gives
            // just the add row.
            return groups != null && !groups.isEmpty() ? groups.size() + 1 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (AddVH.TYPE_ADD == viewType) {
                View itemView = LayoutInflater.from(GroupListActivity.this)
                        .inflate(R.layout.item_collect_group_add, parent, false);
                return new AddVH(itemView);
            } else {
                View itemView = LayoutInflater.from(GroupListActivity.this)
                        .inflate(R.layout.item_collect_group_pop, parent, false);
                return new GroupVH(itemView);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Every other position uses the default view type of 0, which does not clash with
            // `TYPE_ADD`.
            if (position == 0) {
                return AddVH.TYPE_ADD;
            }
            return super.getItemViewType(position);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            if (holder instanceof GroupVH) {
                GroupVH vh = (GroupVH) holder;
                // Shifts past the add row: position 1 maps to `groups[0]`, the default entry.
                final int index = position - 1;
                final CollectGroupBean item = groups.get(index);
                if (editMode) {
                    // The default entry gets INVISIBLE rather than GONE, so it keeps the icon's
                    // space and stays aligned with the selectable rows.
                    if (index == 0) {
                        vh.selectImage.setVisibility(View.INVISIBLE);
                    } else {
                        vh.selectImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    vh.selectImage.setVisibility(View.GONE);
                }
                vh.selectImage.setSelected(editMode && item.isSelected());

                // Shows the first character of the name, or a fixed fallback character when the
                // name is blank or only whitespace.
                vh.tagText.setText(!item.getGroupName().trim().isEmpty() ? item.getGroupName().substring(0, 1) : "默");
                vh.groupNameText.setText(item.getGroupName());
                // Appends the item count, giving a label such as `Name(5)`.
                vh.groupNameText.append(String.format("(%1$d)", item.getCount()));

                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In edit mode, a tap toggles selection for every row except the default
                        // entry and redraws only that row. Otherwise it opens the group's info
                        // screen, passing whether this is the default group and the full `groups`
                        // list.
                        if (editMode) {
                            if (index > 0) {
                                item.setSelected(!item.isSelected());
                                enableDeleteButton();
                                refreshSelectAllButton();
                                notifyItemChanged(position);
                            }
                        } else {
                            GroupInfoListActivity.Companion companion = GroupInfoListActivity.Companion;
                            startActivity(companion.newIntent(GroupListActivity.this, item, "默认分组".equals(item.getGroupName()), groups));
                        }
                    }
                });
            }

        }


        public class GroupVH extends RecyclerView.ViewHolder {

            public TextView tagText, groupNameText;
            public ImageView selectImage;

            public GroupVH(View itemView) {
                super(itemView);
                tagText = (TextView) itemView.findViewById(R.id.tv_tag);
                groupNameText = (TextView) itemView.findViewById(R.id.tv_group_name);
                selectImage = (ImageView) itemView.findViewById(R.id.image_select);
            }

        }

        public class AddVH extends RecyclerView.ViewHolder {

            /**
             * This value only has to differ from the default type 0 returned for group rows.
             */
            public static final int TYPE_ADD = 0x23;

            public AddVH(View itemView) {
                super(itemView);
                itemView.findViewById(R.id.rel_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add row does nothing in edit mode. The new `GroupUtil` is not kept;
                        // it receives the callback, shared list, spinner and `disposables`, and
                        // any new group comes back through `addCallBack`.
                        if (!editMode) {
                            new GroupUtil(GroupListActivity.this, addCallBack, groups, swipeRefreshLayout, disposables);
                        }
                    }
                });
            }

        }

    }

    /**
     * Reloads on every intent it receives. The action is restricted to `REFRESH_GROUP` by the
     * filter used when it is registered in `onCreate`.
     */
    public class RefreshBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            loadGroups();
        }

    }

}
