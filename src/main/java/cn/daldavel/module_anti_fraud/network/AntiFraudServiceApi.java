/*
 * Declares the HTTP contract for anti-fraud investigation data as a Retrofit interface. Each
 * method maps one endpoint under /api/app/antifraud to an RxJava Observable, and Retrofit
 * generates the implementation that ApiHelper hands out. A record is created by POST and then
 * addressed through the {antiFraudId} path segment. The reads cover the investigated subject
 * itself (main), its related subjects (related), its risk chain, risk predictions and personnel
 * risk. Typed endpoints are decoded into BaseResponse wrappers by the configured converter. Those
 * declared as Observable<String> hand back the raw body for the caller to parse.
 */
package cn.daldavel.module_anti_fraud.network;

import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.ResultLong;
import cn.daldavel.core.bean.event.CourtLitigationBean;
import cn.daldavel.core.bean.event.DishonestyBean;
import cn.daldavel.core.bean.event.ExecutedBeanV2;
import cn.daldavel.core.bean.event.P2bDetail;
import cn.daldavel.module_anti_fraud.bean.request.CreateRequest;
import cn.daldavel.module_anti_fraud.bean.response.AntiFraudFilterBean;
import cn.daldavel.module_anti_fraud.bean.response.AntiFraudListBean;
import cn.daldavel.module_anti_fraud.bean.response.AntiFraudMainStatus;
import cn.daldavel.module_anti_fraud.bean.response.AntiFraudRiskCompany;
import cn.daldavel.module_anti_fraud.bean.response.AntiFraudRiskDetail;
import cn.daldavel.module_anti_fraud.bean.response.AntiFraudStatus;
import cn.daldavel.module_anti_fraud.bean.response.InvestigationRiskInfo;
import cn.daldavel.module_anti_fraud.bean.response.RiskBorrowDetail;
import cn.daldavel.module_anti_fraud.bean.response.UpdateTimeInfo;
import cn.daldavel.module_anti_fraud.bean.response.risk.HistoryForecastRecord;
import cn.daldavel.module_anti_fraud.bean.response.risk.RiskPredictionBankruptBean;
import cn.daldavel.module_anti_fraud.bean.response.risk.RiskPredictionBean;
import cn.daldavel.module_anti_fraud.bean.response.risk.RiskPredictionShellBean;
import cn.daldavel.module_anti_fraud.bean.response.risk.RiskPredictionShixinBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL carries. Several methods bind a Java parameter to a query key with a
 * different name, such as keyword sent as companyName, id sent as caseId or scId, and companyName
 * sent as scId. The server receives the key in the annotation, not the Java name. A null String or
 * list query value is left out of the URL, while a null path value makes Retrofit throw before
 * anything is sent.
 */
public interface AntiFraudServiceApi {
    // 创建反诈
    @POST("/api/app/antifraud")
    Observable<BaseResponse<ResultLong>> createAntiFraud(@Body CreateRequest companyName);

    // 更新反诈
    @PUT("/api/app/antifraud/{antiFraudId}")
    Observable<String> updateAntiFraud(@Path("antiFraudId") Long id);

    /**
     * Sends companyName as a query parameter and returns the raw response text. The result is not
     * wrapped in BaseResponse, so the caller must read any status out of the string itself.
     */
    @GET("/api/app/antifraud/browse")
    Observable<String> browse(@Query("companyName") String companyName);


    /**
     * The keyword argument goes out under the companyName key. Retrofit expands the list into one
     * repeated key per element. For example, keyword "x", page 1, size 20 and moduleTypes [A, B]
     * produce ?companyName=x&index=1&size=20&moduleTypes=A&moduleTypes=B. An empty or null list
     * adds no moduleTypes key at all.
     */
    @GET("/api/app/antifraud/page/browsed")
    Observable<BaseResponse<BaseListResponse<AntiFraudListBean>>> getBrowsedPage(@Query("companyName") String keyword,
                                                                                 @Query("index") int page,
                                                                                 @Query("size") int size,
                                                                                 @Query("moduleTypes") ArrayList<String> moduleTypes);

    // 获取被调查信息
    @GET("/api/app/antifraud/{antiFraudId}/info")
    Observable<BaseResponse<UpdateTimeInfo>> getUpdateTimeInfo(@Path("antiFraudId") long antiFraudId);

    // 获取被调查人状态信息
    @GET("/api/app/antifraud/{antiFraudId}/status")
    Observable<BaseResponse<AntiFraudStatus>> getStatus(@Path("antiFraudId") long antiFraudId,
                                                        @Query("moduleTypes") ArrayList<String> moduleTypes);

