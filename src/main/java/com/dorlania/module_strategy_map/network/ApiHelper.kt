/*
 * Gets the ServiceApi client from the shared BaseApiService instance, so callers can make the
 * strategy-map requests.
 */
package com.dorlania.module_strategy_map.network

import cn.daldavel.core.network.impl.BaseApiService

object ApiHelper {
    fun getServiceApi(): ServiceApi {
        return BaseApiService.getInstance()
            .createApi(ServiceApi::class.java)
    }
}
