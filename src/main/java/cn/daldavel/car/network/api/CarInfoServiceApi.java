/*
 * Declares the car endpoints as a Retrofit interface, each returning an RxJava Observable wrapped
 * in the project's BaseResponse. With Retrofit's RxJava adapter the request is sent only when the
 * Observable is subscribed, and once per subscription.
 */
package cn.daldavel.car.network.api;

import cn.daldavel.car.bean.CarInfoReportReq;
import cn.daldavel.car.bean.res.CarInfoReportDetail;
import cn.daldavel.car.bean.res.CarInfoReportRes;
import cn.daldavel.car.bean.res.CarInfoResponse;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getCarInfoPage sends index and size as query parameters, so index 1 and size 20 request
 * /api/app/car/page?index=1&size=20. submitCarInfoReport posts the request object as the body.
 * getCarInfoReport puts carId into the path, which Retrofit URL-encodes by default.
 */
public interface CarInfoServiceApi {

    /**
     * 分页查询车列表
     */
    @GET("/api/app/car/page")
    Observable<BaseResponse<BaseListResponse<CarInfoResponse>>> getCarInfoPage(@Query("index") int index,
                                                                               @Query("size") int size);

    /**
     * 提交车辆报告
     */
    @POST("/api/app/car")
    Observable<BaseResponse<CarInfoReportRes>> submitCarInfoReport(@Body CarInfoReportReq reportReq);

    /**
     * 查询车辆报告----车辆详情
     */
    @GET("/api/app/car/{carId}")
    Observable<BaseResponse<CarInfoReportDetail>> getCarInfoReport(@Path("carId") String carId);

}