    // 获取被调查人状态信息
    @GET("/api/app/antifraud/{antiFraudId}/main/status")
    Observable<BaseResponse<AntiFraudMainStatus>> getMainStatus(@Path("antiFraudId") long antiFraudId,
                                                                @Query("moduleTypes") ArrayList<String> moduleTypes);


    /**
     * Paged list for the subject itself, returned as raw text. index and size are primitive ints,
     * so they are always sent. year is a String and is left out of the URL when null, which lets
     * one method serve both the filtered and the unfiltered request. For antiFraudId 7, index 2,
     * size 10 and a null year, the URL ends in /7/main/dishonesty/v2/page?index=2&size=10.
     */
    @GET("/api/app/antifraud/{antiFraudId}/main/dishonesty/v2/page")
    Observable<String> getDishonestyPage(@Path("antiFraudId") long antiFraudId,
                                         @Query("index") int index,
                                         @Query("size") int size,
                                         @Query("year") String year);

    /**
     * Same index, size and nullable year contract as the dishonesty page, but against the v2
     * execute path. The body comes back as raw text.
     */
    @GET("/api/app/antifraud/{antiFraudId}/main/execute/v2/page")
    Observable<String> getExecuteV2Page(@Path("antiFraudId") long antiFraudId,
                                        @Query("index") int index,
                                        @Query("size") int size,
                                        @Query("year") String year);

    /**
     * Punish page with the same paging and optional year filter. Its unpaged counterpart is
     * getPunish below, which is decoded into a typed bean instead of a string.
     */
    @GET("/api/app/antifraud/{antiFraudId}/main/punish/page")
    Observable<String> getPunishPage(@Path("antiFraudId") long antiFraudId,
                                     @Query("index") int index,
                                     @Query("size") int size,
                                     @Query("year") String year);

    /**
     * Business page with the same index, size and nullable year query parameters, returned as raw
     * text.
     */
    @GET("/api/app/antifraud/{antiFraudId}/main/business/page")
    Observable<String> getBusinessPage(@Path("antiFraudId") long antiFraudId,
                                       @Query("index") int index,
                                       @Query("size") int size,
                                       @Query("year") String year);

    /**
     * News page with the same paging and optional year filter as the other main lists.
     */
    @GET("/api/app/antifraud/{antiFraudId}/main/news/page")
    Observable<String> getNewsPage(@Path("antiFraudId") long antiFraudId,
                                   @Query("index") int index,
                                   @Query("size") int size,
                                   @Query("year") String year);

    /**
     * Adds amountType after year. Both are Strings, so either may be null and is then omitted.
     * Retrofit appends the query parameters in declaration order, so the URL ends in
     * ...&year=...&amountType=... when both are set.
     */
    @GET("/api/app/antifraud/{antiFraudId}/main/sharePledge/page")
    Observable<String> getSharePledgePage(@Path("antiFraudId") long antiFraudId,
                                          @Query("index") int index,
                                          @Query("size") int size,
                                          @Query("year") String year,
                                          @Query("amountType") String amountType);

    /**
     * Takes only the record id. No index, size or year is sent, so the server alone decides how
     * many rows the raw text contains.
     */
    @GET("/api/app/antifraud/{antiFraudId}/main/abnormal/page")
    Observable<String> getAbnormalPage(@Path("antiFraudId") long antiFraudId);

    /**
     * Paged like the other main lists but with no year parameter, so this method cannot narrow the
     * results by year.
     */
    @GET("/api/app/antifraud/{antiFraudId}/main/taxation/page")
    Observable<String> getTaxationPage(@Path("antiFraudId") long antiFraudId,
                                       @Query("index") int index,
                                       @Query("size") int size);

    /**
     * Unpaged call decoded into AntiFraudFilterBean inside BaseResponse. The same bean type serves
     * the punish, dishonesty, execute and news variants, so a change to its fields affects all
     * four.
     */
    @GET("/api/app/antifraud/{antiFraudId}/main/punish")
    Observable<BaseResponse<AntiFraudFilterBean>> getPunish(@Path("antiFraudId") long antiFraudId);

    /**
     * Dishonesty variant of the unpaged filter call, sharing its response type with getPunish.
     */
    @GET("/api/app/antifraud/{antiFraudId}/main/dishonesty")
    Observable<BaseResponse<AntiFraudFilterBean>> getDishonesty(@Path("antiFraudId") long antiFraudId);

