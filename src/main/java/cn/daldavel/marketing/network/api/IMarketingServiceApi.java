/*
 * Declares the Retrofit endpoints for marketing target areas, radar centers and the province/city
 * region list. Each call returns an RxJava Observable wrapped in the shared BaseResponse type, and
 * the request only runs once that Observable is subscribed. Implementations are obtained through
 * ApiHelper.getMarketingServiceApi.
 */
package cn.daldavel.marketing.network.api;

import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.StringResponse;
import cn.daldavel.marketing.bean.Response.MarketingTargetAreaResponse;
import cn.daldavel.marketing.bean.Response.RadarResponse;
import cn.daldavel.marketing.bean.Response.RegionProvCityResponse;
import cn.daldavel.marketing.bean.request.MarketingTargetAreaRequest;
import cn.daldavel.marketing.bean.request.RadarRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IMarketingServiceApi {
    /**
     * The target area is written and read on the same path; the POST reply carries no typed data,
     * while the GET reply carries a MarketingTargetAreaResponse.
     */
    @POST("/api/app/marketing/target/area")
    Observable<BaseResponse> postTargetArea(@Body MarketingTargetAreaRequest request);

    @GET("/api/app/marketing/target/area")
    Observable<BaseResponse<MarketingTargetAreaResponse>> getTargetArea();

    @POST("/api/app/marketing/target/area/radarCenter")
    Observable<BaseResponse<StringResponse>> postRadarCenter(@Body RadarRequest request);

    @GET("/api/app/marketing/target/area/radarCenter")
    Observable<BaseResponse<BaseListResponse<RadarResponse>>> getRadarCenter();


    /**
     * Retrofit fills {id} from the id argument and URL-encodes it by default, so one radar center
     * is removed per call.
     */
    @DELETE("/api/app/marketing/target/area/radarCenter/{id}")
    Observable<BaseResponse> deleteRadarCenter(@Path("id") String id);

    /**
     * The region list feeds province and city choices and takes no arguments.
     */
    @GET("/api/app/marketing/target/area/areas")
    Observable<BaseResponse<BaseListResponse<RegionProvCityResponse>>> getAreas();
}
