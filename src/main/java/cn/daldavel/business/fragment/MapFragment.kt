/*
 * Shows an AMap map centred on one location with a 2000 m circle, and fills a cluster overlay with
 * nearby companies fetched page by page. The location comes from the fragment arguments in
 * onCreate or from the first non-null onLocationReceived call; once both it and the map exist,
 * onPageNumberChanged starts loadNearbyCompanies. Each full page bumps pageNumber and posts a
 * PoiPageNumberEvent on RxBus, and the subscription from initData turns that event into the next
 * request, so paging loops through the bus. Clicking a cluster stores its companies, and clicking
 * its info window saves them to a private file and opens NearbyMapCompanyActivity. onDestroyView
 * disposes subscriptions and resets paging, but currentLatLng is kept for the next view.
 */
package cn.daldavel.business.fragment

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import cn.daldavel.business.NearbyMapCompanyActivity
import cn.daldavel.business.R
import cn.daldavel.business.amap.Cluster.ClusterClickListener
import cn.daldavel.business.amap.Cluster.ClusterOverlay
import cn.daldavel.business.amap.Cluster.ClusterRender
import cn.daldavel.business.bean.nearby.NearbyCompanyResponse
import cn.daldavel.business.bean.nearby.NearbyDistance
import cn.daldavel.business.bean.nearby.NearbySearchRequest
import cn.daldavel.business.network.ApiHelper
import cn.daldavel.core.base.BaseFragment
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.utils.LogUtil
import cn.daldavel.core.utils.RxBus
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.core.view.Loading

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.SupportMapFragment
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

@Suppress("UNCHECKED_CAST")
class MapFragment : BaseFragment() {

    /**
     * Carries the page to request next and the running item count; it travels over the app-wide
     * RxBus, so initData ignores events whose pageNumber is not positive.
     */
    data class PoiPageNumberEvent(val pageNumber: Int, val totalSize: Int)

    override fun getContentLayoutId() = R.layout.fragment_poi

    private var map: AMap? = null
    private var myLocationMarker: Marker? = null
    private var currentLatLng: LatLng? = null
    /**
     * Sum of items received across pages since the last view was created; it stops paging once it
     * reaches 500.
     */
    private var totalSize = 0
    private var clusterOverlay: ClusterOverlay? = null
    private var loading: Loading? = null
    /**
     * One-based page to request next; it is reset to 1 in onDestroyView so a recreated view
     * reloads from the start.
     */
    private var pageNumber = 1
    /**
     * Companies of the last clicked cluster; it is replaced on each cluster click and serialized
     * when that info window is clicked.
     */
    private val clickPoiResultItems = ArrayList<NearbyCompanyResponse>()

    private val clusterRender = object : ClusterRender {
        // Returns the same marker drawable whatever the cluster size.
        override fun getDrawable(clusterNum: Int): Drawable {
            return ContextCompat.getDrawable(context!!, R.mipmap.bg_marker)!!
        }
    }

    /**
     * Sets the marker snippet to the company count and keeps only items that are
     * NearbyCompanyResponse for the next screen.
     */
    private val clusterClickListener = ClusterClickListener { marker, clusterItems ->
        marker.snippet = clusterItems.size.toString() + "家企业, 点击查看"
        marker.showInfoWindow()
        clickPoiResultItems.clear()
        clusterItems.forEach {
            if (it is NearbyCompanyResponse) {
                clickPoiResultItems.add(it)
                LogUtil.logVerbose(TAG, "点击了=${it.entInfoName}")
            }
        }
    }

    private val infoWindowAdapter = object : AMap.InfoWindowAdapter {
        override fun getInfoWindow(marker: Marker?): View? {
            // The marker at the current location gets null, so only company markers get the custom
            // layout showing their snippet.
            return if (currentLatLng?.equals(marker?.position) == true) {
                null
            } else {
                val view = LayoutInflater.from(context!!).inflate(R.layout.infowindow_marker, null)
                val txt = view.findViewById<TextView>(R.id.txt)
                txt.text = marker?.snippet
                view
            }
        }

        override fun getInfoContents(marker: Marker?): View? {
            return null
        }
    }

