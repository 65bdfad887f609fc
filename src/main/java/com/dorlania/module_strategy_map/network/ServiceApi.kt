/*
 * Declares the two strategy-map GET requests as RxJava Observables: the first returns a wrapped
 * list of strings, the second one province's details.
 */
package com.dorlania.module_strategy_map.network

import cn.daldavel.core.bean.BaseListResponse
import cn.daldavel.core.bean.BaseResponse
import com.dorlania.module_strategy_map.bean.StrategyDetailsResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ServiceApi {
    @GET("/api/app/strategy/map")
    fun getStrategyCities(): Observable<BaseResponse<BaseListResponse<String>>>

    /**
     * Retrofit leaves out the province query parameter when the argument is null.
     */
    @GET("/api/app/strategy/map/province")
    fun getStrategyDetailsByProvince(@Query("province") province: String?): Observable<BaseResponse<StrategyDetailsResponse>>
}
