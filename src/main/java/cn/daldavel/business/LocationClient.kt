/*
 * Lets several listeners share one AMap location client. The client is given a single internal
 * listener, which passes each update on to every listener that was registered. startClient
 * rebuilds the client through initClient, which first tears down any earlier client and then sets
 * high-accuracy, one-shot mode. The listener list is never cleared, so listeners stay registered
 * across rebuilds. A single instance is created lazily in the companion.
 */
package cn.daldavel.business

import cn.daldavel.core.app.AppContentWrapper
import cn.daldavel.core.utils.LogUtil
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener

class LocationClient {

    private val listeners = mutableListOf<AMapLocationListener>()
    private var locationClient: AMapLocationClient? = null
    private var locationOption: AMapLocationClientOption? = null
    /**
     * Passes each update, including a null location, to every registered listener in the order
     * they were added.
     */
    private val dispatchListener = object : AMapLocationListener {
        override fun onLocationChanged(location: AMapLocation?) {
            listeners.forEach {
                it.onLocationChanged(location)
            }
        }

    }

    fun addListener(locationListener: AMapLocationListener) {
        listeners.add(locationListener)
    }

    /**
     * Does nothing when no client exists. The listener list and the option are left as they are.
     */
    fun destroyClient() {
        locationClient?.run {
            stopLocation()
            onDestroy()
        }
        locationClient = null
    }

    fun initClient() {
        // Tearing down first keeps repeated starts from leaving an older client running next to
        // the new one.
        destroyClient()
        locationClient = AMapLocationClient(AppContentWrapper.getInstance().appContext)
        locationClient?.setLocationListener(dispatchListener)
        locationOption = AMapLocationClientOption()
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // 设置是否单次定位
        locationOption?.isOnceLocation = true

        // 设置定位参数
        locationClient?.setLocationOption(locationOption)
    }

    fun startClient() {
        // Each start builds a fresh one-shot client, so every call asks for one new fix.
        initClient()
        locationClient?.startLocation()

        LogUtil.logVerbose("LocationClient", "startLocation")
    }

    companion object {
        @get:JvmName("lazyInstance")
        private var instance: LocationClient? = null
            get() {
                // Creates the instance on the first read, and later reads return that same object.
                if (field == null) {
                    field = LocationClient()
                }
                return field
            }

        /**
         * Synchronized so that two first calls at the same time cannot each create an instance
         * through the lazy getter.
         */
        @Synchronized
        fun getInstance(): LocationClient {
            return instance!!
        }
    }
}
