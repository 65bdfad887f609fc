/*
 * Hosts MonitorListFragment together with a filter screen for it. Once groups arrive through
 * loadGroups, buildFilters creates a search page and a group page, seeds the default selection and
 * enables the filter button. Choices that come back from FilterNewActivity under request code 18
 * become companyName and groupId parameters for the fragment. The edit and filter buttons start
 * hidden and are shown through setButtonsVisible, and edit mode is toggled here and passed to the
 * fragment. Back navigation goes through AppManager, and the subscriptions collected in onDispose
 * are disposed in onDestroy.
 */
package com.dorlania.module_monitor

import com.alibaba.android.arouter.facade.annotation.Route

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import cn.daldavel.core.FilterNewActivity
import cn.daldavel.core.IProvider.IGroupProvider
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.bean.event.CollectGroupBean
import cn.daldavel.core.bean.filter.FilterBean
import cn.daldavel.core.bean.filter.FilterPageBean
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.utils.StatusBarHelper
import cn.daldavel.core.utils.UiUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.dorlania.module_monitor.fragment.MonitorListFragment
import io.reactivex.disposables.Disposable
import android.support.v7.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_single_filter_list.*

/**
 * 监控页面
 */
@Route(path = "/monitor/MonitorListActivity")
class MonitorListActivity : AppCompatActivity(), View.OnClickListener {

    // Indexed by a FilterBean's position, so page 0 (search) maps to companyName and page 1
    // (groups) maps to groupId.
    private val keys = arrayOf("companyName", "groupId")
    // The filter pages, rebuilt on each buildFilters call.
    private val pages = ArrayList<FilterPageBean>()
    // The current selection, one bean per page, which is handed to the filter screen and replaced
    // by its result.
    private val filterSelected = ArrayList<FilterBean>()
    // The default selection, built once from the first value of each page.
    private val filterBean = ArrayList<FilterBean>()

    private val onDispose = mutableListOf<Disposable>()

    /*内容容器*/
    private val listFragment = MonitorListFragment()
    // Lets only the first buildFilters call seed the defaults and attach the filter button
    // listener.
    private var firstQuery = true
    private var isEdit = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 18 matches the request code used when the filter screen is opened in onClick.
        if (resultCode == RESULT_OK && requestCode == 18 && data?.extras != null) {
            val bundle = data.extras!!
            val selectedFilters = bundle.getParcelableArrayList<FilterBean>("BUNDLE_KEY_FILTER")
            val isNeedRefresh = bundle.getBoolean("BUNDLE_NEED_REFRESH", false)
            filterSelected.clear()
            if (selectedFilters?.isNotEmpty() == true) {
                filterSelected.addAll(selectedFilters)
            }
            if (isNeedRefresh) {
                val params = HashMap<String, String>()
                // Beans with a null key, such as the 全部 group option, are skipped, so that
                // parameter is left out; a bean at position 1 with key 5 gives groupId=5.
                filterSelected.filter { it.key != null }.forEach { params[keys[it.position]] = it.key }
                listFragment.setFilterParams(params)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> AppManager.getInstance().finishCurrentActivity()
            R.id.btn_edit -> toggleEdit()
            R.id.btn_filter -> {
                startActivityForResult(FilterNewActivity.newIntent(this, pages, filterSelected, filterBean), 18)
                overridePendingTransition(R.anim.window_alpha_in, R.anim.window_alpha_out)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the window is prepared before the activity's own
        // creation.
        UiUtils.initEmptyWindow(window)
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        StatusBarHelper.setLightStatusBar(true, this)
        setContentView(R.layout.activity_single_filter_list)
        initViews()
    }

    override fun onDestroy() {
        // Disposing pending group requests stops their callbacks from running after the activity
        // is gone.
        onDispose.forEach { it.dispose() }
        onDispose.clear()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun buildFilters(groups: List<CollectGroupBean>) {
        pages.clear()
        val search = FilterPageBean().apply {
            type = FilterPageBean.FilterType.SEARCH
            values = arrayListOf(FilterBean())
            hint = "输入企业名称"
            key = "企业搜索"
        }
        pages.add(search)
        val group = FilterPageBean().apply {
            column = 2
            key = "企业分组"
            val ls = arrayListOf<FilterBean>()
            ls.add(FilterBean().apply {
                // A null key marks the all-groups option, which adds no groupId parameter.
                key = null
                text = "全部"
            })
            groups.forEach {
                ls.add(FilterBean().apply {
                    key = it.groupId.toString()
                    text = it.groupName
                })
            }
            values = ls
        }
        pages.add(group)
        if (firstQuery) {
            buildFilterBeans()
            filterSelected.clear()
            filterSelected.addAll(filterBean)
            setupFilterButton()
            firstQuery = false
        }
    }

    // Appends without clearing, which is why it runs only behind firstQuery; the search page
    // contributes its empty FilterBean and the group page its 全部 option.
    private fun buildFilterBeans() {
        pages.forEachIndexed { i, page ->
            filterBean.add(FilterBean().apply {
                this.position = i
                this.parent = page.key
                this.key = page.values[0].key
                this.text = page.values[0].text
            })
        }
    }

    // Until this runs, the filter button has no listener, so taps before the first group load do
    // nothing.
    private fun setupFilterButton() {
        btn_filter.text = "筛选"
        btn_filter.setOnClickListener(this)
    }

    private fun initViews() {
        txt_title.text = "监控企业"
        btn_edit.text = "编辑"
        setButtonsVisible(false)
        btn_edit.setOnClickListener(this)
        btn_back.setOnClickListener(this)
        supportFragmentManager.beginTransaction().replace(R.id.view_content, listFragment).commit()
    }

    private fun toggleEdit() {
        isEdit = !isEdit
        listFragment.setEditMode(isEdit)
        updateButtons()
    }

    // Resets only this activity's flag and buttons; unlike toggleEdit, it does not call
    // setEditMode on the fragment.
    fun exitEditMode() {
        isEdit = false
        updateButtons()
    }

    private fun updateButtons() {
        btn_edit.text = if (isEdit) "取消" else "编辑"
        // In edit mode the filter button stays visible, but its label is blanked.
        btn_filter.text = if (isEdit) "" else "筛选"
    }

    fun setButtonsVisible(visible: Boolean) {
        if (visible) {
            btn_edit.visibility = View.VISIBLE
            btn_filter.visibility = View.VISIBLE
        } else {
            btn_edit.visibility = View.GONE
            btn_filter.visibility = View.GONE
        }
    }

    // If the request fails, the filters are still built with no groups, which leaves only the 全部
    // option; doAfterLogin repeats the whole request.
    fun loadGroups() {
        val groupProvider = ARouter.getInstance().navigation(IGroupProvider::class.java)
        val disposable = groupProvider.getCollectGroups().subscribe(
            { buildFilters(it.data.content ?: ArrayList()) },
            object : NetworkExceptionHandler() {
                override fun doAfterLogin() {
                    loadGroups()
                }

                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                    buildFilters(ArrayList())
                }
            }
        )
        onDispose.add(disposable)
    }

}
