/*
 * Shows one saved group's companies in GroupInfoListFragment and lets the user rename the group or
 * switch the list into select mode. onCreate reads the group, the default flag and the full group
 * list from extras built by newIntent, then attaches the fragment. The header's right button
 * either cancels select mode or opens a bottom sheet built from items, and onItemSelected acts on
 * the chosen entry. Rename results arrive through callback, and group operations arrive through
 * onGroupOperate; both send a local "REFRESH_GROUP" broadcast. Subscriptions collected in
 * disposables are disposed in onDestroy.
 */
package cn.daldavel.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import cn.daldavel.core.app.AppContentWrapper
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.bean.ItemBean
import cn.daldavel.core.bean.enums.ItemType
import cn.daldavel.core.bean.event.CollectGroupBean
import cn.daldavel.core.fragment.CustomBottomSheetDialogFragment
import cn.daldavel.core.port.IBottomSheetListener
import cn.daldavel.core.port.IOperateListener
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.group.fragment.GroupInfoListFragment
import cn.daldavel.group.port.MoveListener
import cn.daldavel.group.port.OnAddCollectGroupCallBack
import cn.daldavel.group.util.GroupUtil
import cn.daldavel.group.view.GroupOperateDialogFragment

import io.reactivex.disposables.Disposable

/**
 * 企业组中的可编辑的企业列表
 */
class GroupInfoListActivity : BaseActivity(), IBottomSheetListener, MoveListener, IOperateListener {
    /**
     * Current group, replaced by the bean returned from a successful rename.
     */
    private var group: CollectGroupBean? = null
    /**
     * True while the fragment is in select mode; it sets the header text ("取消" or "更多") and what
     * the right button does.
     */
    private var editMode: Boolean = false
    /**
     * When true, addRenameItem adds no rename entry.
     */
    private var isDefault: Boolean = false
    /**
     * Entries for the bottom sheet. loadIntentData adds the rename entry, and buildMoveMenu clears
     * and rebuilds the list.
     */
    private val items: ArrayList<ItemBean> = ArrayList()
    private val groups = ArrayList<CollectGroupBean>()
    /**
     * Shared with GroupUtil so its subscriptions end with this screen.
     */
    private val disposables = ArrayList<Disposable>()
    private var fragment: GroupInfoListFragment = GroupInfoListFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with AppManager lets the back key and the header's left button close this
        // screen through finishCurrentActivity.
        AppManager.getInstance().push(this)
        setContentView(R.layout.activity_collect_group)
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        pageHeader.setRightTextColor(ContextCompat.getColor(this, R.color.color_blue))
        // If the GROUP extra is missing, nothing else is read, and the title, right text and menu
        // stay unset.
        loadIntentData()

        supportFragmentManager.beginTransaction().apply {
            // The fragment gets the same extras bundle, so it reads the same GROUP, IS_DEFAULT and
            // GROUP_LIST keys.
            replace(R.id.sub_view_content, fragment.apply { arguments = intent.extras })
            commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RxUtils.disposeAll(disposables)
    }

    /**
     * Returning true stops the default back handling after AppManager closes the screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean = when (keyCode) {
        KeyEvent.KEYCODE_BACK -> {
            AppManager.getInstance().finishCurrentActivity()
            true
        }
        else -> super.onKeyDown(keyCode, event)
    }

    private val callback = object : OnAddCollectGroupCallBack {
        override fun onAddResult(type: Int, bean: CollectGroupBean?) {
            // Type 0 means success with the new bean, and type 1 shows a failure toast; other
            // types are ignored.
            when (type) {
                0 -> {
                    group = bean
                    updateTitle()
                    fragment.setGroup(bean!!)
                    LocalBroadcastManager.getInstance(AppContentWrapper.getInstance())
                        .sendBroadcast(Intent("REFRESH_GROUP"))
                }
                1 -> Toast.makeText(baseContext, "修改分组名失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The rename entry checks the field isDefault, while the move entry uses this parameter; with
     * isDefault true, the move entry's last value is "false".
     */
    fun buildMoveMenu(isDefault: Boolean) {
        items.clear()
        addRenameItem()
        items += ItemBean(ItemType.NONE, "移动分组", 1.toString(), (!isDefault).toString())
    }

    /**
     * Keeps the flag, the header text and the fragment's select mode in step.
     */
    private fun toggleEditMode() {
        editMode = !editMode
        updateRightText()
        fragment.setSelectMode(editMode)
    }

    private fun addRenameItem() {
        if (!isDefault) {
            items += ItemBean(ItemType.NONE, "修改分组名称", 0.toString(), true.toString())
        }
    }

    override fun onMove(companyNames: ArrayList<String>) {
        // Opens the move dialog with the MOVE operation and the selected company names.
        GroupOperateDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("operateEnum", GroupOperateDialogFragment.OperateEnum.MOVE)
                putStringArrayList("moveResource", companyNames)
            }
            show(this@GroupInfoListActivity.supportFragmentManager, "SWITCH_MODULE_DIALOG_FRAGMENT")
        }
    }

    private fun loadIntentData() {
        intent?.extras?.getParcelable<CollectGroupBean>("GROUP")?.apply {
            group = this
            intent?.extras?.let { extras ->
                isDefault = extras.getBoolean("IS_DEFAULT", false)
                // A missing GROUP_LIST leaves groups empty.
                groups.addAll(intent?.extras?.getParcelableArrayList<CollectGroupBean>("GROUP_LIST") ?: ArrayList())
                updateTitle()
                updateRightText()
                addRenameItem()
            }
        }
    }

    private fun updateRightText() {
        pageHeader.setRightTextVisible(if (editMode) "取消" else "更多")
    }

    private fun updateTitle() {
        setPageTitle(group?.groupName ?: "")
    }

    // values[1]: "0" renames the group, "1" toggles the move (select) mode
    override fun onItemSelected(item: ItemBean) {
        // Any other code is ignored.
        when (item.values[1]) {
            "0" -> {
                // Constructing GroupUtil starts the rename, which reports through callback.
                GroupUtil(this, callback, groups, null, disposables, group)
            }
            "1" -> toggleEditMode()
        }
    }

    private fun showBottomSheet() {
        CustomBottomSheetDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("BUNDLE_KEY_BOTTOM_SHEET", items)
            }
            show(supportFragmentManager, "dialog")
        }
    }

    /**
     * After a group operation, leaves select mode and asks listeners to refresh.
     */
    override fun onGroupOperate(bean: CollectGroupBean) {
        editMode = false
        fragment.exitSelectMode()
        updateRightText()
        LocalBroadcastManager.getInstance(AppContentWrapper.getInstance())
            .sendBroadcast(Intent("REFRESH_GROUP"))
    }

    override fun onClickHeaderLeft(view: View) {
        super.onClickHeaderLeft(view)
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onClickHeaderRight(view: View?) {
        super.onClickHeaderRight(view)
        when {
            editMode -> toggleEditMode()
            !editMode -> showBottomSheet()
        }
    }

    companion object {
        /**
         * Stores the three extras under the keys that loadIntentData reads.
         */
        fun newIntent(context: Context, group: CollectGroupBean, isDefault: Boolean, groups: ArrayList<CollectGroupBean>): Intent {
            return Intent(context, GroupInfoListActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putParcelable("GROUP", group)
                    putBoolean("IS_DEFAULT", isDefault)
                    putParcelableArrayList("GROUP_LIST", groups)
                }
                putExtras(bundle)
            }
        }
    }
}
