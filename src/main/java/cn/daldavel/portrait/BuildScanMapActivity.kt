/*
 * Shows a map on which the user picks a centre point, either by tapping the map, which
 * reverse-geocodes the tap, or by choosing a place through applySelectedPlace, and then offers
 * area scans around that point. onCreate wires the map, the geocoder, a hidden search fragment
 * seeded with the marketing city, and a debounced text stream that feeds keywords into that
 * fragment. Both ways of picking a point set the shared city and province fields, move the camera,
 * draw a marker and square, and replace the bottom panel with buttons that start server requests.
 * The requesting flag and one shared Loading dialog gate those requests, whose results open the
 * portrait page, the building list or a routed nearby-company page, or show a dialog. Every Rx
 * subscription is kept in disposables and cleared in onDestroy, and map lifecycle calls are
 * forwarded to the map view.
 */
package cn.daldavel.portrait

import com.alibaba.android.arouter.facade.annotation.Route

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.text.Html
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import cn.daldavel.core.IProvider.ICompanyRecommendProvider
import cn.daldavel.core.IProvider.IMarketingProvider
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.bean.BaseListResponse
import cn.daldavel.core.bean.BaseResponse
import cn.daldavel.core.bean.HomeApplicationItem
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.GPSUtil
import cn.daldavel.core.utils.InputManagerUtil
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StatusBarHelper
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.core.view.Loading
import cn.daldavel.module_basis.network.ex.ApiException
import cn.daldavel.portrait.bean.GeoInfo
import cn.daldavel.portrait.enums.PortraitEnum
import cn.daldavel.portrait.fragment.BuildSearchFragment
import cn.daldavel.portrait.network.ApiHelper

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.jakewharton.rxbinding2.widget.RxTextView
import com.tendcloud.tenddata.TCAgent

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.NoWhenBranchMatchedException

import kotlinx.android.synthetic.main.activity_build_scan.*

@Route(path = "/build/BuildScanMapActivity")
class BuildScanMapActivity : AppCompatActivity(), View.OnClickListener {

    // Set in initMap and then dereferenced with !!, so initMap must run before any camera move or
    // geocode result arrives.
    private var aMap: AMap? = null
    // Created in initGeocodeSearch; calls through the safe operator silently do nothing while it
    // is still null, so it must exist before initSearchFragment starts the first geocode.
    private var geocodeSearch: GeocodeSearch? = null
    // Collects every subscription made here so that onDestroy can dispose them all in one call.
    private val disposables = mutableListOf<Disposable>()
    private val searchFragment = BuildSearchFragment()
    // Cleared by applySelectedPlace just before it writes the chosen title into the input, so the
    // next debounced emission skips the suggestion update; that emission then sets it back to
    // true.
    private var suggestEnabled = true
    // Marketing city and province come from the marketing provider and are used in tips, the
    // out-of-range dialog and the building list extras.
    private var marketCity = ""
    private var marketProvince = ""
    // City and province of the current centre point; they stay empty until a reverse geocode or a
    // selected place fills them, and both server requests send them.
    private var city = ""
    private var province = ""
    private var loadingDialog: Loading? = null
    // True from the moment a request subscribes until its success or error handler runs; the panel
    // buttons skip new requests while it is set.
    private var requesting = false

    // The order matters: the map and geocoder must exist before initSearchFragment geocodes the
    // marketing city, and showMarketTip needs marketCity, which initSearchFragment sets.
    override fun onCreate(savedInstanceState: Bundle?) {
        UiUtils.initEmptyWindow(window)
        super.onCreate(savedInstanceState)
        StatusBarHelper.setLightStatusBar(true, this)
        AppManager.getInstance().push(this)
        setContentView(R.layout.activity_build_scan)
        initMap(savedInstanceState)
        initGeocodeSearch()
        initSearchFragment()
        bindViewListeners()
        showMarketTip()
    }

