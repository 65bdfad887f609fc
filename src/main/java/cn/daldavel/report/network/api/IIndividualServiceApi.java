/*
 * Declares HTTP GET endpoints about one individual business, each identified by its credit code
 * and returned as an RxJava Observable. Retrofit fills the {creditCode} path segment where a
 * method uses @Path and appends @Query values as query parameters. Most responses are wrapped in
 * BaseResponse, and list endpoints nest a BaseListResponse inside it. The statistic and banner
 * calls pass the credit code as a query parameter instead of a path segment.
 */
package cn.daldavel.report.network.api;

import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.event.CorpAlterBean;
import cn.daldavel.report.bean.CorpRegisterBean;
import cn.daldavel.report.bean.IndividualAnnualReportDetail;
import cn.daldavel.report.bean.IndividualBanner;
import cn.daldavel.report.bean.IndividualReportYearBean;
import cn.daldavel.report.bean.statistic.IndividualStatisticBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IIndividualServiceApi {

    @GET("/api/app/individual/statistic")
    Observable<BaseResponse<BaseListResponse<IndividualStatisticBean>>> getStatistic(
            @Query("creditCode") String creditCode);

    @GET("/api/app/individual/{creditCode}/register")
    Observable<BaseResponse<BaseListResponse<CorpRegisterBean>>> getRegisterInfo(@Path("creditCode") String creditCode);

    @GET("/api/app/individual/{creditCode}/annualReportList")
    Observable<BaseResponse<BaseListResponse<IndividualReportYearBean>>> getAnnualReportList(
            @Path("creditCode") String creditCode);

    @GET("/api/app/individual/{creditCode}/risk/abnormal")
    Observable<String> getRiskAbnormal(@Path("creditCode") String creditCode);

    /**
     * The Java parameter reportYear is sent under the query key reportDate.
     */
    @GET("/api/app/individual/{creditCode}/annualReport/detail")
    Observable<BaseResponse<IndividualAnnualReportDetail>> getAnnualReportDetail(
            @Path("creditCode") String creditCode,
            @Query("reportDate") String reportYear);

    /**
     * Paged: index and size go out as query parameters, so page 1 of size 20 requests
     * .../alter?index=1&size=20.
     */
    @GET("/api/app/individual/{creditCode}/alter")
    Observable<BaseResponse<BaseListResponse<CorpAlterBean>>> getAlterList(
            @Path("creditCode") String creditCode,
            @Query("index") int pageIndex,
            @Query("size") int pageSize);

    @GET("/api/app/common/individual/banner")
    Observable<BaseResponse<IndividualBanner>> getIndividualBanner(
            @Query("creditCode") String creditCode,
            @Query("moduleType") String moduleType);
}
