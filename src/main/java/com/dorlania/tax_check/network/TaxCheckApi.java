/*
 * Declares the Retrofit endpoints for tax-check reports: adding a report, paging a company's
 * reports, paging browsed history and recording a browse. The two list endpoints wrap each page in
 * BaseResponse and BaseListResponse. The add and browse endpoints return the raw body as a String.
 * Paging uses the index and size query parameters, and the company id goes into the URL path. Each
 * method returns a cold Observable, so a call is made only when it is subscribed.
 */
package com.dorlania.tax_check.network;

import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;

import com.dorlania.tax_check.bean.AddTaxCheckRequest;
import com.dorlania.tax_check.bean.TaxCheckHistoryPageBean;
import com.dorlania.tax_check.bean.TaxCheckListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TaxCheckApi {

    //新增税务风险检测报表
    @POST("/api/app/check/tax")
    Observable<String> addTaxCheck(@Body AddTaxCheckRequest request);

    //税务风险检测报表列表查询
    @GET("/api/app/check/tax/{companyId}/page")
    Observable<BaseResponse<BaseListResponse<TaxCheckListBean>>> getTaxCheckPage(@Path("companyId")long companyId,
                                                                                 @Query("index")int pageIndex,
                                                                                 @Query("size")int pageSize);
    /**
     * 浏览过的报表历史
     */
    @GET("/api/app/check/tax/page/browsed")
    Observable<BaseResponse<BaseListResponse<TaxCheckHistoryPageBean>>> getBrowsedHistoryPage(@Query("companyName") String companyName, @Query("index") int pageIndex, @Query("size") int pageSize);

    /**
     * 浏览报表
     *
     * @param companyName 公司名
     */
    @GET("/api/app/check/tax/browse")
    Observable<String> browseTaxCheck(@Query("companyName") String companyName);
}
