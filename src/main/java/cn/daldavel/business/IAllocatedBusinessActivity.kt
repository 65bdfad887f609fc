/*
 * Hosts IAllocatedBusinessFragment under a title bar and keeps the filter state for it. onCreate
 * builds three fixed filter pages (company search, assignment date, business status), copies the
 * first option of each into defaultFilters and selectedFilters, and then shows the fragment with
 * the launch intent's extras as its arguments. The filter button sends the pages, the current
 * selection and the defaults to FilterNewActivity under request code 18. onActivityResult takes
 * the returned selection, turns it into query parameters keyed through filterKeys by page
 * position, and passes them to the fragment. A local broadcast with action KEY_NEED_REFRESH makes
 * the fragment reload.
 */
package cn.daldavel.business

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
import cn.daldavel.business.enums.BusinessStatusEnum
import cn.daldavel.business.enums.EstDateEnum
import cn.daldavel.business.fragment.IAllocatedBusinessFragment
import cn.daldavel.core.FilterNewActivity
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.bean.filter.FilterBean
import cn.daldavel.core.bean.filter.FilterPageBean
import cn.daldavel.core.utils.StatusBarHelper
import cn.daldavel.core.utils.UiUtils
import kotlinx.android.synthetic.main.activity_new_company_recommend.*

class IAllocatedBusinessActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * 广播接收器，如果有需要刷新的事件，就使用LocalBroadcast来刷新界面
     */
    inner class RefreshBroadcastReceiver : BroadcastReceiver() {
        /**
         * Runs on each local broadcast that matches the filter registered in onCreate. Because
         * this is an inner class, it reaches the activity's fragment field directly.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            fragment.reload()
        }
    }

    // Maps a page position to a parameter name, so its order must match the order in which
    // initFilterPages adds pages: 0 search, 1 date, 2 status.
    private val filterKeys = arrayOf("companyName", "time", "status") // 从companyName(企业搜索)到status(商机状态)
    private val filterPages: ArrayList<FilterPageBean> = ArrayList()
    private val defaultFilters: ArrayList<FilterBean> = ArrayList()
    private val selectedFilters: ArrayList<FilterBean> = ArrayList()
    // Created when the field is initialised, so the instance committed in onCreate is the same one
    // that later receives reload and applyFilter.
    private val fragment: IAllocatedBusinessFragment = IAllocatedBusinessFragment()

    // Registered in onCreate and unregistered in onDestroy, so it only delivers while the activity
    // exists.
    private var refreshReceiver = RefreshBroadcastReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        UiUtils.initEmptyWindow(window)
        super.onCreate(savedInstanceState)
        // Registers the activity with AppManager, whose finishCurrentActivity is what both the
        // back button and the back key call.
        AppManager.getInstance().push(this)
        StatusBarHelper.setLightStatusBar(true, this)
        setContentView(R.layout.activity_new_company_recommend)

        // Pages and defaults are built before any click can happen, because onClick hands these
        // lists straight to FilterNewActivity.
        initFilterPages()
        initViews()

        // 初始化刷新广播接收器
        LocalBroadcastManager.getInstance(this@IAllocatedBusinessActivity).registerReceiver(refreshReceiver, IntentFilter().apply {
            addAction("KEY_NEED_REFRESH")
        })

        val tran = supportFragmentManager.beginTransaction()
        // The launch intent's extras are handed to the fragment unchanged, and arguments have to
        // be set before the transaction is committed.
        fragment.arguments = intent.extras
        tran.replace(R.id.sub_view_content, fragment)
        tran.commit()
    }

    private fun initFilterPages() {
        val searchFilterBean = FilterPageBean()
        searchFilterBean.type = FilterPageBean.FilterType.SEARCH
        // The search page holds a single blank FilterBean, and whatever key and text FilterBean
        // starts with become the search page's default.
        searchFilterBean.values = arrayListOf(FilterBean())
        searchFilterBean.hint = "输入企业名称"
        searchFilterBean.key = "企业搜索"
        filterPages.add(searchFilterBean)

        val createTime = FilterPageBean()
        createTime.column = 2
        createTime.key = "分配日期"
        createTime.values = arrayListOf<FilterBean>().apply {
            this.add(FilterBean().apply {
                // A null key marks the 全部 option: onActivityResult skips null keys, so choosing it
                // adds no date parameter.
                key = null
                text = "全部"
            })
            this.add(FilterBean().apply {
                // The enum constant's name is stored as the key so that onActivityResult can turn
                // it back into the enum with EstDateEnum.valueOf.
                key = EstDateEnum.TODAY.name
                text = EstDateEnum.TODAY.desc
            })
            this.add(FilterBean().apply {
                key = EstDateEnum.WEEK.name
                text = EstDateEnum.WEEK.desc
            })
            this.add(FilterBean().apply {
                key = EstDateEnum.MONTH.name
                text = EstDateEnum.MONTH.desc
            })
        }
        filterPages.add(createTime)

        val status = FilterPageBean()
        status.column = 2
        status.key = "商机状态"
        status.values = arrayListOf<FilterBean>().apply {
            this.add(FilterBean().apply {
                key = null
                text = "全部"
            })
            this.add(FilterBean().apply {
                // Status keys are enum names, and onActivityResult sends them as the status
                // parameter as they are, for example PENDING.
                key = BusinessStatusEnum.PENDING.name
                text = BusinessStatusEnum.PENDING.status
            })
            this.add(FilterBean().apply {
                key = BusinessStatusEnum.PROCESSING.name
                text = BusinessStatusEnum.PROCESSING.status
            })
            this.add(FilterBean().apply {
                key = BusinessStatusEnum.COMPLETED.name
                text = BusinessStatusEnum.COMPLETED.status
            })
        }
        filterPages.add(status)

        // Defaults are the first option of every page. selectedFilters starts as a copy of these
        // defaults.
        buildFilterItems()

        // 生成currentFilters
        selectedFilters.clear()
        selectedFilters.addAll(defaultFilters)
    }

    // Appends one entry per page without clearing defaultFilters, so it is meant to run once. The
    // position field records the page index that filterKeys later uses.
    private fun buildFilterItems() {
        //初始化选中项，默认选中第一项
        for (i in filterPages.indices) {
            val sel = FilterBean().apply {
                position = i
                parent = filterPages[i].key
                // Every page must have a values[0], and each page built above starts with at least
                // one option.
                key = filterPages[i].values[0].key
                text = filterPages[i].values[0].text
            }
            defaultFilters.add(sel)
        }
    }


    private fun initViews() {
        // 设置标题文字
        txt_title.text = "我分配出去的商机"
        // 右上角按钮文字，"筛选"
        btn_setting.text = "筛选"

        // 隐藏设置按钮
        setSettingVisible(false)

        // 设置监听器
        btn_back.setOnClickListener(this)
        btn_setting.setOnClickListener(this)
    }

    // True makes the button visible, and false sets GONE, which also removes it from layout.
    fun setSettingVisible(visible: Boolean) {
        if (visible) {
            btn_setting.visibility = View.VISIBLE
        } else if (!visible) {
            btn_setting.visibility = View.GONE
        }
    }

    /**
     * 筛选结果回调
     *
     * @param{requestCode}    传给下一级页面的请求码，匹配后才处理之
     * @param{resultCode}    onActivityResult的第二个参数，这里用来判断是否成功，若为RESULT_OK表示成功，否则为失败
     * @param{data}            onActivityResult的第三个参数，为传来的Intent
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The value 18 must match the request code used in onClick, and any other result is
        // ignored.
        if (Activity.RESULT_OK == resultCode && requestCode == 18) {
            if (data == null || data.extras == null) return
            val args = data.extras
            // The returned list replaces selectedFilters. A missing or empty list leaves no active
            // filters.
            val filters = args!!.getParcelableArrayList<FilterBean>("BUNDLE_KEY_FILTER")
            val needRefresh = args.getBoolean("BUNDLE_NEED_REFRESH", false)

            // 更新currentFilters
            selectedFilters.clear()
            if (filters != null && !filters.isEmpty()) {
                selectedFilters.addAll(filters)
            }

            // Without needRefresh the new selection is kept for the next filter screen, but the
            // fragment is not told.
            if (needRefresh) {
                val params = HashMap<String, String>()
                val all = ArrayList<FilterBean>()
                all.addAll(selectedFilters)


                // 把筛选条件名字和值相对应
                for (sf in all) {
                    // Null keys (the 全部 options) add nothing. For example, date WEEK at position 1
                    // and status PENDING at position 2 give {time=WEEK, status=PENDING}.
                    if (sf.key != null) {
                        params[filterKeys[sf.position]] = sf.key!!
                    }
                }

                // 时间转换为开始和结束时间
                val date = params["time"]
                if (date != null && date.isNotEmpty()) {
                    // valueOf throws IllegalArgumentException for a key that is not an EstDateEnum
                    // name. Date keys here come from the enum names set in initFilterPages.
                    val est = EstDateEnum.valueOf(date)
                    params["begin"] = est.begin
                    params["end"] = est.end
                }
                // The time entry is removed in every case, so the fragment only ever receives
                // begin and end for the date.
                params.remove("time")

                fragment.applyFilter(params)
            }
        }
    }

    override fun onClick(v: View?) {
        // The v!! throws if a null view is passed.
        val id = v!!.id
        if (id == R.id.btn_back) {
            AppManager.getInstance().finishCurrentActivity()
        } else if (id == R.id.btn_setting) {
            // selectedFilters is the list that result updates. defaultFilters keeps the
            // first-option defaults.
            this.startActivityForResult(FilterNewActivity.newIntent(this, filterPages, selectedFilters, defaultFilters), 18)
            this.overridePendingTransition(R.anim.window_alpha_in, R.anim.window_alpha_out)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver registered in onCreate, so broadcasts no longer reach this
        // activity's fragment.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver)
    }

    /**
     * 监听Back键，按下关闭当前页面
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                AppManager.getInstance().finishCurrentActivity()
                // Returning true consumes the back key, so super.onKeyDown does not handle it as
                // well.
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }
}
