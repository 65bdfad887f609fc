/*
 * Shows a map with one heatmap per population category and a draggable panel of category buttons
 * above it. onCreate reads the "latLon" and "geoInfo" arguments, and populateEntries turns them
 * into heatmapEntries: category, rank text and weighted points. initData inflates one button per
 * entry and wires up dragging of the panel. onActivityCreated sets up the map, centres it, and
 * shows the first entry's heatmap through selectFirstType. Button position i, entry i and
 * showHeatmap(i) share the same index, and aMap must be set before any heatmap is drawn.
 */
package cn.daldavel.portrait.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.constraint.ConstraintSet
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.daldavel.core.base.BaseFragment
import cn.daldavel.core.utils.LogUtil
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.portrait.R
import cn.daldavel.portrait.bean.GeoHashInfo
import cn.daldavel.portrait.bean.GeoInfo
import cn.daldavel.portrait.bean.RankInfo
import cn.daldavel.portrait.enums.GeoInfoEnum
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.HeatmapTileProvider
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.TileOverlayOptions
import com.amap.api.maps.model.WeightedLatLng
import kotlinx.android.synthetic.main.fragment_population_portrait.*

class PopulationPortraitFragment : BaseFragment() {

    // Assigned in initMap; showHeatmap and moveCameraTo dereference it with !!, so they throw if
    // called before initMap.
    private var aMap: AMap? = null
    // The index in this list equals the index of the matching button in flow_people_container,
    // which the click listener and selectFirstType rely on.
    private val heatmapEntries: MutableList<Triple<GeoInfoEnum, String, List<WeightedLatLng>>> =
        mutableListOf()
    // Set only when the "latLon" argument is present; initMap asserts it non-null.
    private var latLon: LatLng? = null

