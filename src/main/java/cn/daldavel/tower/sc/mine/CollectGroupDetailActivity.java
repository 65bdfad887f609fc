/*
 * Shows the entries of one collect group inside a CollectListFragment, which receives the launch
 * extras. It also runs the group menu (rename, edit, delete) and the bottom bar for selected
 * entries (select all, move, delete). State arrives over the app EventBus: CollectModule events
 * set panel visibility and the default and empty flags, CollectChangeModule events recompute
 * selection, and a RefreshModule event starts a one-time fetch of the other groups for the move
 * popup. Commands go back as direct calls on the fragment. Every Rx disposable lands in
 * subscriptions, which onDestroy disposes.
 */
package cn.daldavel.tower.sc.mine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.utils.EventBus;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.listener.GroupOperateListener;
import cn.daldavel.tower.sc.api.ApiClient;
import cn.daldavel.tower.sc.api.RequestCallback;
import cn.daldavel.tower.sc.ui.dialog.AddCollectGroupDialog;
import cn.daldavel.tower.sc.mine.fragment.CollectListFragment;
import cn.daldavel.tower.sc.models.event.CollectGroupBean;
import cn.daldavel.tower.sc.models.response.CollectCompanyBean;
import cn.daldavel.tower.sc.models.view.CollectChangeModule;
import cn.daldavel.tower.sc.models.view.CollectModule;
import cn.daldavel.tower.sc.models.view.RefreshModule;
import cn.daldavel.tower.sc.views.widgets.GroupMovePopup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CollectGroupDetailActivity extends BaseActivity {

    private Unbinder unbinder;

    /**
     * Mirrors whether the more-operate panel is visible; only setMoreOperateVisible and
     * CollectModule events write it, and both the panel toggle and runGroupAction read it to flip
     * the panel.
     */
    private boolean moreOperateShown = false;
    /**
     * Written only by updateSelection from the latest CollectChangeModule list; the select-all
     * click asks the fragment for its negation.
     */
    private boolean allSelected = false;
    /**
     * True only after a successful group fetch; it gates the move button so the popup never opens
     * while loadGroups is pending or has failed.
     */
    private boolean groupsLoaded = false;
    private boolean defaultGroup = false;
    private boolean isEmpty = false;

    /**
     * Holds every Rx disposable started here, both bus and network, so onDestroy can dispose them
     * together; the same list is handed to AddCollectGroupDialog.
     */
    private List<Disposable> subscriptions;
    private Disposable busSubscription;
    private CollectListFragment collectListFragment;
    private GroupMovePopup groupMovePopup;
    private CollectGroupBean collectGroup;

    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.con_more_operate)
    ConstraintLayout moreOperate;
    @BindView(R.id.ll_operate)
    LinearLayout llOperate;
    @BindView(R.id.tv_change_group_name)
    TextView changeGroupName;
    @BindView(R.id.tv_edit_firm)
    TextView editFirm;
    @BindView(R.id.tv_delete_group)
    TextView deleteGroup;
    @BindView(R.id.tv_select_all)
    TextView selectAll;
    @BindView(R.id.tv_move_collect)
    TextView moveCollect;
    @BindView(R.id.tv_delete_collect)
    TextView deleteCollect;

    /**
     * Packs the group as a parcelable extra; loadArguments reads it back and forwards the whole
     * extras bundle to the fragment.
     */
    public static Intent newIntent(Context context, CollectGroupBean collectGroupBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_COLLECT_GROUP_BEAN", collectGroupBean);

        Intent intent = new Intent(context, CollectGroupDetailActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);

        initWindow();

        setContentView(R.layout.activity_collect_group_detail);
        unbinder = ButterKnife.bind(this);

        // Must exist before loadArguments and onStart run, because the bus subscription and
        // loadGroups both add to it.
        subscriptions = new ArrayList<>();

        // Built with no groups; loadGroups fills it later, and groupSelectListener receives the
        // user's pick.
        groupMovePopup = new GroupMovePopup(this, "移动到分组", groupSelectListener);

        loadArguments(getIntent());

        bindListeners();
    }

    private void bindListeners() {
        moreOperate.setOnClickListener(v -> setMoreOperateVisible(!moreOperateShown));

        changeGroupName.setOnClickListener(v -> runGroupAction(1));

        // Edit applies only when the group has entries (isEmpty comes from the last
        // CollectModule); it shows the bottom operate bar before telling the fragment.
        editFirm.setOnClickListener(v -> {
            if (!isEmpty) {
                setOperateVisible(true);
                runGroupAction(2);
            }
        });

        deleteGroup.setOnClickListener(v -> runGroupAction(3));

        selectAll.setOnClickListener(v -> {
            if (null != collectListFragment) {
                collectListFragment.selectAll(!allSelected);
                selectAll.setText(allSelected ? "取消全选" : "全选");
            }
        });

        moveCollect.setOnClickListener(v -> {
            if (null != collectListFragment && v.isEnabled()
                    && null != groupMovePopup && groupsLoaded)
                groupMovePopup.show(deleteCollect);
        });

        deleteCollect.setOnClickListener(v -> {
            if (null != collectListFragment && v.isEnabled())
                collectListFragment.deleteSelected();
        });
    }

    private GroupMovePopup.GroupSelectListener groupSelectListener = new GroupMovePopup.GroupSelectListener() {
        @Override
        public void onGroupSelected(int groupId) {
            // -1 means create a new group: the dialog gets the popup's groups plus the current
            // group, which excludeCurrentGroup removed from the popup, and its result comes back
            // through groupOperateListener.
            if (groupId != -1)
                collectListFragment.moveToGroup(groupId);
            else {
                List<CollectGroupBean> groups = new ArrayList<>();
                if (null != groupMovePopup) {
                    groups.clear();
                    groups.addAll(groupMovePopup.getGroups());
                    groups.add(collectGroup);
                }
                new AddCollectGroupDialog(CollectGroupDetailActivity.this, groupOperateListener, groups, subscriptions);
            }
        }
    };

    private void runGroupAction(int operate) {
        // Flipping moreOperateShown closes the menu when it was open. The numeric code then goes
        // to the fragment with the popup's groups, or with an empty list when there is no popup.
        setMoreOperateVisible(!moreOperateShown);

        if (null != collectListFragment)
            collectListFragment.handleOperate(operate, null != groupMovePopup ? groupMovePopup.getGroups() : new ArrayList<>());
    }

    private GroupOperateListener groupOperateListener = new GroupOperateListener() {
        @Override
        public void onOperate(int code, CollectGroupBean bean) {
            // Code 0 is treated as a newly created group: the selected entries move into it and
            // the popup gains it, with defaultGroup passed along.
            if (code == 0) {
                collectListFragment.moveToGroup(bean.getGroupId());

                if (null != groupMovePopup)
                    groupMovePopup.addGroup(bean, defaultGroup);
            }
        }
    };

    private void loadArguments(Intent intent) {
        Bundle arguments = intent.getExtras();
        // Without extras no fragment is added, so collectListFragment stays null and the null
        // checks in the click handlers turn those actions into no-ops.
        if (null != arguments) {
            collectGroup = arguments.getParcelable("BUNDLE_KEY_COLLECT_GROUP_BEAN");

            collectListFragment = new CollectListFragment();
            collectListFragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.view_content, collectListFragment).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart can run many times; disposing the old bus subscription first keeps a single live
        // handler.
        if (null != busSubscription && !busSubscription.isDisposed()) busSubscription.dispose();
        Disposable subscribe = EventBus.getInstance().toObservable().subscribe(o -> {
            if (o instanceof CollectModule) {
                CollectModule collectModule = (CollectModule) o;
                // The group counts as default when its name equals that literal; rename and delete
                // are hidden for it.
                defaultGroup = "默认分组".equals(collectModule.getGroupName());

                changeGroupName.setVisibility(defaultGroup ? View.GONE : View.VISIBLE);
                deleteGroup.setVisibility(defaultGroup ? View.GONE : View.VISIBLE);

                isEmpty = collectModule.isEmpty();

                editFirm.setTextColor(isEmpty ? getResources().getColor(R.color.color_black_lightest) : getResources().getColor(R.color.color_black_main));

                // The panels move only when the event's flags ask for it, so an event can update
                // the flags without changing what is shown.
                if (collectModule.isShowMore()) {
                    moreOperateShown = collectModule.isMoreStatus();
                    setMoreOperateVisible(moreOperateShown);
                }

                if (collectModule.isShowOperate())
                    setOperateVisible(collectModule.isOperateStatus());
            } else if (o instanceof CollectChangeModule) {
                List<CollectCompanyBean> beanList = ((CollectChangeModule) o).getContentBeanList();
                updateSelection(beanList);
            } else if (o instanceof RefreshModule) {
                // Groups are fetched once; after a successful load, later refresh events are
                // ignored.
                if (!groupsLoaded) loadGroups();
            }
        });

        busSubscription = subscribe;
        subscriptions.add(subscribe);
    }

    /**
     * Example: with three entries and one checked, allSelected and noChecked are both false, so
     * the label reads 全选 and move and delete are enabled in blue; with none checked, both buttons
     * grey out and are disabled.
     */
    private void updateSelection(List<CollectCompanyBean> beanList) {
        allSelected = isAllChecked(beanList);

        boolean noChecked = isNoneChecked(beanList);

        selectAll.setText(allSelected ? "取消全选" : "全选");
        moveCollect.setEnabled(!noChecked);
        deleteCollect.setEnabled(!noChecked);
        moveCollect.setTextColor(noChecked ? getResources().getColor(R.color.color_black_lightest) : getResources().getColor(R.color.color_blue));
        deleteCollect.setTextColor(noChecked ? getResources().getColor(R.color.color_black_lightest) : getResources().getColor(R.color.color_blue));
    }

    private boolean isAllChecked(List<CollectCompanyBean> beanList) {
        boolean allSelect = true;
        for (CollectCompanyBean bean : beanList) {
            if (!bean.isCheck()) {
                allSelect = false;
                break;
            }
        }

        return allSelect;
    }

    /**
     * Both checks return true for an empty list, so an empty group disables move and delete while
     * the label reads 取消全选.
     */
    private boolean isNoneChecked(List<CollectCompanyBean> beanList) {
        boolean noSelect = true;
        for (CollectCompanyBean bean : beanList) {
            if (bean.isCheck()) {
                noSelect = false;
                break;
            }
        }

        return noSelect;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != unbinder) unbinder.unbind();

        RxUtils.dispose(subscriptions);
    }

    private void loadGroups() {
        // Cleared before the request, so the move button does nothing until this fetch succeeds.
        groupsLoaded =false;

        Disposable subscribe = ApiClient.getInstance().getCollectGroups()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CollectGroupBean>>() {
                    @Override
                    public void accept(List<CollectGroupBean> collectGroupBeans) {
                        if (null != groupMovePopup)
                            groupMovePopup.setGroups(excludeCurrentGroup(collectGroupBeans));

                        groupsLoaded = true;
                    }
                }, new RequestCallback() {
                    @Override
                    public void doAfterLogin() {
                        // After a re-login the same request is issued again.
                        loadGroups();
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });

        subscriptions.add(subscribe);
    }

    /**
     * Removes in place the first entry whose groupId matches the current group and returns that
     * same list, so the popup does not offer the group the entries already belong to.
     */
    private List<CollectGroupBean> excludeCurrentGroup(List<CollectGroupBean> collectGroupBeans) {
        Iterator<CollectGroupBean> iterator = collectGroupBeans.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getGroupId() == collectGroup.getGroupId()) {
                iterator.remove();
                break;
            }
        }

        return collectGroupBeans;
    }

    /**
     * 设置是否显示更多按钮
     */
    public void setMoreOperateVisible(boolean visible) {
        moreOperateShown = visible;
        moreOperate.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置操作栏是否可见
     */
    private void setOperateVisible(boolean operate) {
        llOperate.setVisibility(operate ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first collapses the more-operate panel when it is open; only when the panel is
        // closed does it finish through AppManager. In both cases the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (moreOperate.getVisibility() == View.VISIBLE) setMoreOperateVisible(false);
            else AppManager.getInstance().finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
