/*
 * Declares the Retrofit endpoints that the monitor module calls for monitor rules, monitored
 * companies, alerts, consumption records and detail pages, and ApiHelper builds the implementation
 * through BaseApiService's createApi. Each method maps to one HTTP verb and path. @Path values
 * fill the braces, @Query values and every @QueryMap entry go into the query string, and @Body
 * objects become the request body. Paged lists take index and size and return a BaseResponse
 * wrapping a BaseListResponse of the item type. A few calls declare a plain String result instead
 * of a BaseResponse wrapper, which leaves the parsing to the caller.
 */
package com.dorlania.module_monitor.network;

import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CreateSuccessModel;
import cn.daldavel.core.bean.HtmlDetailBean;
import cn.daldavel.core.bean.ResultInteger;
import cn.daldavel.core.bean.event.Pattern;

import com.dorlania.module_monitor.bean.MonitorRecordStatisticsResponse;
import com.dorlania.module_monitor.bean.alert.AlertAnalysisListBean;
import com.dorlania.module_monitor.bean.alert.NewsDetailBean;
import com.dorlania.module_monitor.bean.alert.SystemRuleEightBean;
import com.dorlania.module_monitor.bean.alert.SystemRuleNewsBean;
import com.dorlania.module_monitor.bean.alert.SystemRulePositionBean;
import com.dorlania.module_monitor.bean.alert.SystemRuleSevenBean;
import com.dorlania.module_monitor.bean.alert.SystemRuleSixteenBean;
import com.dorlania.module_monitor.bean.alert.SystemRuleTenBean;
import com.dorlania.module_monitor.bean.alert.SystemRuleTwelveBean;
import com.dorlania.module_monitor.bean.request.CreateMonitorRequest;
import com.dorlania.module_monitor.bean.request.MonitorBatchRequest;
import com.dorlania.module_monitor.bean.request.MonitorPushSettingReq;
import com.dorlania.module_monitor.bean.response.AlterCompany;
import com.dorlania.module_monitor.bean.response.CustomizeRuleResponse;
import com.dorlania.module_monitor.bean.response.DefaultCreateTemplateBean;
import com.dorlania.module_monitor.bean.response.MonitorCompany;
import com.dorlania.module_monitor.bean.response.MonitorDimensionBean;
import com.dorlania.module_monitor.bean.response.MonitorInfos;
import com.dorlania.module_monitor.bean.response.MonitorRecordResponse;
import com.dorlania.module_monitor.bean.response.MonitorStatistics;
import com.dorlania.module_monitor.bean.response.NewestAlertCompanies;
import com.dorlania.module_monitor.bean.response.RelatedCompanyTemplateBean;
import com.dorlania.module_monitor.bean.response.SharedRuleResponse;
import com.dorlania.module_monitor.bean.response.TimelineBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Eight system-rule methods hit the same GET sysRule page path with the same arguments and differ
 * only in the declared item type. A caller picks the method whose bean matches the rule it is
 * showing, or the String variant for the raw body. For a patterns list, Retrofit adds one patterns
 * query parameter for each non-null element, so a null or empty list adds none. Paths begin with a
 * slash, so Retrofit resolves them against the host of the base URL and drops any path segment
 * that the base URL carries.
 */
public interface MonitorServiceApi {

    /**
     * 查询监控列表
     * @param params 筛选条件
     */
    @GET("/api/app/monitor/page")
    Observable<BaseResponse<BaseListResponse<CustomizeRuleResponse>>> getCustomizeRulePage(@QueryMap HashMap<String, String> params,
                                                                                           @Query("index") int index,
                                                                                           @Query("size") int size);

    /**
     * 查询共享监控列表
     * @param params 筛选条件
     */
    @GET("/api/app/monitor/page/shared")
    Observable<BaseResponse<BaseListResponse<SharedRuleResponse>>> getSharedRulePage(@QueryMap HashMap<String, String> params,
                                                                                      @Query("index") int index,
                                                                                      @Query("size") int size);

