/*
 * Lets the user pick a marketing center point on an AMap map, limited to the city stored in the
 * `marketPlace` preference, and posts that point to the marketing API. A point comes either from a
 * place chosen in the hidden search fragment (`onPoiSelected`) or from a map tap, which is
 * reverse-geocoded and rejected when it falls outside the stored city. Either way, the camera
 * moves, a single marker is drawn and a bottom card appears whose confirm button calls `addRadar`.
 * On success the activity persists a flag, sends local broadcasts, may route onward according to
 * `aimsTarget`, and finishes. Every Rx subscription is kept in `disposables` and disposed in
 * `onDestroy`.
 */
package cn.daldavel.marketing

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.text.Html
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import cn.daldavel.core.ContactUsActivity
import cn.daldavel.core.IProvider.ICompanyRecommendProvider
import cn.daldavel.core.IProvider.IMarketingProvider
import cn.daldavel.core.IProvider.IUserInfoProvider
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.bean.BaseResponse
import cn.daldavel.core.bean.StringResponse
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.InputManagerUtil
import cn.daldavel.core.utils.Preference
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StatusBarHelper
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.core.view.ClearEditText
import cn.daldavel.core.view.Loading
import cn.daldavel.marketing.bean.Response.MarketingTargetAreaResponse
import cn.daldavel.marketing.bean.request.RadarRequest
import cn.daldavel.marketing.fragment.MarketSearchMapFragment
import cn.daldavel.marketing.network.ApiHelper
import cn.daldavel.module_basis.network.ex.ApiException

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_market_map.*

class MarketSearchMapActivity : AppCompatActivity(), View.OnClickListener {

    // Created lazily inside `addRadar`'s `doOnSubscribe` and reused on later attempts; it is
    // dismissed on success, on error and before the re-login retry.
    private var loading: Loading? = null

    // Set in `initMap`. `moveCamera` and `addMarkerAt` dereference it with `!!`, so they must not
    // run before `onCreate` has called `initMap`.
    var aMap: AMap? = null
    // Both forward and reverse geocode results are delivered to `geocodeSearchListener`. Calls
    // made while this is still null are silently skipped.
    var geocodeSearch: GeocodeSearch? = null
    private val disposables = ArrayList<Disposable>()
    // A single instance is added hidden in `handleIntent`. `toggleSearchPanel` looks it up again
    // as `supportFragmentManager.fragments[0]`.
    private val searchMapFragment = MarketSearchMapFragment()
    // Backed by `Preference` under the key "addRadarRefresh". Assigning true in `addRadar`
    // persists it under that key.
    private var addSuccess: Boolean by Preference("addRadarRefresh", false, Boolean::class.java)
    // Read through `Preference`. The default is an empty response, so city, count, radius and
    // province can be null; display code substitutes "" for them.
    private var marketPlace: MarketingTargetAreaResponse by Preference("marketPlace", MarketingTargetAreaResponse(), MarketingTargetAreaResponse::class.java)

    // Taken from the intent extra and used after a successful post to choose where to navigate.
    // Any value other than the two handled cases, including "", only finishes the activity.
    private var aimsTarget: String = ""

    // Acts as a one-shot guard. `onPoiSelected` clears it before writing the title into the search
    // box, so the debounced text change that follows triggers no search. The subscriber then sets
    // it back to true.
    var suggestEnabled = true

    // `initMap` and `initGeocodeSearch` must run before `handleIntent`. That method starts a
    // geocode whose callback moves the camera through `aMap!!`, and it would be dropped if
    // `geocodeSearch` were still null.
    override fun onCreate(savedInstanceState: Bundle?) {
        UiUtils.initEmptyWindow(window)
        super.onCreate(savedInstanceState)
        StatusBarHelper.setLightStatusBar(true, this)
        AppManager.getInstance().push(this)
        setContentView(R.layout.activity_market_map)
        initMap(savedInstanceState)
        initGeocodeSearch()
        handleIntent(intent)
        initListeners()
        showMarketTips()
    }

