/*
 * Shows a building-scan list and lets the user narrow it with a filter screen. On creation it
 * copies location, market and GeoInfo list extras from the intent, hosts a BuildScanListFragment
 * given the same extras, and builds one filter page for population type plus one page per SC_xx
 * indicator, preselecting each page's first value. The filter button opens FilterNewActivity with
 * the pages, the current selection and the defaults. When that screen returns OK with a refresh
 * flag, the stored GeoInfo list is filtered first by population type and then geohash by geohash
 * against every selected filter. The result goes to the fragment with a flag telling whether it
 * differs from the unfiltered list.
 */
package cn.daldavel.portrait

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.support.v7.app.AppCompatActivity
import cn.daldavel.core.FilterNewActivity
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.bean.filter.FilterBean
import cn.daldavel.core.bean.filter.FilterPageBean
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StatusBarHelper
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.portrait.bean.GeoHashInfo
import cn.daldavel.portrait.bean.GeoInfo
import cn.daldavel.portrait.enums.BuildFilterEnum
import cn.daldavel.portrait.enums.GeoInfoEnum
import cn.daldavel.portrait.fragment.BuildScanListFragment
import com.amap.api.maps.model.LatLng
import io.reactivex.disposables.Disposable

class BuildScanListActivity : AppCompatActivity(), View.OnClickListener {


    /**
     * Request code passed to startActivityForResult in onClick; onActivityResult ignores any
     * result that does not carry it.
     */
    private val filterRequestCode = 4400

    /**
     * Single fragment instance: initViews attaches it and onActivityResult pushes filtered data
     * into it, so both must refer to this object.
     */
    private val scanListFragment = BuildScanListFragment()

    /**
     * Current filter choices, one FilterBean per page; seeded with defaultFilters at creation and
     * replaced wholesale by each filter result. Both matching passes read it.
     */
    private val selectedFilters = ArrayList<FilterBean>()

    /**
     * Page order here sets each default FilterBean's position index.
     */
    private val filterPages = ArrayList<FilterPageBean>()

    private val disposables = ArrayList<Disposable>()

    /**
     * Unfiltered GeoInfo list from the intent; filtering never modifies it, so every filter result
     * is computed from the full data and compared against it.
     */
    private val geoInfos = ArrayList<GeoInfo>()

    private var latLon = LatLng(0.0, 0.0)

    private var marketCity = ""

    private var marketProvince = ""

