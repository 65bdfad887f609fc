/*
 * Hosts IFoundBusinessFragment under a title bar and builds its filter screen from company groups
 * fetched from the server. onCreate sets the title and back button, registers the KEY_NEED_REFRESH
 * receiver and shows the fragment. The filter pages only exist once loadGroups has received a
 * response or an error and called buildFilterPages. The first such build also fills defaultFilters
 * and selectedFilters and wires the filter button, while later builds refresh only the pages. The
 * filter button, onActivityResult with request code 18 and filterKeys then map selected options by
 * position to query parameters for the fragment, and Rx subscriptions are disposed in onDestroy.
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
import cn.daldavel.business.fragment.IFoundBusinessFragment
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
import kotlinx.android.synthetic.main.activity_new_company_recommend.*

/**
 * 我发现的商机Activity
 */
class IFoundBusinessActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * 广播接收器，如果有需要刷新的事件，就使用LocalBroadcast来刷新界面
     */
    inner class RefreshBroadcastReceiver : BroadcastReceiver() {
        /**
         * Any local KEY_NEED_REFRESH broadcast calls refresh on the fragment while the receiver is
         * registered, which is between onCreate and onDestroy.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            fragment.refresh()
        }
    }

    // Indexed by FilterBean.position, so it must follow the page order in buildFilterPages: 0
    // search, 1 date, 2 group, 3 status.
    private val filterKeys = arrayOf("companyName", "time", "groupId", "status") // 从companyName(企业搜索)到status(商机状态)
    // Every subscription made by loadGroups, retries included, is added here and disposed in
    // onDestroy.
    private val disposables: ArrayList<Disposable> = ArrayList<Disposable>()
    // 给FilterNewActivity传的数据
    private val filterPages: ArrayList<FilterPageBean> = ArrayList()
    private val defaultFilters: ArrayList<FilterBean> = ArrayList()
    private val selectedFilters: ArrayList<FilterBean> = ArrayList()

    // Makes sure the defaults, the initial selection and the filter button are set up on the first
    // buildFilterPages call only.
    private var firstLoad = true
    private val fragment: IFoundBusinessFragment = IFoundBusinessFragment()

    // 刷新广播接收器
    private var refreshReceiver = RefreshBroadcastReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        UiUtils.initEmptyWindow(this.window)
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        StatusBarHelper.setLightStatusBar(true, this)
        setContentView(R.layout.activity_new_company_recommend)

        // 初始化标题和返回按钮
        initTitleAndBack()

        // 初始化刷新广播接收器
        LocalBroadcastManager.getInstance(this@IFoundBusinessActivity).registerReceiver(refreshReceiver, IntentFilter().apply {
            addAction("KEY_NEED_REFRESH")
        })

        // 加载IFoundBusinessFragment
        val tran = this@IFoundBusinessActivity.supportFragmentManager.beginTransaction()
        tran.replace(R.id.sub_view_content, fragment)
        tran.commit()
    }

    override fun onDestroy() {
        // Unregistering the receiver and disposing the group requests stops a late response from
        // building pages for this destroyed activity.
        super.onDestroy()

        // 反注册刷新广播接收器
        LocalBroadcastManager.getInstance(this@IFoundBusinessActivity).unregisterReceiver(refreshReceiver)

        // 取消所有Rx订阅
        RxUtils.disposeAll(disposables)
    }

    /**
     * 记载所有分组数据, groups from server
     */
    fun loadGroups() {
        // The group provider is looked up through ARouter on every call.
        val collectProvider = ARouter.getInstance().navigation(IGroupProvider::class.java)
        val disposable = collectProvider.collectGroups.subscribe(object : Consumer<BaseResponse<BaseListResponse<CollectGroupBean>>> {
            override fun accept(response: BaseResponse<BaseListResponse<CollectGroupBean>>) {
                // A null content list is treated as no groups, which leaves only the 全部 group
                // option.
                buildFilterPages(response.data.content ?: mutableListOf())
            }
        }, object : NetworkExceptionHandler() {
            override fun doAfterLogin() {
                // After a login the request is repeated by calling loadGroups again, and that call
                // adds another disposable.
                loadGroups()
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                // On failure the pages are still built, just without groups, so the filter screen
                // and button still become available.
                buildFilterPages(mutableListOf())
            }
        })
        disposables.add(disposable)
    }

    private fun buildFilterPages(groups: List<CollectGroupBean>) {
        // Cleared first because this can run more than once; defaultFilters and selectedFilters
        // are not touched on later runs.
        filterPages.clear()

        val searchFilterBean = FilterPageBean()
        searchFilterBean.type = FilterPageBean.FilterType.SEARCH
        searchFilterBean.values = arrayListOf(FilterBean())
        searchFilterBean.hint = "输入企业名称"
        searchFilterBean.key = "企业搜索"
        filterPages.add(searchFilterBean)

        val createTime = FilterPageBean()
        createTime.column = 2
        createTime.key = "加入日期"
        createTime.values = arrayListOf<FilterBean>().apply {
            this.add(FilterBean().apply {
                key = null
                text = "全部"
            })
            this.add(FilterBean().apply {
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

        val groupPage = FilterPageBean()
        groupPage.column = 2
        groupPage.key = "企业分组"

        val list = arrayListOf<FilterBean>()
        list.add(FilterBean().apply {
            // A null key here means no groupId parameter is sent.
            key = null
            text = "全部"
        })

        groups.forEach { collectGroupBean ->
            list.add(FilterBean().apply {
                // Group ids are sent in their string form, so groupId 7 becomes the key "7" and
                // later the groupId parameter "7".
                key = collectGroupBean.groupId.toString()
                text = collectGroupBean.groupName
            })
        }
        groupPage.values = list
        filterPages.add(groupPage)

        val status = FilterPageBean()
        status.column = 2
        status.key = "商机状态"
        status.values = arrayListOf(
                FilterBean().apply {
                    key = null
                    text = "全部"
                },
                FilterBean().apply {
                    key = BusinessStatusEnum.PENDING.name
                    text = BusinessStatusEnum.PENDING.status
                },
                FilterBean().apply {
                    key = BusinessStatusEnum.PROCESSING.name
                    text = BusinessStatusEnum.PROCESSING.status
                },
                FilterBean().apply {
                    key = BusinessStatusEnum.COMPLETED.name
                    text = BusinessStatusEnum.COMPLETED.status
                })
        filterPages.add(status)

        // On later builds selectedFilters keeps the user's earlier choice, even if the group
        // options have changed.
        if (firstLoad) { // 初始化
            buildDefaultFilters()

            selectedFilters.clear()
            selectedFilters.addAll(defaultFilters)

            // 初始化筛选按钮
            initSettingButton()

            firstLoad = false
        }
    }

    // 默认选中每一项的第一个选项
    private fun buildDefaultFilters() {
        // Appends without clearing, so it relies on firstLoad to run only once. Each page needs a
        // values[0], and every page built above has one.
        for (i in this@IFoundBusinessActivity.filterPages.indices) {
            val sel = FilterBean()
            sel.position = i
            sel.parent = filterPages[i].key
            sel.key = filterPages[i].values[0].key
            sel.text = filterPages[i].values[0].text

            defaultFilters.add(sel)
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
        // The value 18 must match the request code passed in onClick.
        if (Activity.RESULT_OK == resultCode && requestCode == 18) {
            if (data == null || data.extras == null) return
            val args = data.extras
            val filters = args!!.getParcelableArrayList<FilterBean>("BUNDLE_KEY_FILTER")
            val needRefresh = args.getBoolean("BUNDLE_NEED_REFRESH", false)

            // 更新selectedFilters，打开页面时显示筛选结果
            selectedFilters.clear()
            if (filters != null && !filters.isEmpty()) {
                selectedFilters.addAll(filters)
            }

            // When needRefresh is false, only the stored selection changes and the fragment keeps
            // its current filter.
            if (needRefresh) {
                val params = HashMap<String, String>()
                val all = ArrayList<FilterBean>()
                all.addAll(selectedFilters)


                // 把筛选条件名字和值相对应
                for (sf in all) {
                    // Only non-null keys become parameters. For example, group "7" at position 2
                    // and status COMPLETED at position 3 give {groupId=7, status=COMPLETED}.
                    if (sf.key != null) {
                        params[this@IFoundBusinessActivity.filterKeys[sf.position]] = sf.key!!
                    }
                }

                // 时间转换为开始和结束时间
                val date = params["time"]
                if (date != null && date.isNotEmpty()) {
                    // valueOf throws for a key that is not an EstDateEnum name. Date keys come
                    // from the enum names set in buildFilterPages.
                    val est = EstDateEnum.valueOf(date)
                    params["begin"] = est.begin
                    params["end"] = est.end
                }
                // The time entry is removed whether or not it was set, which leaves only begin and
                // end for the date.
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
            // selectedFilters is the list that result updates. defaultFilters holds the
            // first-option defaults.
            this@IFoundBusinessActivity.startActivityForResult(FilterNewActivity.newIntent(this@IFoundBusinessActivity, filterPages, selectedFilters, defaultFilters), 18)
            this@IFoundBusinessActivity.overridePendingTransition(R.anim.window_alpha_in, R.anim.window_alpha_out)
        }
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

    /**
     * 初始化筛选按钮
     */
    private fun initSettingButton() {
        // 右上角按钮文字，"筛选"
        btn_setting.text = "筛选"
        // 隐藏设置按钮
        setSettingVisible(false)
        // The click listener is set here rather than in onCreate, so this class gives the filter
        // button no listener until groups have loaded or failed.
        btn_setting.setOnClickListener(this)
    }

    private fun initTitleAndBack() {
        txt_title.text = "我发现的商机"
        btn_back.setOnClickListener(this)
    }

    fun setSettingVisible(visible: Boolean) {
        if (visible) {
            btn_setting.visibility = View.VISIBLE
        } else if (!visible) {
            btn_setting.visibility = View.GONE
        }
    }

}