    /**
     * 创建企业监控
     */
    @POST("/api/app/monitor")
    Observable<BaseResponse<CreateSuccessModel>> createMonitor(@Body CreateMonitorRequest request);

    /**
     * 新增企业监控 获取关联企业列表
     */
    @GET("/api/app/monitor/related/list")
    Observable<BaseResponse<BaseListResponse<RelatedCompanyTemplateBean>>> getRelatedCompanyPage(@Query("index") int index,
                                                                                                  @Query("size") int size);

    /**
     * 创建企业监控初始值查询
     */
    @GET("/api/app/monitor/default")
    Observable<BaseResponse<DefaultCreateTemplateBean>> getDefaultCreateTemplate(@Query("companyName") String companyName);

    /**
     * 获取被查看企业信息
     */
    @GET("/api/app/monitor/browse")
    Observable<String> getMonitorBrowse(@Query("companyName") String companyName);

    /**
     * 查询监控企业列表
     */
    @GET("/api/app/monitor/companyList")
    Observable<BaseResponse<BaseListResponse<MonitorCompany>>> getMonitorCompanyPage(@Query("index") int index,
                                                                                     @Query("size") int size,
                                                                                     @QueryMap HashMap<String, String> params);


    /**
     * 查询已监控的预警企业列表
     */
    @GET("/api/app/monitor/rule/alert/page")
    Observable<BaseResponse<BaseListResponse<AlterCompany>>> getAlertCompanyPage(@Query("index") int index,
                                                                                 @Query("size") int size,
                                                                                 @Query("patterns") ArrayList<Pattern> patterns,
                                                                                 @QueryMap HashMap<String, String> params);

    /**
     * 查询监控下的预警分析列表
     */
    @GET("/api/app/rule/alert/{monitorId}/page")
    Observable<BaseResponse<BaseListResponse<AlertAnalysisListBean>>> getAlertAnalysisPage(@Path("monitorId") long monitorId,
                                                                                  @Query("index") int index,
                                                                                  @Query("size") int size,
                                                                                  @Query("patterns") ArrayList<Pattern> patterns);

    /**
     * 查询自定义规则预警（分页）
     */
    @GET("/api/app/rule/alert/{monitorCompanyId}/rule/{ruleId}")
    Observable<String> getAlertRuleDetail(@Path("monitorCompanyId") long monitorCompanyId,
                                          @Path("ruleId") long ruleId,
                                          @Query("index") int index,
                                          @Query("size") int size);
    /**
     * 变更规则状态
     */
    @PUT("/api/app/monitor/rule/{ruleId}/status")
    Observable<BaseResponse<String>> updateRuleStatus(@Path("ruleId") String ruleId);

    /**
     * 批量移除监控
     */
    @PUT("/api/app/monitor/batch/remove")
    Observable<BaseResponse<String>> removeMonitorBatch(@Body MonitorBatchRequest request);

    /**
     * 推送设置(批量)
     */
    @PUT("/api/app/monitor/monitorPush")
    Observable<BaseResponse<String>> updateMonitorPush(@Body MonitorPushSettingReq request);

    /**
     * 查询消费记录
     */
    @GET("/api/app/user/consume/monitor")
    Observable<BaseResponse<BaseListResponse<MonitorRecordResponse>>> getMonitorRecordPage(@Query("index") int index,
                                                                                  @Query("size") int size);


    /**
     * 查询消费记录信息
     */
    @GET("/api/app/user/consume/monitor/statistics")
    Observable<BaseResponse<MonitorRecordStatisticsResponse>> getMonitorRecordStatistics();

    /********************************************************系统规则*************************************************************/
    /**
     * 系统规则预警列表（原始数据）
     */
    @GET("/api/app/rule/alert/{monitorCompanyId}/sysRule/{sysRuleId}/page")
    Observable<String> getSystemRuleRawPage(@Path("monitorCompanyId") long monitorCompanyId,
                                            @Path("sysRuleId") long sysRuleId,
                                            @Query("index") int index,
                                            @Query("size") int size);