    /**
     * Results for other request codes and non-OK results are dropped. With extras present the
     * selection is replaced even when no refresh is requested, so a later refresh uses it. A null
     * "BUNDLE_KEY_FILTER" list leaves the selection empty, which makes every matcher accept
     * everything.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || requestCode != filterRequestCode) return
        // Returning here keeps the previous selection untouched.
        if (data == null || data.extras == null) return
        val filters = data.extras?.getParcelableArrayList<FilterBean>("BUNDLE_KEY_FILTER")
        val refresh = data.extras!!.getBoolean("BUNDLE_NEED_REFRESH", false)
        selectedFilters.clear()
        if (filters != null) {
            selectedFilters.addAll(filters)
        }
        // Without the refresh flag the fragment keeps showing its current data.
        if (refresh) {
            // 按照筛选条件过滤 geoHashInfoList
            // 按照 geoHashInfo 筛选条件 过滤
            val newGeoHashList = filterGeoInfos()
            val hasChanged = hasGeoInfoChanged(newGeoHashList)
            scanListFragment.setPoiData(newGeoHashList, hasChanged)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> AppManager.getInstance().finishCurrentActivity()

            R.id.btn_filter -> {
                // The same selectedFilters list is passed as the current choice and defaultFilters
                // as the reset target; the answer comes back in onActivityResult.
                startActivityForResult(FilterNewActivity.newIntent(this, filterPages, this.selectedFilters, defaultFilters), filterRequestCode)
                overridePendingTransition(R.anim.window_alpha_in, R.anim.window_alpha_out)
            }
        }
    }

    /**
     * readIntentExtras fills geoInfos before anything filters it, and initFilterPages runs last so
     * selectedFilters starts equal to the defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        UiUtils.initEmptyWindow(window)
        super.onCreate(savedInstanceState)
        StatusBarHelper.setLightStatusBar(true, this)
        AppManager.getInstance().push(this)
        setContentView(R.layout.activity_build_scan_list)

        readIntentExtras()
        initViews()
        initFilterPages()
    }

    override fun onDestroy() {
        super.onDestroy()
        RxUtils.disposeAll(disposables)
    }

    /**
     * Back is consumed and routed through AppManager, so the activity closes the same way as with
     * the back button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Filled once by setDefaultFilters with the first ("不限") value of every page; also sent to the
     * filter screen.
     */
    val defaultFilters = ArrayList<FilterBean>()
    /**
     * Every page uses two columns; the type page offers 3 values, the others 4. Resulting index
     * order: 0 type, 1 SC_01, 2 SC_02, 3 SC_03, 4 SC_05, 5 SC_06, and so on up to 11 SC_12.
     */
    private fun initFilterPages() {
        // 初始化类型
        val typeFilter = FilterPageBean()
        typeFilter.column = 2
        typeFilter.key = "人口类型"
        typeFilter.values = buildPopulationTypeFilters()

        val filter_sc_01 = FilterPageBean()
        filter_sc_01.column = 2
        filter_sc_01.key = GeoInfoEnum.SC_01.filter
        filter_sc_01.values = buildLevelFilters()

        val filter_sc_02 = FilterPageBean()
        filter_sc_02.column = 2
        filter_sc_02.key = GeoInfoEnum.SC_02.filter
        filter_sc_02.values = buildLevelFilters()

        val filter_sc_03 = FilterPageBean()
        filter_sc_03.column = 2
        filter_sc_03.key = GeoInfoEnum.SC_03.filter
        filter_sc_03.values = buildLevelFilters()

        val filter_sc_05 = FilterPageBean()
        filter_sc_05.column = 2
        filter_sc_05.key = GeoInfoEnum.SC_05.filter
        filter_sc_05.values = buildGenderFilters()

        val filter_sc_06 = FilterPageBean()
        filter_sc_06.column = 2
        filter_sc_06.key = GeoInfoEnum.SC_06.filter
        filter_sc_06.values = buildAgeFilters()

        val filter_sc_07 = FilterPageBean()
        filter_sc_07.column = 2
        filter_sc_07.key = GeoInfoEnum.SC_07.filter
        filter_sc_07.values = buildLevelFilters()

        val filter_sc_08 = FilterPageBean()
        filter_sc_08.column = 2
        filter_sc_08.key = GeoInfoEnum.SC_08.filter
        filter_sc_08.values = buildMarriageFilters()

        val filter_sc_09 = FilterPageBean()
        filter_sc_09.column = 2
        filter_sc_09.key = GeoInfoEnum.SC_09.filter
        filter_sc_09.values = buildLevelFilters()

        val filter_sc_10 = FilterPageBean()
        filter_sc_10.column = 2
        filter_sc_10.key = GeoInfoEnum.SC_10.filter
        filter_sc_10.values = buildLevelFilters()

        val filter_sc_11 = FilterPageBean()
        filter_sc_11.column = 2
        filter_sc_11.key = GeoInfoEnum.SC_11.filter
        filter_sc_11.values = buildLevelFilters()

        val filter_sc_12 = FilterPageBean()
        filter_sc_12.column = 2
        filter_sc_12.key = GeoInfoEnum.SC_12.filter
        filter_sc_12.values = buildLevelFilters()

        filterPages.add(typeFilter)
        filterPages.add(filter_sc_01)
        filterPages.add(filter_sc_02)
        filterPages.add(filter_sc_03)
        filterPages.add(filter_sc_05)
        filterPages.add(filter_sc_06)
        filterPages.add(filter_sc_07)
        filterPages.add(filter_sc_08)
        filterPages.add(filter_sc_09)
        filterPages.add(filter_sc_10)
        filterPages.add(filter_sc_11)
        filterPages.add(filter_sc_12)

        // Defaults must be built after all pages are added, since they are derived from
        // filterPages.
        setDefaultFilters()
        selectedFilters.clear()
        selectedFilters.addAll(defaultFilters)
    }

    /**
     * 设置默认的筛选条件
     */
    private fun setDefaultFilters() {
        // Each page needs at least one value, since values[0] is read. parent carries the page key
        // so matchesFilter can route the choice to the matching sc field; for example page 1
        // yields parent SC_01.filter with key NONE.
        filterPages.forEachIndexed { index, filterPageBean ->
            val filter = FilterBean()
            filter.position = index
            filter.parent = filterPageBean.key
            filter.key = filterPageBean.values[0].key
            filter.text = filterPageBean.values[0].text
            defaultFilters.add(filter)
        }
    }

    /**
     * 年龄筛选 - 老中青
     */
    private fun buildAgeFilters(): ArrayList<FilterBean> {
        return arrayListOf(
                FilterBean().apply { this.key = BuildFilterEnum.NONE.name; this.text = "不限" },
                FilterBean().apply { this.key = BuildFilterEnum.HIGH.name; this.text = "老" },
                FilterBean().apply { this.key = BuildFilterEnum.MIDDLE.name; this.text = "中" },
                FilterBean().apply { this.key = BuildFilterEnum.LOW.name; this.text = "青" }
        )
    }

