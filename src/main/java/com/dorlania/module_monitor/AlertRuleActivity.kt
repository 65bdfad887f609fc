/*
 * Shows alert rules in two tabs, the user's own rules and rules shared with the user, and keeps a
 * separate set of filter lists for each tab. onCreate builds the ViewPager and tab indicator in
 * initViews, then seeds each tab's filter pages and defaults. The filter button opens
 * FilterNewActivity for the selected tab with request code 18. onActivityResult reads the same tab
 * position and stores the returned selection for that tab. When a refresh is requested, it turns
 * that selection into a query map for the matching fragment. Both the header back button and the
 * back key hand closing to AppManager.
 */
package com.dorlania.module_monitor

import com.alibaba.android.arouter.facade.annotation.Route

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.daldavel.core.FilterNewActivity
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.bean.filter.FilterBean
import cn.daldavel.core.bean.filter.FilterPageBean
import cn.daldavel.core.utils.StatusBarHelper
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.core.view.MyTabIndicator

import com.dorlania.module_monitor.bean.RuleInfo
import com.dorlania.module_monitor.fragment.CustomizeRuleFragment
import com.dorlania.module_monitor.fragment.SharedRuleFragment

/**
 * ARouter path under which this activity can be opened by route.
 */
@Route(path = "/monitor/AlertRuleActivity")
class AlertRuleActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Maps a filter's position, which is its page index, to a query parameter name: position 0 is
     * the search page and position 1 the status page. It must follow the order of customizePages.
     */
    private val customizeFilterKeys = arrayOf("ruleName", "status")
    /**
     * Current selection for the own-rules tab; it starts as a copy of the defaults and is replaced
     * by whatever the filter screen returns.
     */
    private val customizeSelectedFilters = ArrayList<FilterBean>()
    private val customizePages = ArrayList<FilterPageBean>()
    private val customizeFilters = ArrayList<FilterBean>()

    /**
     * The shared tab has only the search page, so position 0 is the only index used here.
     */
    private val sharedFilterKeys = arrayOf("ruleName")
    private val sharedSelectedFilters = ArrayList<FilterBean>()
    private val sharedPages = ArrayList<FilterPageBean>()
    private val sharedFilters = ArrayList<FilterBean>()
    /**
     * Builds the two filter pages for own rules, derives one default per page, then resets the
     * selection to those defaults.
     */
    private fun initCustomizeFilters() {
        customizePages.clear()
        customizePages.add(FilterPageBean().apply {
            type = FilterPageBean.FilterType.SEARCH
            values = arrayListOf(FilterBean())
            hint = "输入预警规则名称"
            key = "规则搜索"
        })
        customizePages.add(FilterPageBean().apply {
            column = 2
            key = "规则状态"
            values = arrayListOf(
                FilterBean().apply {
                    // A null key stands for the "全部" (all) choice; onActivityResult skips null
                    // keys, so this choice sends no status parameter.
                    key = null
                    text = "全部"
                },
                FilterBean().apply {
                    key = RuleInfo.RuleStatus.USING.name
                    text = "已开启"
                },
                FilterBean().apply {
                    key = RuleInfo.RuleStatus.STOP.name
                    text = "已关闭"
                }
            )
        })
        buildFilterBeans(customizePages, customizeFilters)
        customizeSelectedFilters.clear()
        customizeSelectedFilters.addAll(customizeFilters)
    }

    private fun initSharedFilters() {
        sharedPages.clear()
        sharedPages.add(FilterPageBean().apply {
            type = FilterPageBean.FilterType.SEARCH
            values = arrayListOf(FilterBean())
            hint = "输入预警规则名称"
            key = "规则搜索"
        })
        buildFilterBeans(sharedPages, sharedFilters)
        sharedSelectedFilters.clear()
        sharedSelectedFilters.addAll(sharedFilters)
    }

    /**
     * Appends, without clearing, one FilterBean per page that holds the page's first value. Its
     * position is the page index and its parent is the page key; that position later picks the
     * parameter name from the matching FilterKeys array.
     */
    private fun buildFilterBeans(
        pages: ArrayList<FilterPageBean>,
        filters: ArrayList<FilterBean>
    ) {
        pages.forEachIndexed { index, page ->
            filters.add(FilterBean().apply {
                position = index
                parent = page.key
                key = page.values[0].key
                text = page.values[0].text
            })
        }
    }

    /**
     * Only successful results with request code 18 are handled. The tab is read from the indicator
     * on return, the same indicator onClick read when it opened the filter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            18 -> data?.extras?.let { bundle ->
                val tempSelects =
                    bundle.getParcelableArrayList<FilterBean>("BUNDLE_KEY_FILTER")
                val needRefresh = bundle.getBoolean("BUNDLE_NEED_REFRESH", false)
                val position = findViewById<MyTabIndicator>(R.id.tab_indicator).getSelectPosition()
                when (position) {
                    0 -> {
                        // The stored selection is replaced even when needRefresh is false, so the
                        // filter screen reopens with it next time.
                        customizeSelectedFilters.clear()
                        if(!tempSelects.isNullOrEmpty()) {
                            customizeSelectedFilters.addAll(tempSelects)
                        }
                        if (!needRefresh) return
                        val params = HashMap<String, String>()
                        // Example: a returned status filter at position 1 with key USING gives
                        // params["status"] = "USING". The "全部" entry has a null key and is
                        // dropped, so the map handed to the fragment may be empty.
                        customizeSelectedFilters.filter { it.key != null }
                            .forEach { params[customizeFilterKeys[it.position]] = it.key!! }
                        (fragments[0] as? CustomizeRuleFragment)?.setQueryParams(params)
                    }
                    1 -> {
                        sharedSelectedFilters.clear()
                        if(!tempSelects.isNullOrEmpty()) {
                            sharedSelectedFilters.addAll(tempSelects)
                        }
                        if (!needRefresh) return
                        val params = HashMap<String, String>()
                        sharedSelectedFilters.filter { it.key != null }
                            .forEach { params[sharedFilterKeys[it.position]] = it.key!! }
                        (fragments[1] as? SharedRuleFragment)?.applyFilter(params)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_back -> AppManager.getInstance().finishCurrentActivity()
            // Both tabs open the same filter activity with their own pages, selection and
            // defaults, and the shared request code 18 routes the answer back to onActivityResult.
            R.id.btn_setting -> {
                val position = findViewById<MyTabIndicator>(R.id.tab_indicator).getSelectPosition()
                when (position) {
                    0 -> {
                        startActivityForResult(
                            FilterNewActivity.newIntent(this@AlertRuleActivity, customizePages, customizeSelectedFilters, customizeFilters),
                            18
                        )
                        overridePendingTransition(R.anim.window_alpha_in, R.anim.window_alpha_out)
                    }
                    1 -> {
                        startActivityForResult(
                            FilterNewActivity.newIntent(this@AlertRuleActivity, sharedPages, sharedSelectedFilters, sharedFilters),
                            18
                        )
                        overridePendingTransition(R.anim.window_alpha_in, R.anim.window_alpha_out)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the window is set up before the base activity does its
        // own creation work.
        UiUtils.initEmptyWindow(window)
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        StatusBarHelper.setLightStatusBar(true, this)
        setContentView(R.layout.activity_alert_rule)
        initViews()
    }

    /**
     * The back key goes through AppManager instead of the default finish, and returning true
     * consumes the event.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            true
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * Holds the pager's fragments by tab index. Entries are swapped for the instances the adapter
     * actually attaches (see instantiateItem), so the casts in onActivityResult reach those
     * fragments.
     */
    private val fragments = ArrayList<Fragment>()

    /**
     * Tab order must match the order in addFragments and the position checks in onClick and
     * onActivityResult.
     */
    private val tabTitles = arrayListOf("我的规则", "分享给我的规则")
    private fun addFragments() {
        fragments.add(CustomizeRuleFragment())
        fragments.add(SharedRuleFragment())
    }

    private fun initViews() {
        findViewById<TextView>(R.id.txt_title).text = "预警规则"
        findViewById<TextView>(R.id.btn_setting).text = "筛选"
        findViewById<TextView>(R.id.btn_back).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_setting).setOnClickListener(this)
        //设置viewPager
        addFragments()
        // An offscreen limit equal to the tab count keeps both fragments attached while the user
        // switches tabs.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = tabTitles.size
        findViewById<ViewPager>(R.id.view_pager).adapter =
            FragmentAdapter(supportFragmentManager)
        findViewById<MyTabIndicator>(R.id.tab_indicator).setCustomMaxTab(2)
        findViewById<MyTabIndicator>(R.id.tab_indicator).setTabTitles(tabTitles, UiUtils.dpToPx(resources, 12f))
        findViewById<MyTabIndicator>(R.id.tab_indicator).bindViewPager(findViewById<ViewPager>(R.id.view_pager), 0)
        findViewById<ViewPager>(R.id.view_pager).currentItem = 0
        // Filters are seeded after the views are set up, so they exist before any tap on the
        // filter button reaches onClick.
        initCustomizeFilters()
        initSharedFilters()
    }


    inner class FragmentAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        /**
         * FragmentStatePagerAdapter may return a fragment restored from saved state rather than
         * the one getItem built. Writing it back into fragments keeps the list pointing at the
         * attached instance.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = super.instantiateItem(container, position)
            if (item is Fragment) fragments[position] = item
            return item
        }
    }
}