    // Uses `==`, so a null stored city never matches a non-null reverse-geocoded city, and every
    // tap is then rejected.
    private fun isSameMarketCity(city: String): Boolean {
        return marketPlace.marketCity == city
    }


    // Unlike a map tap, no same-city check runs here. An out-of-range point is only reported if
    // the server rejects it inside `addRadar`'s error handler.
    fun onPoiSelected(
        lonPoint: LatLonPoint,
        title: String,
        address: String
    ) {
        InputManagerUtil.hideKeyboard(this)
        toggleSearchPanel(false)
        val latLng = LatLng(lonPoint.latitude, lonPoint.longitude)
        moveCamera(latLng)
        showCenterCard(lonPoint, title, address)
        suggestEnabled = false
        // Setting the text fires `textChanges`. Clearing `suggestEnabled` on the line above keeps
        // that programmatic change from starting a keyword search.
        findViewById<ClearEditText>(R.id.edt_company_name).setText(title)
        findViewById<ClearEditText>(R.id.edt_company_name).setSelection(title.length)
    }


    private fun addMarkerAt(map: AMap, lng: LatLng) {
        // Removes every marker already on the map, so at most one location marker is visible after
        // each move.
        map.clear()
        val marker = map.addMarker(
            MarkerOptions()
                .position(lng)
                .title("")
                .snippet("")
                .visible(true)
                .icon(
                    BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(
                            resources,
                            R.mipmap.ic_my_location
                        )
                    )
                )
        )
        marker.isClickable = false
    }

    private fun initMap(savedInstanceState: Bundle?) {
        // The map view must receive `onCreate` with the saved state before `map.map` returns a
        // usable `AMap`.
        map.onCreate(savedInstanceState)
        aMap = map.map
        val uiSettings = aMap!!.uiSettings
        uiSettings.isZoomControlsEnabled = false
        // Sets the starting zoom level of 15. Later `moveCamera` calls pan the map without
        // changing the zoom.
        aMap!!.animateCamera(CameraUpdateFactory.zoomTo(15f))

        aMap!!.setOnMapClickListener(mapClickListener)
    }

    // Forward-geocodes the stored city name with a fixed city-scope string. Its callback only
    // moves the camera; it shows no card and does no range check.
    private fun geocodeCity(city: String?) {
        val query = GeocodeQuery(city, "全国")
        geocodeSearch?.getFromLocationNameAsyn(query)
    }

    private fun handleIntent(intent: Intent?) {
        if (intent != null) {
            aimsTarget = intent.extras?.getString("BUNDLE_KEY_AIMS_TARGET") ?: ""
            // The same extras are also forwarded later to the tags route in `addRadar` when no
            // default template id is set.
            searchMapFragment.arguments = intent.extras

            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.sub_view_content, searchMapFragment)
            transaction.hide(searchMapFragment)
            // Using `commitAllowingStateLoss` avoids an exception if the state has already been
            // saved, at the cost of losing the transaction on restore.
            transaction.commitAllowingStateLoss()
        }
        // Runs even when `intent` is null, so the map is always centered on the stored city at
        // startup.
        geocodeCity(marketPlace.marketCity)
    }

    // Wraps each value in `<b>` tags before inserting it. For example, city "A", count "3" and
    // radius "5" produce "<b>A</b>", "<b>3</b>" and "<b>5</b>" inside the sentence, which
    // `Html.fromHtml` renders bold.
    private fun buildTipHtml(city: String?, count: String?, radius: String?): String {
        val mCity = "<b>$city</b>"
        val mCount = "<b>$count</b>"
        val mRadius = "<b>$radius</b>"
        return "您可以在 $mCity 设置 $mCount 个营销区域中心点，系统将提供该中心半径 $mRadius 公里以内的优质企业。"
    }

    private val geocodeSearchListener = object : GeocodeSearch.OnGeocodeSearchListener {

        override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
            // Failure covers a non-success code, a null result or a missing address. Each of these
            // shows a long toast and leaves the camera and the card unchanged.
            if (rCode != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.regeocodeAddress == null) {
                Toast.makeText(this@MarketSearchMapActivity, "定位失败!请检查网络", Toast.LENGTH_LONG).show()
                return
            }
            regeocodeResult.regeocodeAddress.run {
                // A tap outside the stored city opens the dialog and returns before the camera
                // moves, so the previous marker and card stay in place.
                if (!isSameMarketCity(city)) {
                    showOutOfRangeDialog(marketPlace.marketCity ?: "")
                    return
                }
            }

            val latLng = LatLng(
                regeocodeResult.regeocodeQuery.point.latitude,
                regeocodeResult.regeocodeQuery.point.longitude
            )
            moveCamera(latLng)

            // Prefers the first area-of-interest name as the card title and falls back to the
            // formatted address. The address line always shows the formatted address.
            val addressName = if (regeocodeResult.regeocodeAddress.aois.size != 0)
                regeocodeResult.regeocodeAddress.aois.get(0).aoiName
            else
                regeocodeResult.regeocodeAddress.formatAddress

            showCenterCard(regeocodeResult.regeocodeQuery.point, addressName, regeocodeResult.regeocodeAddress.formatAddress)
        }

        override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                // Only the first geocode match is used. A null or empty list is reported with a
                // toast, just like a failed request but with a different message.
                if (result != null && result.geocodeAddressList != null && result.geocodeAddressList.size > 0) {
                    val address = result.geocodeAddressList[0]
                    val latLonPoint = address.latLonPoint
                    val latitude = latLonPoint.latitude
                    val longitude = latLonPoint.longitude
                    val latLng = LatLng(latitude, longitude)
                    moveCamera(latLng)
                } else {
                    Toast.makeText(this@MarketSearchMapActivity, "暂时未找到相关地址", Toast.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(this@MarketSearchMapActivity, "定位失败!请检查网络", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun initGeocodeSearch() {
        geocodeSearch = GeocodeSearch(this)
        geocodeSearch?.setOnGeocodeSearchListener(geocodeSearchListener)
    }

    private fun initListeners() {
        image_back.setOnClickListener(this)
        with(edt_company_name) {
            setOnClickListener(this@MarketSearchMapActivity)
            setNeedShowIcon(true)
        }
        bindSearchInput()
    }

    // Animates to the point at the current zoom level, then replaces any existing marker with one
    // at that point.
    fun moveCamera(latLng: LatLng) {
        val moveCameraUpdate = CameraUpdateFactory.newLatLng(latLng)
        aMap!!.animateCamera(moveCameraUpdate)
        addMarkerAt(aMap!!, latLng)
    }

    private fun reverseGeocode(latLng: LatLng) {
        // Searches within 500 metres of the point, using AMap's own coordinate type.
        val regeocodeQuery = RegeocodeQuery(LatLonPoint(latLng.latitude, latLng.longitude), 500f, "autonavi")
        geocodeSearch?.getFromLocationAsyn(regeocodeQuery)
    }

    private fun showMarketTips() {
        // Replaces whatever card is showing; `showCenterCard` replaces this tip the same way.
        ll_bottom_info_container.removeAllViews()
        val item = LayoutInflater.from(this)
            .inflate(R.layout.item_mark_tips,ll_bottom_info_container,false) as TextView
        item.text = Html.fromHtml(buildTipHtml(
            marketPlace.marketCity?:"",
            marketPlace.count?:"",
            marketPlace.radius?:""))
        ll_bottom_info_container.addView(item)
    }

    private fun showCenterCard(lonPoint: LatLonPoint, title: String, address: String) {
        ll_bottom_info_container.removeAllViews()
        val item = LayoutInflater.from(this).inflate(R.layout.item_search_map_center_info,ll_bottom_info_container,false)
        item.findViewById<TextView>(R.id.txt_market_title).text = title
        item.findViewById<TextView>(R.id.txt_address).text = address
        // The click lambda captures this point, title and address. Each tap on the button starts a
        // separate `addRadar` request.
        item.findViewById<TextView>(R.id.btn_ok).setOnClickListener { addRadar(lonPoint, title, address) }
        ll_bottom_info_container.addView(item)
    }


    fun showOutOfRangeDialog(location: String) {
        // `create()` runs inside `run`, and the dialog it returns is what `.show()` is called on.
        // Only a positive button is set, which opens `ContactUsActivity`.
        AlertDialog.Builder(this).run {
            setTitle("亲爱的用户")
            setMessage("您添加的中心点已超出营销区域范围【${location}】，如需修改营销区域范围，请联系我们。")
            setPositiveButton("联系我们") { dialogInterface, i ->
                startActivity(Intent(this@MarketSearchMapActivity, ContactUsActivity::class.java))
            }
            create()
        }.show()
    }

    fun toggleSearchPanel(show: Boolean) {
        // Returns early when no fragment has been added yet. Otherwise it assumes the first
        // fragment is the search fragment, and the cast throws if it is not.
        if (supportFragmentManager.fragments.isEmpty()) return
        val fragment = supportFragmentManager.fragments[0] as MarketSearchMapFragment
        val transaction = supportFragmentManager.beginTransaction()
        if (show) {
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            transaction.show(fragment)
        } else if (!show) {
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            transaction.hide(fragment)
        }
        transaction.commitAllowingStateLoss()
        // The container's visibility changes 300 ms after the transaction, on the main thread,
        // which leaves time for the fade animation to run. When hiding, the container stays
        // visible until the delay ends.
        val disposable = Flowable
            .timer(300, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { sub_view_content.visibility = if (show) View.VISIBLE else View.GONE }
        disposables.add(disposable)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.image_back -> {
                InputManagerUtil.hideKeyboard(this)
                // Leaves through `AppManager` instead of `finish()`, which is the same exit used
                // by the back key and by a successful post.
                AppManager.getInstance().finishCurrentActivity()
            }
            R.id.edt_company_name -> {
                toggleSearchPanel(true)
            }
        }
    }

    override fun onResume() {
        // The map view needs every lifecycle callback forwarded to it; `onDestroy` also disposes
        // all Rx subscriptions here.
        map?.onResume()
        super.onResume()
    }

    override fun onPause() {
        map?.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        map?.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        map?.onDestroy()
        RxUtils.disposeAll(disposables)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back hides only the panel container and runs no fragment transaction. The event is
            // consumed in both branches.
            if (sub_view_content.visibility == View.VISIBLE) {
                sub_view_content.visibility = View.GONE
            } else {
                AppManager.getInstance().finishCurrentActivity()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private val mapClickListener = AMap.OnMapClickListener {
        // Reverse geocoding is asynchronous; the range check and the card happen later in
        // `onRegeocodeSearched`.
        reverseGeocode(it)
        InputManagerUtil.hideKeyboard(this)
    }

    // Builds the request from the selected point and the card text, with the city and province
    // taken from the stored market area. Latitude and longitude are sent as decimal strings.
    private fun addRadar(lonPoint: LatLonPoint, title: String, address: String) {
        val requestBean = RadarRequest()
        requestBean.name = title
        requestBean.detailed = address
        requestBean.latitude = lonPoint.latitude.toString()
        requestBean.longitude = lonPoint.longitude.toString()

        requestBean.city = marketPlace.marketCity
        requestBean.province = marketPlace.marketProvince

        val disposable = ApiHelper.getMarketingServiceApi().postRadarCenter(requestBean)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(Consumer {
                //开始
                if (loading == null) {
                    // `doOnSubscribe` sits after `subscribeOn`, so it runs on the subscribing
                    // thread (the main thread here), where a dialog can be shown.
                    loading = Loading(this)
                }
                loading?.show()
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<StringResponse>> {
                //返回
                loading?.dismiss()
                // Assigning to this delegated property writes the flag through `Preference`.
                addSuccess = true
                Toast.makeText(this, "营销区域中心点添加成功!", Toast.LENGTH_SHORT).show()

                //通知营销界面更新
                ARouter.getInstance().navigation(IMarketingProvider::class.java)
                    .checkMarketingPermission(this@MarketSearchMapActivity, false)
                    .retry()
                    .subscribe()

                when (aimsTarget) {
                    "NEW_COMPANY" -> {
                        // Both routed targets first broadcast "BUNDLE_KEY_BACK_HOME", then open
                        // their next screen.
                        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("BUNDLE_KEY_BACK_HOME"))
                        ARouter.getInstance().build(ARouter.getInstance()
                            .navigation(ICompanyRecommendProvider::class.java).getNewCompanyRecommendPath())
                            .navigation()
                    }
                    "QUALITY_COMPANY" -> {
                        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("BUNDLE_KEY_BACK_HOME"))
                        with(ARouter.getInstance()
                            .navigation(IUserInfoProvider::class.java).getDefaultTemplateId()) {
                            when {
                                // A default template id above zero goes to the quality company list.
                                // Otherwise the tags path opens with this activity's extras.
                                this > 0 -> {
                                    ARouter.getInstance()
                                        .build(ARouter.getInstance()
                                            .navigation(ICompanyRecommendProvider::class.java).getQualityCompanyPath())

                                        .navigation()
                                }
                                else -> {
                                    ARouter.getInstance()
                                        .build(ARouter
                                            .getInstance()
                                            .navigation(ICompanyRecommendProvider::class.java).getTagsPath())
                                        .with(intent.extras ?: Bundle())
                                        .navigation()
                                }
                            }
                        }
                    }
                }

                //刷新设置
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("BUNDLE_KEY_REFRESH_SETTING"))
                // Runs for every `aimsTarget` value after the settings-refresh broadcast, so the
                // activity always closes on success.
                AppManager.getInstance().finishCurrentActivity()
            }, object : NetworkExceptionHandler() {
                override fun onError(t: Throwable) {
                    loading?.dismiss()
                    if (t is ApiException) {
                        // Only this specific API error code with non-null data is turned into the
                        // out-of-range dialog, using the city from the response data. Every other
                        // error goes to the generic toast.
                        if ("783118" == t.code
                            && t.data != null
                        ) {
                            val city = t.data.getString("city")
                            showOutOfRangeDialog(city)
                            return
                        }
                    }
                    ShowErrorHelper.showErrorToast(this@MarketSearchMapActivity, t)
                }

                // After login, `addRadar` runs again with the same arguments, building a fresh
                // request and showing the loading dialog again.
                override fun doAfterLogin() {
                    loading?.dismiss()
                    addRadar(lonPoint, title, address)
                }
            })
        disposables.add(disposable)
    }

    private fun bindSearchInput() {
        val disposable = RxTextView.textChanges(findViewById<ClearEditText>(R.id.edt_company_name))
            .debounce(500, TimeUnit.MILLISECONDS)
            .map {
                // 去掉首尾空白字符
                // Trims from both ends, treating any char <= ' ' as blank. For example, "  ab "
                // gives "ab", and all-blank input yields "".
                it.toString().trim { char -> char <= ' ' }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Searches only when the trimmed text has at least two characters. For example,
                // "a" is ignored and "ab" is searched, unless the text came from `onPoiSelected`.
                if (it.length >= 2 && suggestEnabled) searchMapFragment.searchByKeyword(it)
                suggestEnabled = true
            }
        // The subscription stays active for the life of the activity and is disposed with the
        // others in `onDestroy`.
        disposables.add(disposable)
    }

}