    /**
     * 设置营销城市并初始化搜索页
     */
    private fun initSearchFragment() {
        // Assumes the provider returns at least two values, with the province at index 0 and the
        // city at index 1.
        val provider = ARouter.getInstance().navigation(IMarketingProvider::class.java)
        val locationInfo = provider.getMarketingValues()
        marketProvince = locationInfo[0]
        marketCity = locationInfo[1]
        searchFragment.arguments = Bundle().apply { putString("marketCity", marketCity) }
        // The fragment is added hidden; toggleSearchFragment later takes fragments[0] as this
        // fragment, so it must stay the first fragment in the manager.
        supportFragmentManager.beginTransaction().add(R.id.sub_view_content, searchFragment).hide(searchFragment).commit()
        // Geocodes the marketing city so the camera opens centred on it; the result moves the
        // camera without a marker and without changing city or province.
        geocodeLocationName(marketCity)
    }

    /**
     * 添加输入联想搜索的action
     */
    private fun addSuggestAction() {
        // Emits the input text 500 ms after typing pauses, trimmed of spaces and control
        // characters; for example, " a " becomes "a", which has length 1 and does not trigger a
        // suggestion.
        val disposable = RxTextView.textChanges(edt_company_name)
                .debounce(500, TimeUnit.MILLISECONDS)
                .map { it.toString().trim { c -> c <= ' ' } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    //至少两个字符才触发联想
                    if (it.length >= 2 && suggestEnabled) {
                        searchFragment.updateKeyword(it)
                    }
                    //还原状态
                    suggestEnabled = true
                }
        disposables.add(disposable)
    }

    /**
     * 初始化地图
     */
    private fun initMap(savedInstanceState: Bundle?) {
        map.onCreate(savedInstanceState)
        aMap = map.map
        aMap!!.uiSettings.isZoomControlsEnabled = false
        // Sets the starting zoom level to 14.5; later camera moves only change the centre and keep
        // this zoom.
        aMap!!.animateCamera(CameraUpdateFactory.zoomTo(14.5f))//初始化缩放比例
        aMap!!.setOnMapClickListener(mapClickListener)
    }

