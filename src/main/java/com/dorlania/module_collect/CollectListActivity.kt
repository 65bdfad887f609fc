/*
 * Shows the user's collection list in a fragment, with a back button, an edit toggle and a filter
 * button. On create, initViews attaches the fragment and loadGroups fetches the collection groups
 * through IGroupProvider. buildFilterPages turns those groups into a search page and a group page,
 * and on the first result it also builds the defaults and wires the filter button. The filter
 * button opens FilterNewActivity with request code 18. Its result replaces selectedFilters and,
 * when asked, is turned into a company-name and group-id filter for the fragment. An
 * "UPDATE_COLLECTION" local broadcast reloads the fragment, and every subscription kept in
 * disposables is disposed in onDestroy.
 */
package com.dorlania.module_collect

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.daldavel.core.FilterNewActivity
import cn.daldavel.core.IProvider.IGroupProvider
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.bean.BaseListResponse
import cn.daldavel.core.bean.BaseResponse
import cn.daldavel.core.bean.event.CollectGroupBean
import cn.daldavel.core.bean.filter.FilterBean
import cn.daldavel.core.bean.filter.FilterPageBean
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StatusBarHelper
import cn.daldavel.core.utils.UiUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tendcloud.tenddata.TCAgent
import com.dorlania.module_collect.fragment.CollectListFragment

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

