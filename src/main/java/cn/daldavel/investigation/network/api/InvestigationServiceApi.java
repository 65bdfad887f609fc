/*
 * Declares the Retrofit endpoints for investigation records. Every method except add and list puts
 * a numeric investId into the path. Each method returns an RxJava Observable, and no request is
 * sent until it is subscribed. Most responses are wrapped in BaseResponse, but createCode,
 * deleteInvestigation and submitInvestigation emit a bare String. Instances come from
 * ApiHelper.getInvestigationApi.
 */
package cn.daldavel.investigation.network.api;

import cn.daldavel.core.bean.AddInvestigationResponse;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.BooleanResponse;
import cn.daldavel.core.bean.StringResponse;
import cn.daldavel.investigation.bean.AddInvestigationRequest;
import cn.daldavel.investigation.bean.InvestigationRiskInfo;
import cn.daldavel.investigation.bean.res.InvestigationBasicInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths begin with a slash, so Retrofit resolves them from the host root of the base URL and drops
 * any path the base URL carries. The same URL is told apart by HTTP method: POST
 * /api/app/investigation adds a record while GET lists them, and likewise DELETE and POST on
 * /{investId} delete and submit. A null status in listInvestigations leaves that query parameter
 * out of the request.
 */
public interface InvestigationServiceApi {

    //新增尽调  1
    @POST("/api/app/investigation")
    Observable<BaseResponse<AddInvestigationResponse>> addInvestigation(@Body AddInvestigationRequest addInvestigationRequest);

    //根据investId获取尽调详情   2
    @GET("/api/app/investigation/{investId}/detail")
    Observable<BaseResponse<AddInvestigationResponse>> getDetail(@Path("investId") long investId);

    //获取风险信息   3
    @GET("/api/app/investigation/{investId}/risk")
    Observable<BaseResponse<InvestigationRiskInfo>> getRiskInfo(@Path("investId") long investId);

    //获取尽调基本信息  4
    @GET("/api/app/investigation/{investId}/baseInfo")
    Observable<BaseResponse<InvestigationBasicInfo>> getBaseInfo(@Path("investId") long investId);

    //获取二维码   5
    @POST("/api/app/investigation/{investId}/code")
    Observable<String> createCode(@Path("investId") long investId);

    //获取尽调信息列表   6
    @GET("/api/app/investigation")
    Observable<BaseResponse<BaseListResponse<AddInvestigationResponse>>> listInvestigations(@Query("index") int index,
                                                                     @Query("size") int size,
                                                                     @Query("status") String status);

    //获取尽调状态    7
    @GET("/api/app/investigation/{investId}/status")
    Observable<BaseResponse<BooleanResponse>> getStatus(@Path("investId") long investId);

    //获取照片     8
    @GET("/api/app/investigation/{investId}/photo")
    Observable<BaseResponse<StringResponse>> getPhoto(@Path("investId") long investId);

    //删除尽调     9
    @DELETE("/api/app/investigation/{investId}")
    Observable<String> deleteInvestigation(@Path("investId")  long investId);

    //提交尽调报告
    @POST("/api/app/investigation/{investId}")
    Observable<String> submitInvestigation(@Path("investId") long investId);
}