    /**
     * 性别筛选
     */
    private fun buildGenderFilters(): ArrayList<FilterBean> {
        return arrayListOf(
                FilterBean().apply { this.key = BuildFilterEnum.NONE.name; this.text = "不限" },
                FilterBean().apply { this.key = BuildFilterEnum.HIGH.name; this.text = "男性占比高" },
                FilterBean().apply { this.key = BuildFilterEnum.MIDDLE.name; this.text = "男女均衡" },
                FilterBean().apply { this.key = BuildFilterEnum.LOW.name; this.text = "女性占比高" }
        )
    }

    /**
     * 婚姻筛选
     */
    private fun buildMarriageFilters(): ArrayList<FilterBean> {
        return arrayListOf(
                FilterBean().apply { this.key = BuildFilterEnum.NONE.name; this.text = "不限" },
                FilterBean().apply { this.key = BuildFilterEnum.HIGH.name; this.text = "未婚占比高" },
                FilterBean().apply { this.key = BuildFilterEnum.MIDDLE.name; this.text = "婚姻比例适中" },
                FilterBean().apply { this.key = BuildFilterEnum.LOW.name; this.text = "已婚占比高" }
        )
    }

    /**
     * 筛选 高中低
     */
    private fun buildLevelFilters(): ArrayList<FilterBean> {
        return arrayListOf(
                FilterBean().apply { this.key = BuildFilterEnum.NONE.name; this.text = "不限" },
                FilterBean().apply { this.key = BuildFilterEnum.HIGH.name; this.text = "高" },
                FilterBean().apply { this.key = BuildFilterEnum.MIDDLE.name; this.text = "中" },
                FilterBean().apply { this.key = BuildFilterEnum.LOW.name; this.text = "低" }
        )
    }

    /**
     * 构造 流动人口和常住人口筛选条件
     */
    private fun buildPopulationTypeFilters(): ArrayList<FilterBean> {
        return arrayListOf(
                FilterBean().apply { this.key = BuildFilterEnum.NONE.name; this.text = "不限" },
                FilterBean().apply { this.key = BuildFilterEnum.FLOW.name; this.text = "流动人口" },
                FilterBean().apply { this.key = BuildFilterEnum.PER.name; this.text = "常住人口" }
        )
    }

    /**
     * 判断是否等于选择项
     */
    private fun matchesPopulationType(populationType: String): Boolean {
        for (selectFilter in selectedFilters) {
            val match = when (selectFilter.key) {
                BuildFilterEnum.NONE.name -> null
                BuildFilterEnum.FLOW.name -> "0" == populationType
                BuildFilterEnum.PER.name -> "1" == populationType
                else -> null
            }
            if (match != null) return match
        }
        return true
    }

    /**
     * 判断是否大于选择项
     */
    private fun matchesRatio(key: String, ratio: Double): Boolean {
        // Bands are open below and closed above, so 0.6 counts as 中, not 高, and 0.4 counts as 低. A
        // ratio of 0, which is also what a null field becomes, matches no band; any other key,
        // including NONE, accepts.
        return when {
        // 高 大于60%
            key == BuildFilterEnum.HIGH.name -> ratio > 0.6
        // 中 大于40% 并且 小于等于60%
            key == BuildFilterEnum.MIDDLE.name -> ratio > 0.4 && ratio <= 0.6
        // 低 大于0 并且 小于等于40%
            key == BuildFilterEnum.LOW.name -> ratio > 0 && ratio <= 0.4
            else -> true
        }
    }

    /**
     * 判断是否每个筛选项都满足
     */
    private fun matchesAllFilters(geoHashInfo: GeoHashInfo): Boolean {
        // Stops at the first rejecting filter; an empty selection accepts every geohash.
        for (filter in this.selectedFilters) {
            val matched = matchesFilter(filter, geoHashInfo)
            if (!matched) return false
        }
        return true
    }