@Route(path = "/collect/CollectListActivity")
class CollectListActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Registered in onCreate and unregistered in onDestroy, so refreshes only arrive while the
     * activity exists.
     */
    inner class UpdateBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            listFragment.refreshData()
        }
    }

    /**
     * Indexed by a FilterBean's position, which buildFilterItems sets to the page index. Page 0
     * (search) maps to companyName and page 1 (groups) to groupId, so this order must match the
     * order of pages in buildFilterPages.
     */
    private val filterKeys = arrayOf("companyName", "groupId")
    private val filterPages = ArrayList<FilterPageBean>()
    /**
     * One default per page, taken from that page's first value; filled only on first load, because
     * a second call to buildFilterItems would append duplicates.
     */
    private val filterDefaults = ArrayList<FilterBean>()
    /**
     * The current choice: passed to the filter screen and replaced by its result.
     */
    private val selectedFilters: ArrayList<FilterBean> = ArrayList()
    private val disposables: ArrayList<Disposable> = ArrayList()

    private val listFragment: CollectListFragment = CollectListFragment()
    private val updateReceiver: BroadcastReceiver = UpdateBroadcastReceiver()

    private var firstLoad = true
    private var editMode: Boolean = false

    /**
     * Rebuilds the pages on every call, with the search page first and the group page second. The
     * search page holds one empty FilterBean so that values[0] exists for buildFilterItems.
     */
    private fun buildFilterPages(list: List<CollectGroupBean>) {
        filterPages.clear()
        val searchPage = FilterPageBean()
        searchPage.type = FilterPageBean.FilterType.SEARCH
        searchPage.values = arrayListOf(FilterBean())
        searchPage.hint = "输入企业名称"
        searchPage.key = "企业搜索"
        filterPages.add(searchPage)

        val groupPage = FilterPageBean()
        groupPage.column = 2
        groupPage.key = "企业分组"
        val groups = ArrayList<FilterBean>()
        // The "all" entry with a null key always comes first, so the group page's default has a
        // null key, which onActivityResult drops, meaning no group filter. With two groups the
        // page holds three values.
        val bean = FilterBean()
        bean.key = null
        bean.text = "全部"
        groups.add(bean)
        for (collectGroup in list) {
            val group = FilterBean()
            group.key = collectGroup.groupId.toString()
            group.text = collectGroup.groupName
            groups.add(group)
        }
        groupPage.values = groups
        filterPages.add(groupPage)

        // The defaults use only each page's first value, which does not depend on the group list,
        // so building them once is enough. The filter button gets its listener only after the
        // first result or error.
        if (firstLoad) {
            buildFilterItems()
            selectedFilters.clear()
            selectedFilters.addAll(filterDefaults)
            setupFilterButton()
            firstLoad = false
        }
    }

    //region 页面初始化
    fun initViews() {
        val txtTitle = findViewById<TextView>(R.id.txt_title)
        txtTitle.text = "我的收藏"

        val btnEdit = findViewById<TextView>(R.id.btn_edit)
        btnEdit.text = "编辑"
        setEditButtonsVisible(false)
        btnEdit.setOnClickListener(this)

        val btnBack = findViewById<ImageView>(R.id.btn_back)
        btnBack.setOnClickListener(this)
        // Starts the group fetch whose result or error builds the filter pages.
        loadGroups()

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.view_content, listFragment)
        fragmentTransaction.commit()

    }

    /**
     * For page i it adds a bean with position i, parent set to the page key, and the key and text
     * of the first value. For the group page this gives position 1 and a null key.
     */
    fun buildFilterItems() {
        for ((i, value) in filterPages.withIndex()) {
            filterDefaults.add(FilterBean().apply {
                position = i
                parent = value.key
                key = value.values[0].key
                text = value.values[0].text
            })
        }
    }

    fun loadGroups() {
        val group = ARouter.getInstance().navigation(IGroupProvider::class.java)

        val disposable = group.getCollectGroups()
                .subscribe(object : Consumer<BaseResponse<BaseListResponse<CollectGroupBean>>> {
                    override fun accept(t: BaseResponse<BaseListResponse<CollectGroupBean>>) {
                        // A null content list is treated as an empty one.
                        val content = t.data.content
                        buildFilterPages(content ?: ArrayList())
                    }
                }, object : NetworkExceptionHandler() {
                    override fun onError(e: Throwable?) {
                        e?.printStackTrace()
                        // On error the pages are still built, with only the "all" group entry, so
                        // the filter screen can still open.
                        buildFilterPages(ArrayList())
                    }

                    // Re-runs the whole fetch once the handler's login step completes.
                    override fun doAfterLogin() {
                        loadGroups()
                    }
                })
        // Kept so onDestroy can dispose it.
        disposables.add(disposable)
    }

    fun setupFilterButton() {
        val btnFilter = findViewById<TextView>(R.id.btn_filter)
        btnFilter.text = "筛选"
        findViewById<TextView>(R.id.btn_filter).setOnClickListener(this)
    }
    //endregion

    //region 切换编辑模式
    fun toggleEditMode() {
        // Flips the flag, switches the fragment's selection mode to match, then updates the
        // labels.
        editMode = !editMode
        listFragment.setSelectMode(editMode)
        updateButtonLabels()
    }

    /**
     * Unlike toggleEditMode, this does not call listFragment.setSelectMode.
     */
    fun exitEditMode() {
        editMode = false
        updateButtonLabels()
    }

    fun updateButtonLabels() {
        val btnEdit = findViewById<TextView>(R.id.btn_edit)
        btnEdit.text = if (editMode) "取消" else "编辑"
        val btnFilter = findViewById<TextView>(R.id.btn_filter)
        // The filter label is blanked while editing.
        btnFilter.text = if (editMode) "" else "筛选"
    }

    fun setEditButtonsVisible(visible: Boolean) {
        if (visible) {
            run {
                val v = findViewById<TextView>(R.id.btn_edit)
                v.visibility = View.VISIBLE
            }
            run {
                val v = findViewById<TextView>(R.id.btn_filter)
                v.visibility = View.VISIBLE
            }
        } else if (!visible) {
            run {
                val v = findViewById<TextView>(R.id.btn_edit)
                v.visibility = View.GONE
            }
            run {
                val v = findViewById<TextView>(R.id.btn_filter)
                v.visibility = View.GONE
            }
        }
    }
    //endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are ignored.
        if (RESULT_OK != resultCode) return
        when (requestCode) {
            // 18 is the request code that onClick uses when it opens FilterNewActivity.
            18 -> {
                if (data == null || data.extras == null) return
                val extras = data.extras!!
                val result = extras.getParcelableArrayList<FilterBean>("BUNDLE_KEY_FILTER")
                val needRefresh = extras.getBoolean("BUNDLE_NEED_REFRESH", false)
                // Cleared before adding, so a missing or empty result leaves no filters selected.
                selectedFilters.clear()
                if (result != null && result.isNotEmpty()) {
                    selectedFilters.addAll(result)
                }

                if (needRefresh) {
                    val filter = HashMap<String, String?>()
                    val validFilters = ArrayList<FilterBean>()
                    for (selected in selectedFilters) {
                        // Beans with a null key, such as the "all" group, are skipped, so their
                        // slot is absent from the map.
                        if (selected.key != null) {
                            validFilters.add(selected)
                        }
                    }
                    for (f in validFilters) {
                        // The position selects the query name. For example, a bean with position 1
                        // and key "5" gives filter["groupId"] = "5". Positions must be 0 or 1.
                        filter[filterKeys[f.position]] = f.key
                    }
                    // Absent entries pass null, which clears that part of the fragment's filter.
                    listFragment.setFilter(filter["companyName"], filter["groupId"])
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_back -> AppManager.getInstance().finishCurrentActivity()
            R.id.btn_edit -> {
                toggleEditMode()
            }
            R.id.btn_filter -> {
                val intent = FilterNewActivity.newIntent(this, filterPages, selectedFilters, filterDefaults)
                startActivityForResult(intent, 18)
                // Replaces the default transition with the fade pair.
                overridePendingTransition(R.anim.window_alpha_in,R.anim.window_alpha_out)
            }
        }
    }

    //region Activity生命周期和按键监听
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window is set up before the activity builds its views.
        UiUtils.initEmptyWindow(window)
        super.onCreate(savedInstanceState)
        //app manage
        AppManager.getInstance().push(this)

        //init content view
        StatusBarHelper.setLightStatusBar(true, this)
        setContentView(R.layout.activity_collect_list)
        // Must follow setContentView, because initViews looks views up with findViewById.
        initViews()

        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, IntentFilter("UPDATE_COLLECTION"))
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver)
        // Stops any group fetch that is still pending.
        RxUtils.disposeAll(disposables)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is routed through AppManager, the same as the back button, and returns true to
        // consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause under the same page name.
        TCAgent.onPageStart(this, "我的收藏")
    }

    override fun onPause() {
        super.onPause()
        TCAgent.onPageEnd(this, "我的收藏")
    }
    //endregion

}