    /**
     * 系统规则预警列表
     */
    @GET("/api/app/rule/alert/{monitorCompanyId}/sysRule/{sysRuleId}/page")
    Observable<BaseResponse<BaseListResponse<SystemRuleTwelveBean>>> getSystemRuleTwelvePage(@Path("monitorCompanyId") long monitorCompanyId,
                                                                                             @Path("sysRuleId") long sysRuleId,
                                                                                             @Query("index") int index,
                                                                                             @Query("size") int size);

    /**
     * 系统规则新闻预警列表
     */
    @GET("/api/app/rule/alert/{monitorCompanyId}/sysRule/{sysRuleId}/page")
    Observable<BaseResponse<BaseListResponse<SystemRuleNewsBean>>> getSystemRuleNewsPage(@Path("monitorCompanyId") long monitorCompanyId,
                                                                             @Path("sysRuleId") long sysRuleId,
                                                                             @Query("index") int index,
                                                                             @Query("size") int size);

    /**
     * 系统规则预警列表
     */
    @GET("/api/app/rule/alert/{monitorCompanyId}/sysRule/{sysRuleId}/page")
    Observable<BaseResponse<BaseListResponse<SystemRuleTenBean>>> getSystemRuleTenPage(@Path("monitorCompanyId") long monitorCompanyId,
                                                                                        @Path("sysRuleId") long sysRuleId,
                                                                                        @Query("index") int index,
                                                                                        @Query("size") int size);


    /**
     * 系统规则位置预警列表
     */
    @GET("/api/app/rule/alert/{monitorCompanyId}/sysRule/{sysRuleId}/page")
    Observable<BaseResponse<BaseListResponse<SystemRulePositionBean>>> getSystemRulePositionPage(@Path("monitorCompanyId") long monitorCompanyId,
                                                                                                   @Path("sysRuleId") long sysRuleId,
                                                                                                   @Query("index") int index,
                                                                                                   @Query("size") int size);

    /**
     * 系统规则预警列表
     */
    @GET("/api/app/rule/alert/{monitorCompanyId}/sysRule/{sysRuleId}/page")
    Observable<BaseResponse<BaseListResponse<SystemRuleSixteenBean>>> getSystemRuleSixteenPage(@Path("monitorCompanyId") long monitorCompanyId,
                                                                                                  @Path("sysRuleId") long sysRuleId,
                                                                                                  @Query("index") int index,
                                                                                                  @Query("size") int size);

    /**
     * 系统规则预警列表
     */
    @GET("/api/app/rule/alert/{monitorCompanyId}/sysRule/{sysRuleId}/page")
    Observable<BaseResponse<BaseListResponse<SystemRuleEightBean>>> getSystemRuleEightPage(@Path("monitorCompanyId") long monitorCompanyId,
                                                                                       @Path("sysRuleId") long sysRuleId,
                                                                                       @Query("index") int index,
                                                                                       @Query("size") int size);

    /**
     * 系统规则预警列表
     */
    @GET("/api/app/rule/alert/{monitorCompanyId}/sysRule/{sysRuleId}/page")
    Observable<BaseResponse<BaseListResponse<SystemRuleSevenBean>>> getSystemRuleSevenPage(@Path("monitorCompanyId") long monitorCompanyId,
                                                                                       @Path("sysRuleId") long sysRuleId,
                                                                                       @Query("index") int index,
                                                                                       @Query("size") int size);

    /******************************************************************************************************************/

    /**
     * 企业简介资料详情
     */
    @GET("/api/app/monitor/{monitorCompanyId}/infos")
    Observable<BaseResponse<MonitorInfos>> getMonitorInfos(@Path("monitorCompanyId") long monitorCompanyId);

