/*
 * Retrofit service with two GET calls keyed by city and province, each returning a cold RxJava
 * Observable. One asks for a Boolean flag; the other also sends latitude and longitude as strings
 * and gets a list of GeoInfo entries.
 */
package cn.daldavel.portrait.network.api;

import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.portrait.bean.GeoInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IBuildScanServiceApi {

    @GET("/api/app/common/isMarketRan")
    Observable<BaseResponse<Boolean>> checkMarketRan(@Query("city") String city,
                                                     @Query("province") String province);

    @GET("/api/app/recommend/tradingArea/portrait")
    Observable<BaseResponse<BaseListResponse<GeoInfo>>> getTradingAreaPortrait(@Query("city") String city,
                                                                                @Query("province") String province,
                                                                                @Query("latitude") String latitude,
                                                                                @Query("longitude") String longitude);

}
