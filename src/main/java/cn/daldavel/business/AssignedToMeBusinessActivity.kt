/*
 * Shows the business opportunities assigned to the current user by hosting
 * AssignedToMeBusinessFragment, and lets the user filter that list in FilterNewActivity. onCreate
 * reads the intent flags, sets up the title bar with the filter button hidden, registers a local
 * refresh receiver and attaches the fragment. loadGroups fetches the collect groups, and
 * buildFilterPages then builds four filter pages: search, date, group and status. On the first
 * build it records each page's default choice, preselects options from the intent flags and wires
 * the filter button. The filter screen's result replaces selectedFilters and can turn them into
 * query parameters for the fragment.
 */
package cn.daldavel.business

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import cn.daldavel.business.enums.BusinessStatusEnum
import cn.daldavel.business.enums.EstDateEnum
import cn.daldavel.business.fragment.AssignedToMeBusinessFragment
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

import com.alibaba.android.arouter.launcher.ARouter

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

@Route(path = "/companyRecommend/AssignedToMeBusinessActivity")
class AssignedToMeBusinessActivity : AppCompatActivity(), View.OnClickListener {
    private val disposables = ArrayList<Disposable>()
    private val filterPages = ArrayList<FilterPageBean>()
    /**
     * Holds one entry per page, taken from that page's values[0], and is passed to the filter
     * screen as the reset state.
     */
    private val unlimitedData = ArrayList<FilterBean>()//不限的List
    private val selectedFilters = ArrayList<FilterBean>()
    /**
     * Indexed by a page's position in filterPages, so the order must match buildFilterPages: 0
     * companyName, 1 time, 2 groupId, 3 status.
     */
    private val filterKeys = arrayOf("companyName", "time", "groupId", "status")

    private var isToday = false //来自今日分配
    private var isPending = false //来自商机待跟进
    /**
     * Keeps the snapshot and preselection to the first build only. snapshotUnlimitedData appends
     * without clearing, so a repeat run from a later loadGroups would add duplicate entries.
     */
    private var initialFilterPending = true

    private val businessFragment = AssignedToMeBusinessFragment()


