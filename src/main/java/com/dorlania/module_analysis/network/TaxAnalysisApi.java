/*
 * Declares the Retrofit endpoints for an operate-index analysis, all returning RxJava Observables.
 * Creating an analysis posts a CreateAnalysisRequest and gets back a ResultLong, and the other
 * order calls take that kind of long order id as a path segment. Operation, profit, growing and
 * update calls return the raw body as a String, so callers parse it themselves. getBrowsedPage
 * pages the browse history by index and size, and browseCompany records a browse by company name.
 */
package com.dorlania.module_analysis.network;

import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.ResultLong;

import com.dorlania.module_analysis.bean.CreateAnalysisRequest;
import com.dorlania.module_analysis.bean.TaxAnalysisHistoryPageBean;
import com.dorlania.module_analysis.bean.UpdateTimeInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TaxAnalysisApi {

    /**
     * 创建分析
     * */
    @POST("/api/app/operateIndex")
    Observable<BaseResponse<ResultLong>> createAnalysis(@Body CreateAnalysisRequest companyName);

    /**
     * 更新分析
     * */
    @PUT("/api/app/operateIndex/{orderId}")
    Observable<String> updateAnalysis(@Path("orderId") long orderId);

    /**
     * 获取订单更新时间信息
     * */
    @GET("/api/app/operateIndex/{orderId}/info")
    Observable<BaseResponse<UpdateTimeInfo>> getOrderInfo(@Path("orderId") long orderId);

    /**
     * Returns the raw response body as a String, without a BaseResponse wrapper.
     */
    @GET("/api/app/operateindex/{orderId}/operation")
    Observable<String> getOrderOperation(@Path("orderId") long orderId);

    /**
     * 获取收益图
     * */
    @GET("/api/app/operateindex/{orderId}/profit")
    Observable<String> getOrderProfit(@Path("orderId") long orderId);

    /**
     * 获取成长图
     * */
    @GET("/api/app/operateindex/{orderId}/growing")
    Observable<String> getOrderGrowing(@Path("orderId") long orderId);

    /**
     * 查询浏览之后的信息
     *
     * @param companyName 公司名称
     * @param pageIndex   页码
     * @param pageSize    页大小
     */
    @GET("/api/app/operateIndex/page/browsed")
    Observable<BaseResponse<BaseListResponse<TaxAnalysisHistoryPageBean>>>
    getBrowsedPage(@Query("companyName") String companyName,
                   @Query("index") int pageIndex,
                   @Query("size") int pageSize);

    /**
     * 浏览之后的信息
     * @param companyName 公司名称
     * */
    @GET("/api/app/operateIndex/browse")
    Observable<String> browseCompany(@Query("companyName") String companyName);
}