    private val infoWindowClickListener = object : AMap.OnInfoWindowClickListener {
        override fun onInfoWindowClick(clickedMarker: Marker) {
            Observable
                    .create<Boolean> {
                        // The clicked cluster's companies are handed to the next screen through a private file
                        val fileOutputStream = context?.openFileOutput("NearbyMapMarkerClickCompany", Context.MODE_PRIVATE)
                        // Without a context nothing is written, yet true is still emitted and the
                        // activity is launched.
                        if (fileOutputStream != null) {
                            fileOutputStream.use { stream ->
                                stream.write(Gson().toJson(clickPoiResultItems).toByteArray())
                            }
                        }
                        it.onNext(true)
                    }
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe {
                        loading?.show()
                    }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (clickedMarker.isInfoWindowShown) {
                            clickedMarker.hideInfoWindow()
                        }
                        loading?.dismiss()
                        startActivity(Intent(context, NearbyMapCompanyActivity::class.java))
                    }, {
                        if (clickedMarker.isInfoWindowShown) {
                            clickedMarker.hideInfoWindow()
                        }
                        LogUtil.logException(it)
                        loading?.dismiss()
                        Toast.makeText(context, "跳转失败", Toast.LENGTH_SHORT).show()
                    })
        }
    }

    private val disposables = ArrayList<Disposable>()

    override fun initData() {
        // Drives paging: every page that loadNearbyCompanies posts comes back here and triggers
        // the next request.
        disposables += RxBus.getInstance().asFlowable()
                .subscribe {
                    if (it is PoiPageNumberEvent && it.pageNumber > 0) {
                        onPageNumberChanged(it)
                    }
                }
    }

    override fun initViews(view: View) {
        loading = Loading(context!!)
    }

    /**
     * Adds the location marker once and afterwards only moves it, so repeated calls never stack
     * markers.
     */
    private fun updateMyLocationMarker(lng: LatLng) {
        if (myLocationMarker == null) {
            val markerOption = MarkerOptions()
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location))
            myLocationMarker = map?.addMarker(markerOption.position(lng))
        } else {
            myLocationMarker?.position = lng
        }
        // Zoom 12.8 keeps the 2000 m search circle in view around the centre.
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(lng, 12.8f))
    }

    /**
     * Does nothing until both a location and a map exist; each call adds another circle to the
     * map.
     */
    private fun drawSearchCircle() {
        currentLatLng?.let { latLng ->
            map?.let {
                it.addCircle(CircleOptions()
                        .center(latLng)
                        .radius(2000.0)
                        .strokeColor(ContextCompat.getColor(context!!, R.color.color_blue_light_60))
                        .strokeWidth(UiUtils.dpToPx(resources, 2f).toFloat())
                        .fillColor(ContextCompat.getColor(context!!, R.color.color_blue_light_30)))
            }
        }
    }

    /**
     * Requests 25 companies per page within two kilometres of currentLatLng and adds them to the
     * overlay. For example, page 19 ending at 475 items bumps to page 20; page 20 returns 25,
     * totalSize becomes 500 and paging stops. A page of 10 items also stops it.
     */
    private fun loadNearbyCompanies() {
        disposables += ApiHelper.getRecommendApi()
                .searchNearbyCompanies(pageNumber, 25, NearbySearchRequest(currentLatLng?.latitude.toString(), currentLatLng?.longitude.toString()).also { it.setDistance(NearbyDistance.TWO_KM) })
                .subscribeOn(Schedulers.io())
                .map { it.data.content }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.forEach { clusterOverlay?.addClusterItem(it) }
                    clusterOverlay?.refreshClusters()
                    totalSize += it.size
                    if (it.size < 25) {
                        clusterOverlay?.refreshClusters()
                        LogUtil.logVerbose(TAG, "当前页不足25条！")
                    } else if (totalSize >= 500) {
                        LogUtil.logVerbose(TAG, "已经大于等于500条了！")
                    } else if (totalSize < 500) {
                        pageNumber++
                        RxBus.getInstance().post(PoiPageNumberEvent(pageNumber, totalSize))
                    }
                }, object : NetworkExceptionHandler() {
                    // Retries the same page after login, since pageNumber was not advanced.
                    override fun doAfterLogin() {
                        loadNearbyCompanies()
                    }

                    // Refreshes so whatever arrived before the failure is still shown; paging ends
                    // here.
                    override fun onError(e: Throwable) {
                        clusterOverlay?.refreshClusters()
                        LogUtil.logVerbose(TAG, "出错了！")
                    }
                })
    }

    /**
     * Only the first non-null location is used; later calls are ignored while currentLatLng is
     * set.
     */
    fun onLocationReceived(location: LatLng?) {
        if (currentLatLng == null && location != null) {
            currentLatLng = location
            updateMyLocationMarker(currentLatLng!!)
            drawSearchCircle()
            onPageNumberChanged(PoiPageNumberEvent(pageNumber, totalSize))
        }
    }

    /**
     * Loads only when both location and map are ready, which covers events that arrive before
     * onActivityCreated or after onDestroyView.
     */
    private fun onPageNumberChanged(pageNumberAndSize: PoiPageNumberEvent) {
        if (currentLatLng != null && map != null) {
            LogUtil.logVerbose(TAG, "POI第${pageNumberAndSize.pageNumber}页, 共${pageNumberAndSize.totalSize}条")
            loadNearbyCompanies()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The map and its listeners are set up once per view, while the cluster overlay below is
        // rebuilt on every call.
        if (map == null) {
            map = (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).map.also {
                it.uiSettings.isZoomControlsEnabled = false
                it.setInfoWindowAdapter(infoWindowAdapter)
                it.setOnInfoWindowClickListener(infoWindowClickListener)
            }
        }

        // The overlay gets the map, 40 dp converted to pixels, and the application context; it is
        // created anew for each call and destroyed in onDestroyView.
        clusterOverlay = ClusterOverlay(map, null, UiUtils.dpToPx(resources, 40f), context!!.applicationContext).also {
            it.setClusterRenderer(clusterRender)
            it.setOnClusterClickListener(clusterClickListener)
        }

        // Restores the marker and circle and restarts paging when the location was known before
        // this view existed.
        currentLatLng?.let {
            updateMyLocationMarker(it)
            drawSearchCircle()
            onPageNumberChanged(PoiPageNumberEvent(pageNumber, totalSize))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A location passed in the arguments makes onActivityCreated load at once, without waiting
        // for onLocationReceived.
        arguments?.getParcelable<LatLng>(BUNDLE_KEY_LAT_LNG)?.let {
            currentLatLng = it
        }
    }

    override fun onDestroyView() {
        // This also disposes the RxBus subscription made in initData.
        RxUtils.disposeAll(disposables)
        clusterOverlay?.onDestroy()
        // currentLatLng is left set, so a recreated view can redraw and load again from page 1.
        map = null
        myLocationMarker = null
        pageNumber = 1
        totalSize = 0
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "MapFragment"
        private const val BUNDLE_KEY_LAT_LNG = "BUNDLE_KEY_LAT_LNG"
    }
}