    private fun buildFilterPages(groups: List<CollectGroupBean>) {
        // filterPages is rebuilt from scratch on every call, so a later group list replaces the
        // earlier pages.
        filterPages.clear()

        //企业搜索页面
        FilterPageBean().apply {
            type = FilterPageBean.FilterType.SEARCH
            // The search page gets one blank FilterBean so that values[0] exists when the snapshot
            // is taken.
            values = arrayListOf(FilterBean())
            hint = "输入企业名称"
            key = "企业搜索"
            filterPages.add(this)
        }

        //日期分配
        val datePage = FilterPageBean().apply {
            key = "分配日期"
            column = 2
            val dates = ArrayList<FilterBean>()
            //全部
            FilterBean().apply {
                // A null key marks "all". Entries with a null key are dropped when request
                // parameters are built in onActivityResult.
                key = null
                text = "全部"
                dates.add(this)
            }
            //今日
            FilterBean().apply {
                key = EstDateEnum.TODAY.name
                text = EstDateEnum.TODAY.desc
                dates.add(this)
            }
            //本周
            FilterBean().apply {
                key = EstDateEnum.WEEK.name
                text = EstDateEnum.WEEK.desc
                dates.add(this)
            }
            //本月
            FilterBean().apply {
                key = EstDateEnum.MONTH.name
                text = EstDateEnum.MONTH.desc
                dates.add(this)
            }
            values = dates
            filterPages.add(this)
        }

        //企业分组
        FilterPageBean().apply {
            key = "企业分组"
            column = 2
            val values = ArrayList<FilterBean>()
            //全部
            FilterBean().apply {
                key = null
                text = "全部"
                values.add(this)
            }

            //动态的分组
            groups.forEach {
                FilterBean().apply {
                    // Group ids are sent as strings, so groupId 7 becomes the key "7".
                    key = it.groupId.toString()
                    text = it.groupName
                    values.add(this)
                }
            }
            this.values = values
            filterPages.add(this)
        }

        //商机状态
        val statusPage = FilterPageBean().apply {
            key = "商机状态"
            column = 2
            val values = ArrayList<FilterBean>()
            //全部
            FilterBean().apply {
                key = null
                text = "全部"
                values.add(this)
            }

            FilterBean().apply {
                key = BusinessStatusEnum.PENDING.name
                text = BusinessStatusEnum.PENDING.status
                values.add(this)
            }
            FilterBean().apply {
                key = BusinessStatusEnum.PROCESSING.name
                text = BusinessStatusEnum.PROCESSING.status
                values.add(this)
            }
            FilterBean().apply {
                key = BusinessStatusEnum.COMPLETED.name
                text = BusinessStatusEnum.COMPLETED.status
                values.add(this)
            }
            this.values = values
            filterPages.add(this)
        }

        if (initialFilterPending) {
            snapshotUnlimitedData() //拍个照
            // selectedFilters starts out holding the same FilterBean objects as unlimitedData.
            selectedFilters.clear()
            selectedFilters.addAll(unlimitedData) //默认选中全部

            // Status is the fourth page (index 3), and values[1] is PENDING. A new FilterBean
            // replaces the slot instead of changing the shared object, so the unlimitedData
            // snapshot keeps its "all" entry.
            if (isPending) { //选中待跟进
                val statusIndex = filterPages.indexOf(statusPage)

                val defaultValue = unlimitedData[statusIndex]
                val filterPage = filterPages[statusIndex]

                selectedFilters[statusIndex] = FilterBean().apply {
                    position = defaultValue.position
                    parent = defaultValue.parent
                    key = filterPage.values[1].key
                    text = filterPage.values[1].text
                }
            }

            // Date is the second page (index 1), and values[1] is TODAY, so a launch with IS_TODAY
            // opens filtered to today.
            if (isToday) { // 选中今日分配
                val dateIndex = filterPages.indexOf(datePage)
                val defaultValue = unlimitedData[dateIndex]
                val filterPage = filterPages[dateIndex]

                selectedFilters[dateIndex] = FilterBean().apply {
                    position = defaultValue.position
                    parent = defaultValue.parent
                    key = filterPage.values[1].key
                    text = filterPage.values[1].text
                }
            }

            initialFilterPending = false
            // The filter button gets its text and click listener only once the defaults exist.
            setupSettingButton()
        }
    }

    private fun snapshotUnlimitedData() {
        filterPages.forEachIndexed { index, filterPage ->
            FilterBean().apply {
                position = index
                parent = filterPage.key
                key = filterPage.values[0].key
                text = filterPage.values[0].text
                unlimitedData.add(this)
            }
        }
    }

