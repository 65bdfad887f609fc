/*
 * Loads the marketing area list from the service API, plus a hot-city list read from a
 * string-array resource, and lets the user pick a region by tapping a hot-city chip or by choosing
 * a province and a city on two wheel pickers. createObservable builds a TempAreaResponse on the io
 * scheduler, and onDataLoaded fills the chip box, stores provinces and cities, and wires the
 * province wheel to rebuild the city wheel. The provinces and cities fields must stay
 * index-aligned with the wheel contents, because confirmSelection reads them by the wheels'
 * selected positions. Both ways of choosing end in openConfirmActivity.
 */
package cn.daldavel.marketing.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.daldavel.core.base.BasePageFragment
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.core.view.widget.WheelView
import cn.daldavel.marketing.MarketingAreaConfirmActivity
import cn.daldavel.marketing.R
import cn.daldavel.marketing.bean.Response.AreasResponse
import cn.daldavel.marketing.bean.Response.RegionProvCityResponse
import cn.daldavel.marketing.bean.TempAreaResponse
import cn.daldavel.marketing.network.ApiHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_marketing_area_setting.*

class MarketingAreaSettingFragment : BasePageFragment<TempAreaResponse>() {

    // Positions in these lists match the rows of the province and city wheels; they are replaced
    // in onDataLoaded and updateCityPicker.
    var provinces: List<RegionProvCityResponse> = ArrayList()
    var cities: List<RegionProvCityResponse> = ArrayList()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_marketing_area_setting
    }

    override fun initViews() {
    }

    override fun onContentViewCreated(view: View) {

    }



    override fun shouldAutoRefresh(): Boolean {
        return true
    }

    override fun createObservable(): Observable<TempAreaResponse> {

        return ApiHelper.getMarketingServiceApi().areas
                .subscribeOn(Schedulers.io())
                .map {
                    // loadHotCities runs inside map, so the resource parsing happens on the io
                    // thread together with the network result.
                    TempAreaResponse().apply {
                        areas = it.data.content
                        hotCity = loadHotCities()
                    }
                }
    }

    private fun createAreasResponse(id: String, name: String, pid: String) = AreasResponse().apply {
        this.id = id
        this.name = name
        this.pid = pid
    }

    // Prefixes an entry with the initial of its pinyin only when that initial changes
    private fun buildWheelItems(data: List<RegionProvCityResponse>): ArrayList<String> {
        val countLen = data.size
        val firstArray = ArrayList<String>(countLen)
        var firstChar = ""
        var i = 0
        while (i < countLen) {
            val region = data[i]
            // Each region needs a non-null, non-empty pinyin. Only consecutive entries share a
            // letter, so Anhui, Aomen, Beijing shows a letter on Anhui and Beijing, while an
            // unsorted list repeats letters.
            val ch = region.pinyin!!.toUpperCase()[0].toString()
            val showChar = if (ch != firstChar) {
                firstChar = ch
                ch
            } else ""
            // One of two format strings is chosen: the first takes the letter and the name, the
            // second takes only the name.
            val displayName: String = if (showChar != "") {
                String.format(getString(R.string.info_setting_01), showChar, region.name)
            } else {
                String.format(getString(R.string.info_setting_02), region.name)
            }
            firstArray.add(displayName)
            i++
        }
        return firstArray
    }

    // Each entry: city name, city code, area name, area code, area short name
    private fun loadHotCities(): List<RegionProvCityResponse> {
        val cities = resources.getStringArray(R.array.hotCity)
        val hotCityCountLen = cities.size
        val hotCityList = ArrayList<RegionProvCityResponse>(hotCityCountLen)
        var i = 0
        while (i < hotCityCountLen) {
            val item = cities[i]
            // Each string needs at least five comma-separated fields, because indices 0 to 4 are
            // read.
            val cityInfo = item.split(",")
            val city = RegionProvCityResponse().apply {
                this.name = cityInfo[0]
                this.code = cityInfo[1]
            }
            // Each hot city gets exactly one child area, which onDataLoaded reads as child[0].
            val areaCount = 1
            val areaList = ArrayList<RegionProvCityResponse>(areaCount)
            for (j in 0 until areaCount) {
                areaList.add(RegionProvCityResponse().apply {
                    this.name = cityInfo[2]
                    this.code = cityInfo[3]
                    this.shortName = cityInfo[4]
                })
            }
            city.child = areaList
            hotCityList.add(city)
            i++
        }
        return hotCityList
    }


    private fun calcHotCityWidth(columns: Int): Int {
        val displayMetrics = resources.displayMetrics
        val widthPixels = displayMetrics.widthPixels
        val m5: Int = 2 * UiUtils.dpToPx(resources, 5f)
        val m10: Int = 1 * UiUtils.dpToPx(resources, 10f)
        val p10: Int = columns * UiUtils.dpToPx(resources, 10f)
        // Screen width minus two 5dp margins, one 10dp margin and 10dp per column, divided by the
        // column count. If dpToPx gives 5px for 5dp and 10px for 10dp, a 1080px screen with 3
        // columns gives (1080-10-30-10)/3 = 343 using integer division.
        return (widthPixels - m5 - p10 - m10) / columns
    }


    fun confirmSelection() {
        val provinceIndex: Int = this.picker_province.getSelected()
        // An index of -1 means no selection, and the method does nothing unless both wheels have
        // one.
        if (provinceIndex != -1) {
            val cityIndex: Int = this.picker_city.getSelected()
            if (cityIndex != -1) {
                // The !! calls throw if the chosen province or city lacks a code, name or
                // parentCode.
                val province = this.provinces[provinceIndex]
                val city = this.cities[cityIndex]
                openConfirmActivity(
                        createAreasResponse(province.code!!, province.name!!, province.parentCode!!),
                        createAreasResponse(city.code!!, city.name!!, city.parentCode!!),
                        true
                )
            }
        }
    }

    private fun updateCityPicker(provinces: List<RegionProvCityResponse>, provinceIndex: Int) {
        val newCities = provinces[provinceIndex].child
        // A province with null children gives an empty list, which clears the city wheel.
        this.cities = newCities ?: ArrayList()

        // 更新城市选择器数据
        this.picker_city.updateData(buildWheelItems(this.cities))
    }


    override fun onDataLoaded(data: TempAreaResponse) {
        // With no hot cities, the chip box is cleared and the method returns before the wheels are
        // filled.
        if (data.hotCity!!.isEmpty()) {
            this.flex_box.removeAllViews()
            return
        } else {
            for (city in data.hotCity!!) {
                val txtCity = LayoutInflater.from(context)
                        .inflate(
                                R.layout.item_hot_city,
                                this.flex_box,
                                false
                        ) as TextView

                val width = calcHotCityWidth(3)
                txtCity.width = width

                // This reads the single area that loadHotCities attached to each city.
                val area = city.child!![0]
                val cityName = area.shortName ?: ""

                txtCity.setOnClickListener {
                    openConfirmActivity(
                            createAreasResponse(city.code ?: "", city.name
                                    ?: "", city.parentCode ?: ""),
                            createAreasResponse(area.code ?: "", area.name
                                    ?: "", area.parentCode ?: "")
                    )
                }

                // A chip whose short name is blank is never added, even though its click listener
                // is already set.
                if (!StringUtils.isBlank(cityName)) {
                    txtCity.text = cityName
                    this.flex_box.addView(txtCity)
                }
            }
        }

        this.provinces = data.areas ?: this.provinces
        // The initial city list comes from the province at index 3, which matches setDefault(3) on
        // the province wheel below; this needs at least four areas.
        this.cities = data.areas!![3].child ?: this.cities

        this.picker_province.setGravity(WheelView.WheelViewGravity.RIGHT)
        this.picker_province.updateData(buildWheelItems(this.provinces))
        this.picker_province.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun onItemSelected(index: Int, item: String) {
                // Both selecting and scrolling refresh the city wheel, so the cities field keeps
                // following the province under the cursor.
                updateCityPicker(provinces, index)
            }

            override fun onItemScrolled(index: Int, item: String) {
                updateCityPicker(provinces, index)
            }
        })
        this.picker_province.setDefault(3)

        this.picker_city.setGravity(WheelView.WheelViewGravity.RIGHT)
        this.picker_city.updateData(buildWheelItems(this.cities))
        this.picker_city.setDefault(3)
    }

    // 当用户选择完省份和市之后后，将选择的结果传递到下一页进行位置的确认
    private fun openConfirmActivity(prov: AreasResponse, city: AreasResponse, changeTitle: Boolean = true) {
        context!!.startActivity(Intent(context, MarketingAreaConfirmActivity::class.java).also { intent ->
            val bundle = arguments ?: Bundle()
            MarketingAreaConfirmActivity.buildArguments(bundle, prov, city, changeTitle)
            intent.putExtras(bundle)
        })
    }
}