    /**
     * 查询企业监控维度状态
     */
    @GET("/api/app/monitor/main/list")
    Observable<BaseResponse<BaseListResponse<MonitorDimensionBean>>> getMonitorDimensionPage(@Query("index") int index,
                                                                                             @Query("size") int size);
    /**
     * 查询企业监控数量统计
     */
    @GET("/api/app/monitor/company/statistic")
    Observable<BaseResponse<MonitorStatistics>> getMonitorStatistics(@Query("patterns") ArrayList<Pattern> patterns);
    /**
     * 查询企业监控列表（最新预警的企业列表）
     */
    @GET("/api/app/rule/alert/company/page/index")
    Observable<BaseResponse<BaseListResponse<NewestAlertCompanies>>> getNewestAlertCompanyPage(@Query("index") int index,
                                                                                               @Query("size") int size,
                                                                                               @Query("companyName") String companyName,
                                                                                               @Query("patterns") ArrayList<Pattern> patterns);

    /**
     * 企业最新预警下监控更新日期列表
     */
    @GET("/api/app/monitor/{monitorCompanyId}/timeline")
    Observable<BaseResponse<BaseListResponse<TimelineBean>>> getMonitorTimeline(@Path("monitorCompanyId") long monitorCompanyId,
                                                                                 @Query("patterns") ArrayList<Pattern> patterns);
    /**
     * 根据更新日期查询更新维度预警个数
     */
    @GET("/api/app/monitor/{monitorCompanyId}/timeline/eventList")
    Observable<String> getTimelineEventList(@Path("monitorCompanyId") long monitorCompanyId,
                                            @Query("dayStr") String dayStr,
                                            @Query("patterns") ArrayList<Pattern> patterns);


    /**
     * 获取监控下的预警数量
     */
    @GET("/api/app/rule/alert/{monitorId}/sum")
    Observable<BaseResponse<ResultInteger>> getAlertSum(@Path("monitorId") long monitorId,
                                                        @Query("patterns") ArrayList<Pattern> patterns);

    /******************************************************************************************************************/

    /**
     * 自定义规则新闻详情
     */
    @GET("/api/app/rule/alert/{monitorCompanyId}/rule/{ruleId}/news/detail/hbase")
    Observable<BaseResponse<HtmlDetailBean>> getRuleNewsHbaseDetail(@Path("monitorCompanyId") long monitorCompanyId,
                                                                     @Path("ruleId") long ruleId,
                                                                     @Query("scDataId") String scDataId);

    /**
     * 系统规则新闻详情
     */
    @GET("/api/app/rule/alert/{monitorCompanyId}/sysRule/{sysRuleId}/news/detail")
    Observable<BaseResponse<NewsDetailBean>> getSysRuleNewsDetail(@Path("monitorCompanyId") long monitorCompanyId,
                                                                   @Path("sysRuleId") long sysRuleId,
                                                                   @Query("scId") String scId);

    /**
     * 最新新闻报道详情
     */
    @GET("/api/app/monitor/{monitorCompanyId}/newsDetail/hbase")
    Observable<BaseResponse<HtmlDetailBean>> getNewsDetailHtml(@Path("monitorCompanyId") long monitorCompanyId,
                                                               @Query("scDataId") String scDataId);

    /**
     * 招投标公告详情
     */
    @GET("/api/app/monitor/{monitorCompanyId}/biddingDetail")
    Observable<BaseResponse<HtmlDetailBean>> getBiddingDetail(@Path("monitorCompanyId") long monitorCompanyId,
                                                              @Query("announceId") String announceId);

    /**
     * 裁判文书详情
     */
    @GET("/api/app/monitor/{monitorCompanyId}/judgeDoc/v2")
    Observable<BaseResponse<HtmlDetailBean>> getJudgeDocDetail(@Path("monitorCompanyId") long monitorCompanyId,
                                                               @Query("docId") String docId,
                                                               @Query("trailDate") String trailDate);

}
