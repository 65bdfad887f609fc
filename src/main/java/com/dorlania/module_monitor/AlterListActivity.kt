/*
 * Hosts an alert list fragment under a title bar with back, edit and filter buttons, and builds
 * the filter pages that the filter screen shows. loadGroup fetches collect groups and hands them
 * to bindGroupData, which rebuilds the search page and the group page. On the first bind only,
 * each page's first value becomes a default selection and the filter button is wired up. The
 * filter button starts FilterNewActivity with request code 18. A result replaces the selections
 * and can push query params into the fragment. Edit mode flips the edit label and the fragment's
 * mode together.
 */
package com.dorlania.module_monitor

import com.alibaba.android.arouter.facade.annotation.Route

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View

import cn.daldavel.core.FilterNewActivity
import cn.daldavel.core.IProvider.IGroupProvider
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.bean.BaseListResponse
import cn.daldavel.core.bean.BaseResponse
import cn.daldavel.core.bean.event.CollectGroupBean
import cn.daldavel.core.bean.filter.FilterBean
import cn.daldavel.core.bean.filter.FilterPageBean
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.utils.StatusBarHelper
import cn.daldavel.core.utils.UiUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.dorlania.module_monitor.fragment.alert.AlertListFragment

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_single_filter_list.*

import java.util.ArrayList
import java.util.HashMap

