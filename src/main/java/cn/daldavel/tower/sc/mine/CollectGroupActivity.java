/*
 * Shows the user's collect groups in a list whose row 0 is a fixed "add group" row and whose later
 * rows each map to one group. Each onResume fetches the groups from ApiClient, replaces the list
 * and redraws the adapter. Each request handle is kept in a list that onDestroy disposes. The add
 * row opens AddCollectGroupDialog and hands it the shared group list, refresh layout and handle
 * list; the dialog reports a new group through groupListener. Both the back key and the header's
 * left button finish the screen through AppManager, which onCreate registers it with.
 */
package cn.daldavel.tower.sc.mine;

import a.a.b.b_2;
import a.a.d.d_2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.ThemeColors;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.listener.GroupOperateListener;
import cn.daldavel.tower.sc.models.event.CollectGroupBean;
import cn.daldavel.tower.sc.network.ApiClient;
import cn.daldavel.tower.sc.network.RequestCallback;
import cn.daldavel.tower.sc.ui.dialog.AddCollectGroupDialog;
import cn.daldavel.tower.sc.views.widgets.GridDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class CollectGroupActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private Unbinder unbinder;
    private CollectGroupAdapter adapter;
    /**
     * Backing list for the adapter: adapter row n shows groups.get(n - 1).
     */
    private List<CollectGroupBean> groups;
    /**
     * Handles for every request made here or by the dialog; all are disposed in onDestroy.
     */
    private List<b_2> disposables;
    public static Intent createIntent(Context context) {
        Bundle args = new Bundle();
        Intent intent = new Intent(context, CollectGroupActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration puts this screen on AppManager's stack, which finishCurrentActivity relies
        // on below.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_collect_group);
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black);
        setHeaderTitle("我的分组");
        // Binding follows setContentView so the views exist, and init must follow binding because
        // it uses both bound fields.
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Pull-to-refresh is off; the spinner is shown only by code while a load runs.
        swipeRefreshLayout.setEnabled(false);
        disposables = new ArrayList<>();
        groups = new ArrayList<>();
        adapter = new CollectGroupAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new GridDividerDecoration(2, 0, 0, ThemeColors.DIVIDER_COLOR, false, true));
        recyclerView.setAdapter(adapter);
    }

    private void loadGroups() {
        swipeRefreshLayout.setRefreshing(true);
        // A successful result replaces the whole list; an error only stops the spinner.
        b_2 subscribe = ApiClient.getInstance().getCollectGroups().d(a.a.i.a_2.zs()).c(a.a.a.b.a_2.yC()).a(new d_2<List<CollectGroupBean>>() {
            @Override
            public void accept(List<CollectGroupBean> list) {
                updateGroups(list);
            }

            private void updateGroups(List<CollectGroupBean> list) {
                swipeRefreshLayout.setRefreshing(false);
                groups.clear();
                groups.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }, new RequestCallback() {
            @Override
            public void onError(Throwable error) {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void doAfterLogin() {
                swipeRefreshLayout.setRefreshing(false);
                // After a login the load is retried, and each retry adds one more handle to
                // disposables.
                loadGroups();
            }
        });
        disposables.add(subscribe);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again each time the screen comes to the foreground, including the
        // first start.
        loadGroups();
    }

    @Override
    public void onClickHeaderLeft(View headerView) {
        super.onClickHeaderLeft(headerView);
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != unbinder) {
            unbinder.unbind();
        }
        // Disposes every handle collected, including those the dialog added, after the views are
        // unbound.
        RxUtils.disposeAll(disposables);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class CollectGroupAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 35 marks the add row; any other type is a group row.
            if (35 == viewType) {
                return new AddGroupViewHolder(LayoutInflater.from(CollectGroupActivity.this).inflate(R.layout.item_collect_group_add, null));
            } else {
                return new GroupViewHolder(LayoutInflater.from(CollectGroupActivity.this).inflate(R.layout.item_collect_group_pop, null));
            }
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof GroupViewHolder) {
                GroupViewHolder viewHolder = (GroupViewHolder) holder;
                // Row 0 is the add row, so rows are offset by one; for example, position 3 shows
                // groups.get(2).
                final CollectGroupBean collectGroup = groups.get(position - 1);
                // The tag shows the name's first character, or "默" when the name is blank after
                // trimming.
                viewHolder.tagView.setText(!collectGroup.getGroupName().trim().isEmpty() ? collectGroup.getGroupName().substring(0, 1) : "默");
                viewHolder.nameView.setText(collectGroup.getGroupName());
                // The count is appended in parentheses; for example, name "A" with count 5 shows
                // "A(5)".
                viewHolder.nameView.append(String.format("(%1$d)", collectGroup.getCount()));

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(CollectGroupDetailActivity.newIntent(CollectGroupActivity.this, collectGroup));
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 gets type 35; other rows take the default type from the superclass.
            if (position == 0) {
                //新增分组
                return 35;
            } else {
                //查看分组内列表
                return super.getItemViewType(position);
            }
        }

        @Override
        public int getItemCount() {
            // The add row is always present; for example, 4 groups give 5 rows and none gives 1.
            if (null == groups || groups.isEmpty()) {
                return 1;
            } else {
                return groups.size() + 1;
            }
        }

        private class AddGroupViewHolder extends RecyclerView.ViewHolder {
            AddGroupViewHolder(View itemView) {
                super(itemView);
                itemView.findViewById(R.id.rel_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog gets the shared list, spinner and handle list, and reports
                        // back through groupListener.
                        new AddCollectGroupDialog(CollectGroupActivity.this, groupListener, groups, swipeRefreshLayout, disposables);
                    }
                });

            }
        }


        private class GroupViewHolder extends RecyclerView.ViewHolder {
            TextView tagView;
            TextView nameView;
            GroupViewHolder(View itemView) {
                super(itemView);
                tagView = (TextView) itemView.findViewById(R.id.tv_tag);
                nameView = (TextView) itemView.findViewById(R.id.tv_group_name);
            }
        }
    }

    /**
     * Receives group changes from the add dialog and applies them to the shared list.
     */
    private GroupOperateListener groupListener = new GroupOperateListener() {

        @Override
        public void onGroupChanged(int operate, CollectGroupBean bean) {
            // Only operate 0 (add) is handled. The new group goes in at list index 1, which is
            // adapter row 2, after the first group, or at index 0 when there are no groups yet.
            if (operate == 0) {
                //新增
                groups.add(Math.min(1, groups.size()), bean);
                adapter.notifyDataSetChanged();
            }
        }
    };
}