    /**
     * 搜索响应
     */
    private val geocodeListener = object : GeocodeSearch.OnGeocodeSearchListener {

        override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
            //地理编码搜索成功
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                // Only the first geocoded address is used, and it only recentres the camera; no
                // marker is drawn and the bottom panel keeps the marketing tip.
                if (result?.geocodeAddressList != null && result.geocodeAddressList.size > 0) {
                    val address = result.geocodeAddressList[0]
                    with(address.latLonPoint) {
                        moveCameraTo(LatLng(latitude, longitude), false)
                    }
                } else {
                    Toast.makeText(this@BuildScanMapActivity, "暂时未找到相关地址", Toast.LENGTH_LONG).show()
                }
            }
            //请求失败
            else {
                Toast.makeText(this@BuildScanMapActivity, "定位失败!请检查网络", Toast.LENGTH_LONG).show()
            }
        }

        // Reverse-geocode results drive the marker and panel; any failure code or missing address
        // or query leaves the previous centre and panel as they were.
        override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
            if (rCode != AMapException.CODE_AMAP_SUCCESS) {
                Toast.makeText(this@BuildScanMapActivity, "定位失败!请检查网络", Toast.LENGTH_LONG).show()
                return
            }
            if (regeocodeResult == null || regeocodeResult.regeocodeAddress == null || regeocodeResult.regeocodeQuery == null) {
                Toast.makeText(this@BuildScanMapActivity, "暂时未找到相关地址", Toast.LENGTH_LONG).show()
                return
            }
            city = regeocodeResult.regeocodeAddress.city
            province = regeocodeResult.regeocodeAddress.province
            // The marker goes to the queried point, which is the tapped location, not to the
            // position of the resolved address.
            moveCameraTo(LatLng(regeocodeResult.regeocodeQuery.point.latitude, regeocodeResult.regeocodeQuery.point.longitude))
            // Prefers the name of the first area of interest and falls back to the formatted
            // address when the address has none.
            val title =
                    if (regeocodeResult.regeocodeAddress.aois.size != 0)
                        regeocodeResult.regeocodeAddress.aois[0].aoiName
                    else regeocodeResult.regeocodeAddress.formatAddress
            showCenterInfo(regeocodeResult.regeocodeQuery.point, title, regeocodeResult.regeocodeAddress.formatAddress, regeocodeResult.regeocodeAddress.city)
        }
    }

    /**
     * 地图点击监听
     */
    private val mapClickListener = object : AMap.OnMapClickListener {

        // A tap does not move anything by itself; the camera, marker and panel update only when
        // the reverse-geocode callback succeeds.
        override fun onMapClick(latLng: LatLng) {
            regeocodeLocation(latLng)
            InputManagerUtil.hideKeyboard(this@BuildScanMapActivity)
        }
    }


    /**
     * 画地图上的点
     */
    private fun drawCenterMarker(map: AMap, latLng: LatLng) {
        // clear() removes the previous marker and square, so the map shows at most one centre
        // overlay at a time.
        map.clear()
        val markerOption = MarkerOptions().apply {
            position(latLng)
            title("")
            snippet("")
            visible(true)
            icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.mipmap.ic_my_location)))
        }

        map.addMarker(markerOption).apply { isClickable = false }
    }

    /**
     * 初始化地理编码搜索
     */
    private fun initGeocodeSearch() {
        geocodeSearch = GeocodeSearch(this)
        geocodeSearch?.setOnGeocodeSearchListener(geocodeListener)
    }

    /**
     * 绑定View的相应事件
     */
    private fun bindViewListeners() {
        image_back.setOnClickListener(this)
        edt_company_name.setOnClickListener(this)
        edt_company_name.setNeedShowIcon(true)
        addSuggestAction()
    }

    /**
     * 移动地图到选中的位置
     */
    private fun moveCameraTo(latLng: LatLng, showMarker: Boolean = true) {
        // The camera always recentres, but the marker and square are drawn only when showMarker is
        // true, which is the default.
        aMap!!.animateCamera(CameraUpdateFactory.newLatLng(latLng))
        if (!showMarker) {
            return
        }
        drawCenterMarker(aMap!!, latLng)
        //中心点周围的范围框
        val diff = Math.sqrt(2.0)
        val leftTop = GPSUtil.computeDestination(latLng.latitude, latLng.longitude, diff, 45.0)
        val rightTop = GPSUtil.computeDestination(latLng.latitude, latLng.longitude, diff, 135.0)
        val rightBottom = GPSUtil.computeDestination(latLng.latitude, latLng.longitude, diff, 225.0)
        val leftBottom = GPSUtil.computeDestination(latLng.latitude, latLng.longitude, diff, 315.0)

        val polygonOption = PolygonOptions()
        polygonOption.apply {
            strokeColor(ContextCompat.getColor(this@BuildScanMapActivity, R.color.color_blue_light_60))
            fillColor(ContextCompat.getColor(this@BuildScanMapActivity, R.color.color_blue_light_30))
            strokeWidth(2f)
            add(leftTop)
            add(rightTop)
            add(rightBottom)
            add(leftBottom)
        }
        // Added after drawCenterMarker has cleared the map, so this square sits alongside only the
        // new marker.
        aMap!!.addPolygon(polygonOption)
    }


    /**
     * 地理搜索
     */
    private fun geocodeLocationName(query: String) {
        // The second argument gives a nationwide search scope, so the name is not limited to one
        // city; the result arrives in geocodeListener.onGeocodeSearched.
        val name = GeocodeQuery(query, "全国")
        geocodeSearch?.getFromLocationNameAsyn(name)
    }

    /**
     * 逆地理搜索
     */
    private fun regeocodeLocation(latLng: LatLng) {
        // Asks for the address within a 500 search radius around the point in AMap coordinates;
        // the answer arrives in onRegeocodeSearched.
        val query = RegeocodeQuery(LatLonPoint(latLng.latitude, latLng.longitude), 500f, GeocodeSearch.AMAP)
        geocodeSearch?.getFromLocationAsyn(query)
    }

    /**
     * 显示市场提示
     */
    private fun showMarketTip() {
        // The container holds a single child that is either the marketing tip or the centre info,
        // so it is emptied first.
        ll_bottom_info_container.removeAllViews()
        val tipView = LayoutInflater.from(this@BuildScanMapActivity).inflate(R.layout.item_mark_tips, ll_bottom_info_container, false) as TextView
        // The tip text contains a bold tag around the city, so it is parsed as HTML rather than
        // set as plain text.
        tipView.text = Html.fromHtml(buildMarketTip(marketCity))
        ll_bottom_info_container.addView(tipView)
    }

    /**
     * 显示地图中心点信息
     */
    private fun showCenterInfo(lonPoint: LatLonPoint, title: String, address: String, city: String) {
        // The point is captured by the button handlers below, so each button acts on the centre
        // shown in this panel and not on later map state.
        ll_bottom_info_container.removeAllViews()
        val centerInfoLayout = LayoutInflater.from(this@BuildScanMapActivity).inflate(R.layout.item_map_center_info, ll_bottom_info_container, false)
        centerInfoLayout.findViewById<TextView>(R.id.txt_market_title).text = title
        centerInfoLayout.findViewById<TextView>(R.id.txt_address).text = address

        //企业扫描
        centerInfoLayout.findViewById<TextView>(R.id.btn_build_scan_firm).setOnClickListener {
            // The analytics event below is logged on every press, even when requesting blocks a
            // new call.
            if (!requesting) {
                verifyScanLocation(lonPoint)
            }
            TCAgent.onEvent(this@BuildScanMapActivity, getString(HomeApplicationItem.TRADE_AREA_PORTRAIT.resTypeName), "企业扫描")
        }
        //流动人口画像
        centerInfoLayout.findViewById<TextView>(R.id.btn_flow_people).setOnClickListener {
            if (!requesting) {
                requestPortraitData(PortraitEnum.FLOW, LatLng(lonPoint.latitude, lonPoint.longitude))
            }
            TCAgent.onEvent(this@BuildScanMapActivity, getString(HomeApplicationItem.TRADE_AREA_PORTRAIT.resTypeName), "流动人口画像")
        }
        //常驻人口画像
        centerInfoLayout.findViewById<TextView>(R.id.btn_permanent_people).setOnClickListener {
            if (!requesting) {
                requestPortraitData(PortraitEnum.PER, LatLng(lonPoint.latitude, lonPoint.longitude))
            }
            TCAgent.onEvent(this@BuildScanMapActivity, getString(HomeApplicationItem.TRADE_AREA_PORTRAIT.resTypeName), "常驻人口画像")
        }
        //楼宇扫描
        centerInfoLayout.findViewById<TextView>(R.id.btn_build_scan).setOnClickListener {
            if (!requesting) {
                // Passing a null type makes launchPortraitOrList open the building list instead of
                // a portrait.
                requestPortraitData(null, LatLng(lonPoint.latitude, lonPoint.longitude))
            }
            TCAgent.onEvent(this@BuildScanMapActivity, getString(HomeApplicationItem.TRADE_AREA_PORTRAIT.resTypeName), "楼宇扫描")
        }
        ll_bottom_info_container.addView(centerInfoLayout)
    }


    /**
     * 生成营销城市提示文案
     */
    private fun buildMarketTip(marketCity: String): String {
        // The tip wraps the city name in bold tags for Html.fromHtml in showMarketTip.
        val cityStr = "<b>$marketCity</b>"
        return "您可以在 $cityStr 设置中心点，查看附近1公里内的区域人群画像及楼宇。"
    }

    /**
     * 显示提示对话框
     */
    private fun showAlertDialog(msg: String) {
        // Has no buttons, so the user closes it by cancelling it.
        AlertDialog.Builder(this).apply {
            setTitle("亲爱的用户")
            setMessage(msg)
        }.create().show()
    }

    // The acknowledge button has an empty handler and only closes the dialog.
    private fun showOutOfRangeDialog(city: String) = AlertDialog.Builder(this).apply {
        setTitle("亲爱的用户")
        setMessage("""您设置的中心点已超出营销区域范围【${city}】，如需修改营销区域范围，请联系我们。""")
        setPositiveButton("知道了") { _, _ -> }
    }.create().show()

    /**
     * 请求区域画像数据
     */
    private fun requestPortraitData(portraitType: PortraitEnum?, latLng: LatLng) {
        // The province is sent with a trailing city suffix removed, while the city is sent as it
        // is; the coordinates are sent as decimal strings.
        val disposable = ApiHelper.getBuildScanServiceApi()
                .getTradingAreaPortrait(city, province.trimCitySuffix(), latLng.latitude.toString(), latLng.longitude.toString())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // Because doOnSubscribe sits below subscribeOn, it runs on the thread that
                    // calls subscribe, which is the main thread when a panel button is pressed, so
                    // the dialog can be shown here.
                    if (loadingDialog == null) {
                        loadingDialog = Loading(this@BuildScanMapActivity)
                    }
                    loadingDialog?.show()
                    requesting = true
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t: BaseResponse<BaseListResponse<GeoInfo>> ->
                    //是否有数据
                    val geoInfoList = if (t.data == null || t.data.content == null || t.data.content.isEmpty() || isAllGeoInfoNull(t.data.content)) {
                        showAlertDialog("系统数据暂未覆盖该区域，暂时无法为您提供分析服务，敬请谅解。")
                        null
                    } else t.data.content
                    //加载跳转的数据
                    geoInfoList?.apply {
                        launchPortraitOrList(portraitType, latLng, this)
                    }

                    // The dialog and flag are reset only after any navigation has been started.
                    loadingDialog?.dismiss()
                    requesting = false
                }, object : NetworkExceptionHandler() {
                    // After a login the flag is cleared first and the same request is retried with
                    // the same type and point, and its doOnSubscribe sets the flag again.
                    override fun doAfterLogin() {
                        loadingDialog?.dismiss()
                        requesting = false
                        requestPortraitData(portraitType, latLng)
                    }

                    // Only an ApiException with this code shows the out-of-range dialog. Every
                    // other error shows a toast.
                    override fun onError(e: Throwable) {
                        loadingDialog?.dismiss()
                        requesting = false
                        if (e is ApiException) {
                            when (e.code) {
                                "743189" -> showOutOfRangeDialog(marketCity)
                                else -> ShowErrorHelper.showErrorToast(this@BuildScanMapActivity, e)
                            }
                        } else {
                            ShowErrorHelper.showErrorToast(this@BuildScanMapActivity, e)
                        }
                    }
                })
        disposables.add(disposable)
    }

    /**
     * 预校验扫描区域
     */
    fun verifyScanLocation(point: LatLonPoint) {
        // Asks the server whether the current city and province lie in the marketing area, with
        // the same suffix trimming as the portrait request.
        val disposable = ApiHelper.getBuildScanServiceApi().checkMarketRan(city, province.trimCitySuffix())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    if (loadingDialog == null) loadingDialog = Loading(this@BuildScanMapActivity)
                    loadingDialog?.show()
                    requesting = true
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BaseResponse<Boolean>> {
                    //在营销区域内则跳转企业推荐
                    if (it.data) {
                        val provider = ARouter.getInstance().navigation(ICompanyRecommendProvider::class.java)
                        ARouter.getInstance().build(provider.getNearbyPath())
                                .with(provider.createLocationBundle(point.latitude, point.longitude, "扫描企业"))
                                .navigation()
                    } else {
                        showOutOfRangeDialog(marketCity)
                    }
                    loadingDialog?.dismiss()
                    requesting = false
                }, object : NetworkExceptionHandler() {
                    // Clears the state and runs the same check again for the same point once login
                    // completes.
                    override fun doAfterLogin() {
                        loadingDialog?.dismiss()
                        requesting = false
                        verifyScanLocation(point)
                    }

                    // Errors here always show a toast, while requestPortraitData shows the
                    // dialog for one code.
                    override fun onError(e: Throwable) {
                        loadingDialog?.dismiss()
                        requesting = false
                        ShowErrorHelper.showErrorToast(this@BuildScanMapActivity, e)
                    }
                })
        disposables.add(disposable)
    }

    /**
     * 跳转人群画像或楼宇扫描列表
     */
    private fun launchPortraitOrList(portraitType: PortraitEnum?, latLng: LatLng, geoInfoList: MutableList<GeoInfo>) {
        // A null portraitType opens the building list with the full list. FLOW keeps only
        // entries of type "0" and PER only type "1". The first match is used, or a default
        // GeoInfo() when none match, and it still goes through the isNull check.
        when (portraitType) {
            // For example, entries with types "1", "0" and "0" under FLOW give a filtered list of
            // the last two, and the first of those is the one passed on.
            PortraitEnum.FLOW, PortraitEnum.PER -> {
                val geoInfo =
                        if (geoInfoList.isEmpty()) {
                            GeoInfo()
                        } else with(geoInfoList[0]) {
                            val addGeoInfo =
                                    when (portraitType) {
                                        PortraitEnum.FLOW -> {
                                            val flowList = mutableListOf<GeoInfo>()
                                            geoInfoList.forEach { if ("0" == it.type) flowList.add(it) }
                                            flowList
                                        }
                                        PortraitEnum.PER -> {
                                            val perList = mutableListOf<GeoInfo>()
                                            geoInfoList.forEach { if ("1" == it.type) perList.add(it) }
                                            perList
                                        }
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                            if (addGeoInfo.isEmpty()) GeoInfo() else addGeoInfo[0]
                        }
                //如果geoInfo无数据则提示
                if (geoInfo.isNull()) {
                    showAlertDialog(when (portraitType) {
                        PortraitEnum.FLOW -> "系统暂无该区域流动人口数据，敬请谅解。"
                        PortraitEnum.PER -> "系统暂无该区域常驻人口数据，敬请谅解。"
                        else -> throw NoWhenBranchMatchedException()
                    })
                    return
                }
                //跳转人群画像
                val intent = Intent(this@BuildScanMapActivity, PopulationPortraitActivity::class.java)
                intent.putExtras(Bundle().apply {
                    putSerializable("peopleType", portraitType)
                    putParcelable("latLon", latLng)
                    putParcelable("geoInfo", geoInfo)
                })
                startActivity(intent)
            }
            else -> {
                // The building list receives the unfiltered list along with the marketing city and
                // province, not the city of the centre point.
                val intent = Intent(this@BuildScanMapActivity, BuildScanListActivity::class.java)
                intent.putExtras(Bundle().apply {
                    putParcelable("latLon", latLng)
                    putString("marketCity", marketCity)
                    putString("marketProvince", marketProvince)
                    putParcelableArrayList("geoInfoList", geoInfoList as ArrayList<out Parcelable>)
                })
                startActivity(intent)
            }
        }
    }

    // Returns true for an empty list and stops at the first entry that reports data.
    private fun isAllGeoInfoNull(list: List<GeoInfo>): Boolean {
        //是否全部为null
        var isAllNull = true
        for (geoInfo in list) {
            if (!geoInfo.isNull()) {
                isAllNull = false
                break
            }
        }
        return isAllNull
    }

    // Drops one trailing "市" character: "X市" becomes "X", and a string without that ending is
    // returned unchanged.
    private fun String.trimCitySuffix() = if (endsWith("市")) substring(0, length - 1) else this

    /**
     * 显示或隐藏搜索Fragment
     */
    fun toggleSearchFragment(show: Boolean) {
        // Does nothing when no fragment has been added yet; otherwise it fades the search fragment
        // in or out.
        if (supportFragmentManager.fragments.isEmpty()) return
        val subFragment = supportFragmentManager.fragments[0] as BuildSearchFragment
        with(supportFragmentManager.beginTransaction()) {
            if (show) {
                this.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                this.show(subFragment)
            } else if (!show) {
                this.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                this.hide(subFragment)
            }
            this.commit()
        }

        // The container's visibility changes 300 ms after the commit, on the main thread; the
        // timer is kept in disposables so it is cancelled if the activity is destroyed first.
        val disposable = Flowable.timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Long> { sub_view_content.visibility = if (show) View.VISIBLE else View.GONE })
        disposables.add(disposable)
    }

    override fun onClick(v: View) {
        // The back image hides the keyboard and then finishes through AppManager, the same manager
        // onCreate pushed this activity onto.
        if (v.id == R.id.image_back) {
            InputManagerUtil.hideKeyboard(this@BuildScanMapActivity)
            AppManager.getInstance().finishCurrentActivity()
        } else if (v.id == R.id.edt_company_name) {
            toggleSearchFragment(true)//展开Fragment
        }
    }

    // Takes city and province straight from the chosen place instead of reverse-geocoding, then
    // hides the search fragment and shows the same marker and panel as a map tap does.
    fun applySelectedPlace(lonPoint: LatLonPoint, title: String, address: String, city: String, province: String) {
        this.city = city
        this.province = province
        InputManagerUtil.hideKeyboard(this)
        toggleSearchFragment(false)
        moveCameraTo(LatLng(lonPoint.latitude, lonPoint.longitude))
        showCenterInfo(lonPoint, title, address, city)

        // Must be set before setText, whose text change would otherwise reach the suggestion
        // stream 500 ms later and reopen suggestions for the title.
        suggestEnabled = false
        edt_company_name.setText(title)
        // Puts the cursor after the inserted title.
        edt_company_name.setSelection(title.length)
    }

    // The map view is destroyed before the subscriptions are disposed, and super.onDestroy runs
    // last.
    override fun onDestroy() {
        if (map != null) {
            map!!.onDestroy()
        }
        RxUtils.disposeAll(disposables)
        super.onDestroy()
    }

    // Starts page analytics here and ends them in onPause, so the two calls stay paired for each
    // visible period.
    override fun onResume() {
        TCAgent.onPageStart(this, getString(HomeApplicationItem.TRADE_AREA_PORTRAIT.resTypeName))
        if (map != null) {
            map!!.onResume()
        }
        super.onResume()

    }

    override fun onPause() {
        TCAgent.onPageEnd(this, getString(HomeApplicationItem.TRADE_AREA_PORTRAIT.resTypeName))
        if (map != null) {
            map!!.onPause()
        }
        super.onPause()
    }

    // Lets the map view add its own state to the bundle that onCreate later passes to
    // map.onCreate.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (map != null) {
            map!!.onSaveInstanceState(outState)
        }
    }

    // Back first closes a visible search container by hiding only the container view, and
    // otherwise finishes through AppManager; either way the key is consumed by returning true.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //第一次点击关闭Fragment
            if (sub_view_content.visibility == View.VISIBLE) {
                sub_view_content.visibility = View.GONE
            } else {
                AppManager.getInstance().finishCurrentActivity()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