@SuppressLint("SetTextI18n")
@Route(path = "/monitor/AlertListActivity")
class AlterListActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Pages passed to the filter screen, rebuilt on every bindGroupData call; index 0 is the
     * search page and index 1 is the group page.
     */
    private val filterPages: ArrayList<FilterPageBean> = arrayListOf()
    /**
     * Default selection per page, filled once by initDefaultFilter and sent as the reset state to
     * the filter screen.
     */
    private val initFilters: ArrayList<FilterBean> = arrayListOf()
    /**
     * Current selections, replaced wholesale by each OK result from the filter screen.
     */
    private val selectedBeans: ArrayList<FilterBean> = arrayListOf()
    private var editMode = false
    /**
     * Indexed by a selected bean's position, so the order must match filterPages: position 0 maps
     * to companyName and position 1 maps to groupId.
     */
    private val filterKey = arrayOf("companyName", "groupId")
    private val alertFragment: AlertListFragment = AlertListFragment()
    /**
     * Makes the default setup in bindGroupData run once, even if loadGroup is called again.
     */
    private var firstTime = true
    /**
     * Subscriptions from loadGroup, disposed in onDestroy so callbacks do not touch views after
     * the activity is gone.
     */
    private val mDisposable: ArrayList<Disposable> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        UiUtils.initEmptyWindow(window)
        super.onCreate(savedInstanceState)
        // Registered with AppManager, which the back button and the back key later use to finish
        // this activity.
        AppManager.getInstance().push(this)
        StatusBarHelper.setLightStatusBar(true, this)
        setContentView(R.layout.activity_single_filter_list)
        initView()
    }

    override fun onDestroy() {
        mDisposable.forEach { it.dispose() }
        mDisposable.clear()
        super.onDestroy()
    }

    private fun initView() {
        txt_title.text = "预警企业"
        btn_edit.text = "编辑"
        // Both title buttons start hidden; setTitleButtonVisible must be called to show them.
        setTitleButtonVisible(false)
        btn_edit.setOnClickListener(this)
        btn_back.setOnClickListener(this)

        supportFragmentManager.beginTransaction().apply {
            add(R.id.view_content, alertFragment)
        }.commit()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                AppManager.getInstance().finishCurrentActivity()
            }
            R.id.btn_edit -> {
                toggleEditMode()
            }
            // This listener is only attached by updateFilterButtonState, so the branch is
            // unreachable until the first group bind.
            R.id.btn_filter -> {
                val intent = FilterNewActivity.newIntent(
                    this,
                    filterPages,
                    selectedBeans,
                    initFilters
                )
                startActivityForResult(intent, 18)
                overridePendingTransition(R.anim.window_alpha_in, R.anim.window_alpha_out)
            }
        }
    }

    /**
     * The back key goes through AppManager the same way as the back button, instead of using the
     * default finish.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    ///切换编辑状态
    private fun toggleEditMode() {
        editMode = !editMode
        alertFragment.setEditMode(editMode)
        updateTitleState()
    }

    ///退出编辑状态
    fun exitEditMode() {
        editMode = false
        updateTitleState()
    }

    ///设置标题按钮状态
    private fun updateTitleState() {
        btn_edit.text = if (editMode) "取消" else "编辑"
        if (!editMode) {
            btn_filter.text = "筛选"
        } else {
            // The filter label is blanked while editing, but its click listener stays attached.
            btn_filter.text = ""
        }
    }

    ///设置是否显示标题两个按钮
    fun setTitleButtonVisible(value: Boolean) {
        if (value) {
            btn_edit.visibility = View.VISIBLE
            btn_filter.visibility = View.VISIBLE
        } else if (!value) {
            btn_edit.visibility = View.GONE
            btn_filter.visibility = View.GONE
        }
    }

    ///显示筛选按钮
    private fun updateFilterButtonState() {
        // Runs once, from the first bindGroupData, so filtering becomes clickable only after the
        // groups are known.
        btn_filter.text = "筛选"
        btn_filter.setOnClickListener(this)
    }

    /**
     * 加载企业分组数据
     */
    @SuppressLint("CheckResult")
    fun loadGroup() {
        val groupProvider: IGroupProvider =
            ARouter.getInstance().navigation(IGroupProvider::class.java)
        mDisposable.add(groupProvider.collectGroups
            .subscribe(Consumer<BaseResponse<BaseListResponse<CollectGroupBean>>> {
                // A null content is treated as an empty list, so the pages are still built.
                bindGroupData(it.data.content ?: arrayListOf())
            }, object : NetworkExceptionHandler() {
                override fun doAfterLogin() {
                    // Retries the whole fetch after login and adds a new disposable to the list.
                    loadGroup()
                }

                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                    // On failure the group page still gets built, holding only the all entry.
                    bindGroupData(arrayListOf())
                }
            })
        )
    }

    /**
     * 绑定分组数据
     */
    private fun bindGroupData(data: List<CollectGroupBean>) {
        // 条件页面。
        filterPages.clear()
        // 首页搜索界面
        val companyNamePage = FilterPageBean().apply {
            type = FilterPageBean.FilterType.SEARCH
            values = arrayListOf(FilterBean())
            hint = "输入企业名称"
            key = "企业搜索"
        }
        filterPages.add(companyNamePage)

        //企业分组
        val companyGroupPage = FilterPageBean().apply {
            column = 2
            key = "企业分组"
        }
        val groupList = ArrayList<FilterBean>()
        groupList.add(FilterBean().apply {
            // The all entry has a null key, which onActivityResult skips, so choosing it sends no
            // groupId param.
            key = null
            text = "全部"
        })
        data.forEach {
            groupList.add(FilterBean().apply {
                key = "${it.groupId}"
                text = it.groupName
            })
        }
        companyGroupPage.values = groupList
        filterPages.add(companyGroupPage)

        // The defaults are taken from whichever data arrives first; later calls refresh only
        // filterPages.
        if (firstTime) {
            initDefaultFilter()
            selectedBeans.run {
                clear()
                addAll(initFilters)
            }
            updateFilterButtonState()
            firstTime = false
        }
    }

    /**
     * 默认筛选字段
     */
    private fun initDefaultFilter() {
        // Reads values[0] of each page, so every page needs at least one value; both pages built
        // above have one.
        filterPages.forEachIndexed { index, page ->
            FilterBean().apply {
                position = index//当前页码
                parent = page.key//当前分类名
                //默认选择项
                key = page.values[0].key
                text = page.values[0].text
            }.also { initFilters.add(it) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for request 18 with data is handled; a cancel keeps the previous
        // selections.
        if (resultCode == Activity.RESULT_OK && requestCode == 18 && data != null) {
            data.extras?.run {
                val selectedBeans: ArrayList<FilterBean>? =
                    getParcelableArrayList("BUNDLE_KEY_FILTER")
                val needRefreshData = getBoolean("BUNDLE_NEED_REFRESH", false)
                // The selections are cleared before the copy, so an empty or missing list leaves
                // no selections.
                this@AlterListActivity.selectedBeans.clear()
                if (null != selectedBeans && selectedBeans.isNotEmpty()) {
                    this@AlterListActivity.selectedBeans.addAll(selectedBeans)
                }

                if (needRefreshData) {
                    val params = HashMap<String, String>()
                    // Beans with a null key are dropped. For example, group key "7" at position 1
                    // gives params["groupId"] = "7".
                    this@AlterListActivity.selectedBeans.filter { it.key != null }
                        .forEach {
                            params[filterKey[it.position]] = it.key!!
                        }
                    alertFragment.setFilterParams(params)
                }
            }
        }
    }
}