    private fun matchesFilter(filter: FilterBean, geoHashInfo: GeoHashInfo): Boolean {
        // Routes on the page key stored in parent. A null sc value is treated as 0.0, so it fails
        // 高, 中 and 低. Filters from the population type page fall to else and pass here, because
        // matchesPopulationType handles them.
        return when (filter.parent) {
            GeoInfoEnum.SC_01.filter -> matchesRatio(filter.key, geoHashInfo.sc01?.toDouble() ?: 0.0)
            GeoInfoEnum.SC_02.filter -> matchesRatio(filter.key, geoHashInfo.sc02?.toDouble() ?: 0.0)
            GeoInfoEnum.SC_03.filter -> matchesRatio(filter.key, geoHashInfo.sc03?.toDouble() ?: 0.0)
            GeoInfoEnum.SC_04.filter -> matchesRatio(filter.key, geoHashInfo.sc04?.toDouble() ?: 0.0)
            GeoInfoEnum.SC_05.filter -> matchesRatio(filter.key, geoHashInfo.sc05?.toDouble() ?: 0.0)
            GeoInfoEnum.SC_06.filter -> matchesRatio(filter.key, geoHashInfo.sc06?.toDouble() ?: 0.0)
            GeoInfoEnum.SC_07.filter -> matchesRatio(filter.key, geoHashInfo.sc07?.toDouble() ?: 0.0)
            GeoInfoEnum.SC_08.filter -> matchesRatio(filter.key, geoHashInfo.sc08?.toDouble() ?: 0.0)
            GeoInfoEnum.SC_09.filter -> matchesRatio(filter.key, geoHashInfo.sc09?.toDouble() ?: 0.0)
            GeoInfoEnum.SC_10.filter -> matchesRatio(filter.key, geoHashInfo.sc10?.toDouble() ?: 0.0)
            GeoInfoEnum.SC_11.filter -> matchesRatio(filter.key, geoHashInfo.sc11?.toDouble() ?: 0.0)
            GeoInfoEnum.SC_12.filter -> matchesRatio(filter.key, geoHashInfo.sc12?.toDouble() ?: 0.0)
            else -> true
        }
    }


    private fun readIntentExtras() {
        // Each value keeps its previous field value when the extra is absent.
        latLon = intent?.extras?.getParcelable<LatLng>("latLon") ?: latLon
        marketCity = intent?.extras?.getString("marketCity") ?: marketCity
        marketProvince = intent?.extras?.getString("marketProvince") ?: marketProvince
        val geoInfoList = intent?.extras?.getParcelableArrayList<GeoInfo>("geoInfoList")
        // Cleared before adding so a repeated call does not duplicate entries; a missing list
        // leaves geoInfos empty.
        geoInfos.clear()
        geoInfoList?.apply { geoInfos.addAll(this) }
    }

    /**
     * 初始化控件
     */
    private fun initViews() {
        findViewById<TextView>(R.id.txt_title).text = "楼宇扫描"
        findViewById<TextView>(R.id.btn_back).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_filter).setOnClickListener(this)
        // The fragment receives the whole extras bundle, including geoInfoList, so it starts with
        // the unfiltered data.
        if (intent != null) {
            scanListFragment.arguments = intent.extras
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.sub_view_content, scanListFragment)
            transaction.commit()
        }
    }

    /**
     * check whether newValues differs from geoInfos
     */
    private fun hasGeoInfoChanged(newValues: ArrayList<GeoInfo>): Boolean {
        // Filtering only removes items and keeps their order, so equal list sizes plus equal types
        // and geohash counts at each index mean nothing was removed. For example, 3 infos with the
        // type filter FLOW keeping 1 give sizes 1 vs 3, so the result is true. Two null
        // geohashLists compare equal.
        if (newValues.size != geoInfos.size) return true
        for (i in 0 until geoInfos.size) {
            val new = newValues[i]
            val old = geoInfos[i]
            if (new.type != old.type) return true
            if (new.geohashList?.size != old.geohashList?.size) return true
        }
        return false
    }

    private fun filterGeoInfos(): ArrayList<GeoInfo> {
        // With no data the result is a new empty list, and hasGeoInfoChanged then reports no
        // change.
        if (geoInfos.isEmpty()) return ArrayList()

        // filter population type
        val typeFilterGeoInfos = ArrayList<GeoInfo>().apply {
            geoInfos.forEach { it ->
                val type = it.type ?: ""
                if (matchesPopulationType(type)) {
                    this.add(it)
                }
            }
        }

        // filter geohash level
        return ArrayList<GeoInfo>().apply {
            typeFilterGeoInfos.forEach {
                // A new GeoInfo is built for each survivor so geoInfos keeps its full geohash
                // lists; rankInfo is shared by reference and a null geohashList stays null.
                val newInfo = GeoInfo()
                newInfo.geohashList = it.geohashList?.filterTo(ArrayList<GeoHashInfo>()) { matchesAllFilters(it) }
                newInfo.rankInfo = it.rankInfo
                newInfo.type = it.type
                this.add(newInfo)
            }
        }
    }

}