    private fun readIntentFlags() {
        // getBoolean returns false for a missing key when extras exist. The current value is kept
        // only when the intent or its extras are null.
        isPending = intent?.extras?.getBoolean("IS_PENDING") ?: isPending
        isToday = intent?.extras?.getBoolean("IS_TODAY") ?: isToday
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 18 is the request code used when the filter screen is started in onClick.
        if (Activity.RESULT_OK == resultCode && requestCode == 18 && null != data && null != data.extras) {

            val extras = data.extras!!
            val filterParcelable = extras.getParcelableArrayList<FilterBean>("BUNDLE_KEY_FILTER")
            val refreshNeeded = extras.getBoolean("BUNDLE_NEED_REFRESH", false)

            selectedFilters.clear()
            // A null or empty result leaves selectedFilters empty rather than restoring the
            // defaults.
            if (!filterParcelable.isNullOrEmpty()) {
                selectedFilters.addAll(filterParcelable)
            }

            if (refreshNeeded) {
                val paramMap = HashMap<String, String>()
                // Example: date WEEK at position 1 and status PENDING at position 3 give
                // {time=WEEK, status=PENDING}. The time entry is then swapped for begin and end
                // taken from EstDateEnum.WEEK.
                selectedFilters.filter { null != it.key }.forEach {
                    paramMap[filterKeys[it.position]] = it.key
                }
                val dateValue = paramMap["time"]
                if (!dateValue.isNullOrEmpty()) {
                    val estDateEnum = EstDateEnum.valueOf(dateValue)
                    paramMap["begin"] = estDateEnum.begin
                    paramMap["end"] = estDateEnum.end
                }
                paramMap.remove("time")
                businessFragment.applyFilter(paramMap)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_back -> AppManager.getInstance().finishCurrentActivity()
            // The filter screen receives the page definitions, the current picks and the defaults,
            // and the pair of animations makes it fade in.
            R.id.btn_setting -> startActivityForResult(FilterNewActivity.newIntent(this, filterPages, selectedFilters, unlimitedData), 18).also {
                overridePendingTransition(R.anim.window_alpha_in, R.anim.window_alpha_out)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        UiUtils.initEmptyWindow(window)
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        StatusBarHelper.setLightStatusBar(true, this)
        setContentView(R.layout.activity_new_company_recommend) //reuse com layout
        // The flags must be read before any filter pages are built, because the first build
        // preselects options from them.
        readIntentFlags()
        setupTitleBar()
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, IntentFilter().also {
            it.addAction("KEY_NEED_REFRESH")
        })

        // The fragment receives the same extras, including IS_PENDING and IS_TODAY.
        supportFragmentManager.beginTransaction().replace(R.id.sub_view_content, businessFragment.apply {
            arguments = intent.extras
        }).commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onCreate, and disposeAll cancels any group request
        // still running.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver)
        RxUtils.disposeAll(disposables)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through AppManager, which this activity was pushed onto in onCreate.
            AppManager.getInstance().finishCurrentActivity()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    fun loadGroups() {
        // Pages are built on success with the groups or an empty list when content is null, and on
        // error with an empty list. Either way the group page keeps at least "全部". Each call adds
        // one more disposable to the list.
        var disposable = ARouter.getInstance().navigation(IGroupProvider::class.java).getCollectGroups().subscribe(object : Consumer<BaseResponse<BaseListResponse<CollectGroupBean>>> {
            override fun accept(t: BaseResponse<BaseListResponse<CollectGroupBean>>) {
                val page = t.data
                buildFilterPages(page.content ?: ArrayList<CollectGroupBean>())
            }
        }, object : NetworkExceptionHandler() {
            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                buildFilterPages(ArrayList<CollectGroupBean>())
            }

            override fun doAfterLogin() {
                // After a login the request is sent again, and the pages are built again from the
                // new result.
                loadGroups()
            }
        })
        disposables.add(disposable)
    }

    private fun setupSettingButton() {
        findViewById<TextView>(R.id.btn_setting).apply {
            text = "筛选"
            setOnClickListener(this@AssignedToMeBusinessActivity)
        }
    }

    private fun setupTitleBar() {
        findViewById<TextView>(R.id.txt_title).apply {
            text = "分配给我的商机"
        }
        findViewById<TextView>(R.id.btn_back).apply {
            setOnClickListener(this@AssignedToMeBusinessActivity)
        }
        // The button stays hidden until setSettingVisible(true) is called.
        setSettingVisible(false)
    }

    fun setSettingVisible(visible: Boolean) {
        if (visible) {
            findViewById<TextView>(R.id.btn_setting).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.btn_setting).visibility = View.GONE
        }
    }

    /**
     * 广播刷新列表
     */
    private var refreshReceiver = RefreshBroadcastReceiver()


    /**
     * Any local broadcast with the action KEY_NEED_REFRESH reloads the fragment's list while the
     * activity is alive.
     */
    inner class RefreshBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            businessFragment.refreshList()
        }
    }
}