    override fun initData() {
        // Starts the panel 90dp (60dp + 30dp) above the bottom of the content area, leaving part
        // of it visible.
        setTypeContainerTop(getContentHeight() - UiUtils.dpToPx(resources, 60f) - UiUtils.dpToPx(resources, 30f))
        flow_people_container.removeAllViews()
        heatmapEntries.forEachIndexed { i, item ->
            val itemView = layoutInflater.inflate(R.layout.item_portrait_rank_info, flow_people_container, false)
            // Four buttons per row, each sized so that four widths plus three 10dp gaps fill the
            // padded screen width.
            val lp = ViewGroup.MarginLayoutParams(calcItemWidth(4), ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.topMargin = UiUtils.dpToPx(resources, 10f)
            // The last button of each row (i = 3, 7, 11…) has no right margin, so the row adds up
            // to exactly the width calcItemWidth assumed.
            lp.rightMargin = if (i % 4 == 3) 0 else UiUtils.dpToPx(resources, 10f)
            itemView.layoutParams = lp
            (itemView as TextView).text = item.first.title
            itemView.setOnClickListener {
                // Tapping the already selected button does nothing, so the heatmap is not rebuilt.
                if (!it.isSelected) {
                    clearSelection()
                    it.isSelected = true
                    showHeatmap(i)
                }
            }
            flow_people_container.addView(itemView)
        }

        ll_people_type_container.setOnTouchListener(object : View.OnTouchListener {
            // Holds raw screen Y rather than view-relative Y, because the view itself moves during
            // the drag.
            private var lastTouchY: Int = 0

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastTouchY = event.rawY.toInt()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val currentTouchY = event.rawY.toInt()
                        //计算差值
                        val offsetY = currentTouchY - lastTouchY
                        //移动选中view
                        var top = ll_people_type_container.top + offsetY

                        //判断top是否在合理范围
                        if (top >= getContentHeight() - ll_people_type_container.height
                            && top < getContentHeight() - txt_people_title.height - UiUtils.dpToPx(
                                resources,
                                12f
                            )
                        ) {
                            // Accepts a top between fully exposed (content height minus panel
                            // height) and only the title plus 12dp showing. For example, with
                            // content 1800, panel 600, title 60 and 12dp = 36, top may be 1200 up
                            // to 1703.
                            setTypeContainerTop(top)
                        }

                        // Updated even when the move was rejected, so the next delta is measured
                        // from the finger's current position.
                        lastTouchY = currentTouchY
                    }

                    MotionEvent.ACTION_UP -> {
                        LogUtil.logDebug("打印操作：", "抬起了")
                    }

                }

                // Consuming every event keeps the whole drag gesture on this panel.
                return true
            }
        })
    }

    // Replaces whatever is on the map with the heatmap of entry index and rewrites the title to
    // match it.
    private fun showHeatmap(index: Int) {
        updateTitle(heatmapEntries[index].first, heatmapEntries[index].second)
        // Clearing first means that only one heatmap overlay is ever shown.
        aMap!!.clear()
        val builder = HeatmapTileProvider.Builder()
        builder.weightedData(heatmapEntries[index].third)
        val heatmapProvider = builder.build()
        val tileOverlayOptions = TileOverlayOptions()
        tileOverlayOptions.tileProvider(heatmapProvider)
        aMap!!.addTileOverlay(tileOverlayOptions)
    }

    override fun initViews(view: View) {
    }

    // Without a "geoInfo" argument the list stays empty, so no buttons are built and no heatmap is
    // shown.
    private fun readGeoInfo(bundle: Bundle) {
        bundle.getParcelable<GeoInfo>("geoInfo")?.let {
            populateEntries(it)
        }
    }

    private fun populateEntries(geoInfo: GeoInfo) {
        // Cleared first, so a second call replaces the entries instead of appending to them.
        heatmapEntries.clear()

        // SC_04 gets no entry, so list indices do not line up with enum ordinals after it. A null
        // geohashList yields entries with no points.
        GeoInfoEnum.values().filter { it.name != GeoInfoEnum.SC_04.name }.forEach {
            heatmapEntries.add(
                Triple(
                    it,
                    getValueText(it, geoInfo.rankInfo),
                    collectWeightedPoints(it, geoInfo.geohashList ?: arrayListOf())
                )
            )
        }
    }

    // The first pass keeps the geohashes whose value for the category is non-null. The second pass
    // turns each into a point weighted by that value. For example, sc01 values 5, null and 2 give
    // two points, weighted 5.0 and 2.0.
    private fun collectWeightedPoints(
        geoInfoEnum: GeoInfoEnum,
        geoHashInfoList: ArrayList<GeoHashInfo>
    ): List<WeightedLatLng> {
        val newList = arrayListOf<GeoHashInfo>()

        geoHashInfoList.forEach {
            var add = false
            when (geoInfoEnum) {
                GeoInfoEnum.SC_01 -> {
                    if (it.sc01 != null) {
                        add = true
                    }
                }

                GeoInfoEnum.SC_02 -> {
                    if (it.sc02 != null) {
                        add = true
                    }
                }

                GeoInfoEnum.SC_03 -> {
                    if (it.sc03 != null) {
                        add = true
                    }
                }

                GeoInfoEnum.SC_04 -> {
                    if (it.sc04 != null) {
                        add = true
                    }
                }

                GeoInfoEnum.SC_05 -> {
                    if (it.sc05 != null) {
                        add = true
                    }
                }

                GeoInfoEnum.SC_06 -> {
                    if (it.sc06 != null) {
                        add = true
                    }
                }

                GeoInfoEnum.SC_07 -> {
                    if (it.sc07 != null) {
                        add = true
                    }
                }

                GeoInfoEnum.SC_08 -> {
                    if (it.sc08 != null) {
                        add = true
                    }
                }

                GeoInfoEnum.SC_09 -> {
                    if (it.sc09 != null) {
                        add = true
                    }
                }

                GeoInfoEnum.SC_10 -> {
                    if (it.sc10 != null) {
                        add = true
                    }
                }

                GeoInfoEnum.SC_11 -> {
                    if (it.sc11 != null) {
                        add = true
                    }
                }

                GeoInfoEnum.SC_12 -> {
                    if (it.sc12 != null) {
                        add = true
                    }
                }
            }
            if (add) {
                newList.add(it)
            }
        }
        // Every kept geohash must carry a point with both latitude and longitude; the !!
        // assertions throw otherwise.
        val resultList = arrayListOf<WeightedLatLng>()

        (0 until newList.size).forEach { index ->
            val latlng = LatLng(
                newList[index].point!!.latitude!!.toDouble(),
                newList[index].point!!.longitude!!.toDouble()
            )

            // The weight comes from the same field that the filter above checked, so the !! here
            // cannot meet a null.
            resultList.add(WeightedLatLng(latlng, when (geoInfoEnum) {
                GeoInfoEnum.SC_01 -> newList[index].sc01!!.toDouble()
                GeoInfoEnum.SC_02 -> newList[index].sc02!!.toDouble()
                GeoInfoEnum.SC_03 -> newList[index].sc03!!.toDouble()
                GeoInfoEnum.SC_04 -> newList[index].sc04!!.toDouble()
                GeoInfoEnum.SC_05 -> newList[index].sc05!!.toDouble()
                GeoInfoEnum.SC_06 -> newList[index].sc06!!.toDouble()
                GeoInfoEnum.SC_07 -> newList[index].sc07!!.toDouble()
                GeoInfoEnum.SC_08 -> newList[index].sc08!!.toDouble()
                GeoInfoEnum.SC_09 -> newList[index].sc09!!.toDouble()
                GeoInfoEnum.SC_10 -> newList[index].sc10!!.toDouble()
                GeoInfoEnum.SC_11 -> newList[index].sc11!!.toDouble()
                GeoInfoEnum.SC_12 -> newList[index].sc12!!.toDouble()
            }))
        }

        return resultList
    }

    private fun calcItemWidth(itemPerRow: Int): Int {
        // Screen width minus 27dp padding on each side and (itemPerRow - 1) 10dp gaps, split evenly
        // and truncated. At 1080px and density 3 with itemPerRow = 4: (1080 - 162 - 90) / 4 = 207.
        return (resources.displayMetrics.widthPixels - UiUtils.dpToPx(resources, 27f) * 2 - UiUtils.dpToPx(
            resources,
            10f
        ) * (itemPerRow - 1)) / itemPerRow
    }

    // SC_05 uses a fixed label in place of type.title. In both cases the value is wrapped in a
    // blue font tag and rendered as HTML.
    private fun updateTitle(type: GeoInfoEnum, value: String) {
        txt_people_title.text = Html.fromHtml(
            when (type) {
                GeoInfoEnum.SC_05 -> {
                    "男性占比超过全市<font color=#3d7eff> $value </>区域"
                }

                else -> {
                    "${type.title}超过全市<font color=#3d7eff> $value </>区域"
                }
            }
        )
    }

    // Deselects every button, so that after a click exactly one stays selected.
    private fun clearSelection() {
        (0 until flow_people_container.childCount).forEach {
            flow_people_container.getChildAt(it).isSelected = false
        }
    }

    // Does nothing if no buttons exist yet. Otherwise it selects button 0 and draws entry 0,
    // matching what a click on it would do.
    private fun selectFirstType() {
        flow_people_container.getChildAt(0)?.let {
            it.isSelected = true
            showHeatmap(0)
        }
    }

    // Screen height minus 65dp; all panel positions are measured against this value.
    private fun getContentHeight(): Int {
        return resources.displayMetrics.heightPixels - UiUtils.dpToPx(resources, 65f)
    }

    // Returns an empty string when rankInfo is null; updateTitle then shows nothing inside the
    // highlight.
    private fun getValueText(type: GeoInfoEnum, rankInfo: RankInfo?): String {
        if (rankInfo == null) {
            return ""
        }
        val data = when (type) {
            GeoInfoEnum.SC_01 -> {
                rankInfo.sc01
            }

            GeoInfoEnum.SC_02 -> {
                rankInfo.sc02
            }

            GeoInfoEnum.SC_03 -> {
                rankInfo.sc03
            }

            GeoInfoEnum.SC_04 -> {
                rankInfo.sc04
            }

            GeoInfoEnum.SC_05 -> {
                rankInfo.sc05
            }

            GeoInfoEnum.SC_06 -> {
                rankInfo.sc06
            }

            GeoInfoEnum.SC_07 -> {
                rankInfo.sc07
            }

            GeoInfoEnum.SC_08 -> {
                rankInfo.sc08
            }

            GeoInfoEnum.SC_09 -> {
                rankInfo.sc09
            }

            GeoInfoEnum.SC_10 -> {
                rankInfo.sc10
            }

            GeoInfoEnum.SC_11 -> {
                rankInfo.sc11
            }

            GeoInfoEnum.SC_12 -> {
                rankInfo.sc12
            }
        }

        // Blank values go through trimOrPlaceholder. Otherwise a percent sign is appended, so "35"
        // becomes "35%".
        return if (StringUtils.isBlank(data)) {
            StringUtils.trimOrPlaceholder(data)
        } else {
            "$data%"
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_population_portrait
    }

    // The map view must receive onCreate before its map is read. It zooms to level 13.5, centres
    // on latLon, which throws if the argument was missing, and then shows the first category.
    private fun initMap(savedInstanceState: Bundle?) {
        map.onCreate(savedInstanceState)

        aMap = map.map

        aMap!!.uiSettings.isZoomControlsEnabled = false

        aMap!!.animateCamera(CameraUpdateFactory.zoomTo(13.5F))

        moveCameraTo(latLon!!)

        selectFirstType()
    }

    // Copies the root's current constraints, changes only the panel's top margin from the parent
    // top, and applies the result, so that other constraints stay intact.
    private fun setTypeContainerTop(top: Int) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(rootView)
        constraintSet.connect(R.id.ll_people_type_container, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, top)
        constraintSet.applyTo(rootView);
    }

    // Animates to the new centre without changing the zoom level.
    private fun moveCameraTo(latLng: LatLng) {
        val cameraUpdate = CameraUpdateFactory.newLatLng(latLng)
        aMap!!.animateCamera(cameraUpdate)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The map is set up here because the view holding it exists by this point.
        initMap(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The geoInfo argument is read only when latLon is also present.
        arguments?.let {
            it.getParcelable<LatLng>("latLon")?.let { ll ->
                latLon = ll
                readGeoInfo(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The map view needs the fragment's resume and pause forwarded to it.
        map.onResume()
    }

    override fun onPause() {
        super.onPause()
        map.onPause()
    }

    override fun onDestroyView() {
        // The map view is destroyed before the fragment's view is torn down.
        map.onDestroy()
        super.onDestroyView()
    }
}