    /**
     * Execute variant of the unpaged filter call. Unlike the execute page, it hits the path
     * without v2.
     */
    @GET("/api/app/antifraud/{antiFraudId}/main/execute")
    Observable<BaseResponse<AntiFraudFilterBean>> getExecute(@Path("antiFraudId") long antiFraudId);

    /**
     * News variant of the unpaged filter call, decoded into the same AntiFraudFilterBean wrapper.
     */
    @GET("/api/app/antifraud/{antiFraudId}/main/news")
    Observable<BaseResponse<AntiFraudFilterBean>> getNews(@Path("antiFraudId") long antiFraudId);


    /***------------------------------关联反诈数据（穿透）-----------------------------**/
    // 被调查人相关主体的失信被执行
    @GET("/api/app/antifraud/{antiFraudId}/related/execute/v2/page")
    Observable<String> getRelatedExecutePage(@Path("antiFraudId") long antiFraudId,
                                           @Query("index") int index,
                                           @Query("size") int size,
                                           @Query("companyName") String companyName);

    // 被调查人相关主体的行政处罚
    @GET("/api/app/antifraud/{antiFraudId}/related/punish/page")
    Observable<String> getRelatedPunishPage(@Path("antiFraudId") long antiFraudId,
                                     @Query("index") int index,
                                     @Query("size") int size,
                                     @Query("companyName") String companyName);

    // 被调查人相关主体的注册信息异常
    @GET("/api/app/antifraud/{antiFraudId}/related/business/page")
    Observable<String> getRelatedBusinessPage(@Path("antiFraudId") long antiFraudId,
                                       @Query("index") int index,
                                       @Query("size") int size,
                                       @Query("companyName") String companyName);

    // 被调查人相关主体的企业新闻
    @GET("/api/app/antifraud/{antiFraudId}/related/news/page")
    Observable<String> getRelatedNewsPage(@Path("antiFraudId") long antiFraudId,
                                   @Query("index") int index,
                                   @Query("size") int size,
                                   @Query("companyName") String companyName);

    // 被调查人相关主体的股权出质
    @GET("/api/app/antifraud/{antiFraudId}/related/sharePledge/page")
    Observable<String> getRelatedSharePledgePage(@Path("antiFraudId") long antiFraudId,
                                          @Query("index") int index,
                                          @Query("size") int size,
                                          @Query("companyName") String companyName);

    // 被调查人相关主体的经营异常
    @GET("/api/app/antifraud/{antiFraudId}/related/abnormal/details")
    Observable<String> getRelatedAbnormalDetails(@Path("antiFraudId") long antiFraudId,
                                                                               @Query("companyName") String companyName);

    // 被调查人相关主体的状态信息
    @GET("/api/app/antifraud/{antiFraudId}/related/status/detail")
    Observable<String> getRelatedStatusDetail(@Path("antiFraudId") long antiFraudId,
                                                 @Query("moduleTypes") ArrayList<String> moduleTypes);

    // 被调查人相关主体的失信数据
    @GET("/api/app/antifraud/{antiFraudId}/related/dishonesty/v2/page")
    Observable<String> getRelatedDishonestyPage(@Path("antiFraudId") long antiFraudId,
                                                  @Query("index") int index,
                                                  @Query("size") int size,
                                                  @Query("companyName") String companyName);

    /***--------------------------风险链（穿透）----------------------------**/
    // 被调查人风险链的被执行详情
    @GET("/api/app/antifraud/{antiFraudId}/main/riskChain/executed/v2")
    Observable<BaseResponse<ExecutedBeanV2>> getExecutedRisk(@Path("antiFraudId") long antiFraudId,
                                                             @Query("caseId") String id);

    // 被调查人风险链的失信详情
    @GET("/api/app/antifraud/{antiFraudId}/main/riskChain/dishonesty/v2")
    Observable<BaseResponse<DishonestyBean>> getRiskChainDishonesty(@Path("antiFraudId") long antiFraudId,
                                                                    @Query("caseId") String id);

    // 被调查人法律诉讼
    @GET("/api/app/antifraud/{antiFraudId}/main/riskChain/litigation")
    Observable<BaseResponse<CourtLitigationBean>> getRiskChainLitigation(@Path("antiFraudId") long antiFraudId,
                                                                         @Query("scId") String id);

    // 被调查人风险链列表
    @GET("/api/app/antifraud/{antiFraudId}/main/riskChain/list")
    Observable<BaseResponse<BaseListResponse<AntiFraudRiskDetail>>> getRiskChainList(@Path("antiFraudId") long antiFraudId,
                                                                                     @Query("companyName") String companyName);

    /***--------------------------反诈风险评估----------------------------**/

    // 破产风险预测
    @GET("/api/app/antifraud/{antiFraudId}/main/riskPredictionBankrupt")
    Observable<BaseResponse<RiskPredictionBankruptBean>> getRiskPredictionBankrupt(@Path("antiFraudId") long antiFraudId);

    // 壳公司特征预测详情
    @GET("/api/app/antifraud/{antiFraudId}/main/riskPredictionShell")
    Observable<BaseResponse<RiskPredictionShellBean>> getRiskPredictionShell(@Path("antiFraudId") long antiFraudId);

    // 失信风险预测
    @GET("/api/app/antifraud/{antiFraudId}/main/riskPredictionShixin")
    Observable<BaseResponse<RiskPredictionShixinBean>> getRiskPredictionShixin(@Path("antiFraudId") long antiFraudId);

    // 风险预测
    @GET("/api/app/antifraud/{antiFraudId}/main/riskPrediction")
    Observable<BaseResponse<RiskPredictionBean>> getRiskPrediction(@Path("antiFraudId") long antiFraudId);

    // 历史预测记录
    @GET("/api/app/antifraud/{antiFraudId}/main/riskPrediction/history")
    Observable<BaseResponse<HistoryForecastRecord>> getRiskPredictionHistory(@Path("antiFraudId") long antiFraudId);

    // 风险链信息
    @GET("/api/app/antifraud/{antiFraudId}/main/riskChain")
    Observable<BaseResponse<BaseListResponse<AntiFraudRiskCompany>>> getRiskChain(@Path("antiFraudId") long antiFraudId);

    /******************************穿透报告人员风险*****************************/
    //人员的工商异常
    @GET("/api/app/antifraud/{antiFraudId}/main/personnelRisk/businessLicense/detail")
    Observable<BaseResponse<BaseListResponse<InvestigationRiskInfo.BusinessLicenseBadListBean>>> getPersonnelBusinessLicenseDetail(@Path("antiFraudId") long antiFraudId,
                                                                                                                                   @Query("scId") String companyName);

    //人员的行政处罚详情
    @GET("/api/app/antifraud/{antiFraudId}/main/personnelRisk/punish/detail")
    Observable<BaseResponse<BaseListResponse<InvestigationRiskInfo.AdmPenalInfoListBean>>> getPersonnelPunishDetail(@Path("antiFraudId") long antiFraudId,
                                                                                                                    @Query("scId") String companyName);

    //人员的失信被执行详情
    @GET("/api/app/antifraud/{antiFraudId}/main/personnelRisk/execute/detail")
    Observable<BaseResponse<BaseListResponse<InvestigationRiskInfo.ExecutedBean>>> getPersonnelExecuteDetail(@Path("antiFraudId") long antiFraudId,
                                                                                                             @Query("scId") String companyName);

    //人员的失信详情
    @GET("/api/app/antifraud/{antiFraudId}/main/personnelRisk/dishonesty/detail")
    Observable<BaseResponse<BaseListResponse<InvestigationRiskInfo.DishonestyBean>>> getPersonnelDishonestyDetail(@Path("antiFraudId") long antiFraudId,
                                                                                                                   @Query("scId") String companyName);

    //人员的股权冻结详情
    @GET("/api/app/antifraud/{antiFraudId}/main/personnelRisk/pledgeFreeze/detail")
    Observable<BaseResponse<BaseListResponse<InvestigationRiskInfo.ShareFreezeListBean>>> getPledgeFreezeDetail(@Path("antiFraudId") long antiFraudId,
                                                                                                                 @Query("scId") String companyName);

    //人员的P2B详情
    @GET("/api/app/antifraud/{antiFraudId}/main/personnelRisk/p2b/detail")
    Observable<BaseResponse<BaseListResponse<P2bDetail>>> getPersonnelP2bDetail(@Path("antiFraudId") long antiFraudId,
                                                                                                                   @Query("scId") String companyName);

    //人员的欠税详情
    @GET("/api/app/antifraud/{antiFraudId}/main/personnelRisk/tax/detail")
    Observable<BaseResponse<BaseListResponse<InvestigationRiskInfo.EvadeTaxListBean>>> getPersonnelTaxDetail(@Path("antiFraudId") long antiFraudId,
                                                                                                                   @Query("scId") String companyName);

    //人员的借贷详情
    @GET("/api/app/antifraud/{antiFraudId}/main/personnelRisk/riskBorrow/page")
    Observable<BaseResponse<RiskBorrowDetail>> getRiskBorrowPage(@Path("antiFraudId") long antiFraudId,
                                                                                                            @Query("scId") String companyName);
}
