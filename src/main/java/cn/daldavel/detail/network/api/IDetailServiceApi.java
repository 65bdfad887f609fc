/*
 * Declares the Retrofit GET endpoints behind detail and paged list pages for reports (reportId),
 * anti-fraud subjects (antiFraudId) and, for bond announcements and movables details, monitored
 * companies (monitorCompanyId). ApiHelper.getDetailServiceApi turns it into a callable
 * implementation through BaseApiService. Each method yields an RxJava Observable of a BaseResponse
 * wrapping one bean, a BaseListResponse page, or a BaseListFilterResponse that pairs items with an
 * aggregation bean for building filters. Paged methods send index and size as query parameters,
 * filtered ones add each HashMap entry as another query parameter, and related-subject methods
 * also send companyName.
 */
package cn.daldavel.detail.network.api;

import cn.daldavel.core.bean.BaseListFilterResponse;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.HtmlDetailBean;
import cn.daldavel.core.bean.enums.MovablesSourceType;
import cn.daldavel.core.bean.event.BondAnnouncementDetailInfo;
import cn.daldavel.core.bean.event.CourtAnnouncementBean;
import cn.daldavel.core.bean.event.CourtCaseBean;
import cn.daldavel.core.bean.event.CourtLitigationBean;
import cn.daldavel.core.bean.event.CourtNoticeBean;
import cn.daldavel.core.bean.event.DishonestyBean;
import cn.daldavel.core.bean.event.EntWarInfo;
import cn.daldavel.core.bean.event.ExecutedBeanV2;
import cn.daldavel.core.bean.event.JudgmentBean;
import cn.daldavel.core.bean.event.MainMovablesBean;
import cn.daldavel.core.bean.event.MovablesBeanV2;
import cn.daldavel.core.bean.event.MovablesDetailBean;
import cn.daldavel.core.bean.event.NewsBean;
import cn.daldavel.core.bean.event.NewsDetailBean;
import cn.daldavel.core.bean.filter.CourtAnnouncementAggrBean;
import cn.daldavel.core.bean.filter.CourtAuctionAggrBean;
import cn.daldavel.core.bean.filter.CourtCaseAggrBean;
import cn.daldavel.core.bean.filter.CourtJudgmentAggrBean;
import cn.daldavel.core.bean.filter.CourtNoticeAggrBean;
import cn.daldavel.core.bean.filter.NewsAggrBean;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 详情页相关
 */
public interface IDetailServiceApi {
    //债券公告详情（Monitor专用）
    @GET("/api/app/monitor/{monitorCompanyId}/bond/announcement/detail")
    Observable<BaseResponse<BaseListResponse<BondAnnouncementDetailInfo>>> getMonitorBondAnnouncementDetail(@Path("monitorCompanyId") long monitorCompanyId, @Query("path") String path);

    //债券公告详情（Report专用）
    @GET("/api/app/report/{reportId}/bond/announcement/detail")
    Observable<BaseResponse<BaseListResponse<BondAnnouncementDetailInfo>>> getReportBondAnnouncementDetail(@Path("reportId") long reportId, @Query("path") String path);

    /**
     * 新闻详情（反欺诈主体）
     *
     * @param antiFraudId 反欺诈主体Id
     * @param scDataId    scDataId
     */
    @GET("/api/app/antifraud/{antiFraudId}/news/detail")
    Observable<BaseResponse<NewsDetailBean>> getAntiFraudNewsDetail(@Path("antiFraudId") long antiFraudId, @Query("scId") String scDataId);

    /**
     * Fetches one judgment for an anti-fraud subject with scId placed in the URL path rather than
     * in a query, so getAntiFraudJudgment(12, "abc") requests /api/app/antifraud/12/judgeDoc/abc.
     * Retrofit percent-encodes path values by default, so a slash inside scId becomes %2F instead
     * of adding a path segment. A null scId makes Retrofit throw IllegalArgumentException when the
     * request is built. The result is a structured JudgmentBean, the same type getReportJudgment
     * returns for reports, whereas the v2 variant that follows returns an HtmlDetailBean.
     */
    @GET("/api/app/antifraud/{antiFraudId}/judgeDoc/{scId}")
    Observable<BaseResponse<JudgmentBean>> getAntiFraudJudgment(@Path("antiFraudId") long antiFraudId, @Path("scId") String scId);

    /**
     * The v2 anti-fraud judgment detail identifies the document by the docId and trailDate query
     * parameters instead of a path segment. It returns an HtmlDetailBean, the type
     * getReportJudgeDocV2 also returns, so both subject kinds yield the same detail shape.
     * Retrofit leaves out any query parameter whose value is null: getAntiFraudJudgeDocV2(7, "d1",
     * null) requests /api/app/antifraud/7/risk/judgeDoc/v2?docId=d1. Unlike the report route, this
     * path sits under /risk, so the two cannot be switched by swapping only the id segment.
     */
    @GET("/api/app/antifraud/{antiFraudId}/risk/judgeDoc/v2")
    Observable<BaseResponse<HtmlDetailBean>> getAntiFraudJudgeDocV2(@Path("antiFraudId") long antiFraudId, @Query("docId") String docId, @Query("trailDate") String trailDate);

    /**
     * 裁判文书详情接口(Report专用)
     */
    @GET("/api/app/report/{reportId}/judgeDoc/{scId}")
    Observable<BaseResponse<JudgmentBean>> getReportJudgment(@Path("reportId") long reportId, @Path("scId") String scDataId);

    /**
     * 被执行人接口(Report 专用)
     */
    @GET("/api/app/report/{reportId}/risk/law/executed/{scId}")
    Observable<BaseResponse<ExecutedBeanV2>> getReportExecuted(@Path("reportId") long reportId, @Path("scId") String scId);

    /**
     * Anti-fraud counterpart of getReportExecuted. Both return an ExecutedBeanV2 for the record
     * named by scId, but the routes differ beyond the leading segment (courtExecuted here versus
     * risk/law/executed for reports), so callers must choose the method by subject kind rather
     * than rebuild the URL. With antiFraudId 3 and scId "e9" the request goes to
     * /api/app/antifraud/3/courtExecuted/e9. The long id is written in decimal. Because scId is a
     * path value, it must not be null.
     */
    @GET("/api/app/antifraud/{antiFraudId}/courtExecuted/{scId}")
    Observable<BaseResponse<ExecutedBeanV2>> getAntiFraudExecuted(@Path("antiFraudId") long antiFraudId, @Path("scId") String scId);

    /**
     * 失信被执行人接口(Report 专用)
     */
    @GET("/api/app/report/{reportId}/risk/law/dishonesty/{scId}")
    Observable<BaseResponse<DishonestyBean>> getReportDishonesty(@Path("reportId") long reportId, @Path("scId") String scId);

    /**
     * Anti-fraud counterpart of getReportDishonesty, returning the same DishonestyBean for the
     * record named by scId. Its route has no risk/law prefix, while the report route does, so the
     * two calls are not interchangeable by id alone. Both placeholders must be filled, since
     * Retrofit rejects a null path value, and scId is percent-encoded as a single segment. For
     * example, antiFraudId 8 with scId "x1" ends in /8/dishonesty/x1.
     */
    @GET("/api/app/antifraud/{antiFraudId}/dishonesty/{scId}")
    Observable<BaseResponse<DishonestyBean>> getAntiFraudDishonesty(@Path("antiFraudId") long antiFraudId, @Path("scId") String scId);

    /**
     * 司法案件-裁判文书接口(Report 专用)
     *
     * @param reportId      报告id
     * @param pageIndex     页码
     * @param pageSize      页大小
     * @param filterOptions 过滤条件
     */
    @GET("/api/app/report/{reportId}/risk/law/judgeDoc/filter/page")
    Observable<BaseResponse<BaseListFilterResponse<JudgmentBean, CourtJudgmentAggrBean>>> getReportJudgmentPage(@Path("reportId") long reportId, @Query("index") int pageIndex, @Query("size") int pageSize, @QueryMap HashMap<String, String> filterOptions);

    /**
     * 司法案件-立案信息（Report 专用）
     *
     * @param reportId      报告id
     * @param pageIndex     页码
     * @param pageSize      页大小
     * @param filterOptions 过滤条件
     */
    @GET("/api/app/report/{reportId}/risk/courtCase/filter/page")
    Observable<BaseResponse<BaseListFilterResponse<CourtCaseBean, CourtCaseAggrBean>>> getReportCourtCasePage(@Path("reportId") long reportId, @Query("index") int pageIndex, @Query("size") int pageSize, @QueryMap HashMap<String, String> filterOptions);

    /**
     * 司法案件-法院公告（Report 专用）
     */
    @GET("/api/app/report/{reportId}/risk/law/announcement/filter/page")
    Observable<BaseResponse<BaseListFilterResponse<CourtAnnouncementBean, CourtAnnouncementAggrBean>>> getReportAnnouncementPage(@Path("reportId") long reportId, @Query("index") int pageIndex, @Query("size") int pageSize, @QueryMap HashMap<String, String> filterOptions);

    /**
     * 司法案件-开庭公告（Report 专用）
     */
    @GET("/api/app/report/{reportId}/risk/law/notice/filter/page")
    Observable<BaseResponse<BaseListFilterResponse<CourtNoticeBean, CourtNoticeAggrBean>>> getReportCourtNoticePage(@Path("reportId") long reportId, @Query("index") int pageIndex, @Query("size") int pageSize, @QueryMap HashMap<String, String> filterOptions);

    /**
     * 司法案件-司法拍卖（Report 专用）
     *
     * @param reportId      报告id
     * @param pageIndex     页码
     * @param pageSize      页大小
     * @param filterOptions 过滤条件
     */
    @GET("/api/app/report/{reportId}/risk/courtJudicialSale/filter/page")
    Observable<BaseResponse<BaseListFilterResponse<CourtLitigationBean, CourtAuctionAggrBean>>> getReportJudicialSalePage(@Path("reportId") long reportId, @Query("index") int pageIndex, @Query("size") int pageSize, @QueryMap HashMap<String, String> filterOptions);

    /**
     * 动产抵押(Report)
     */
    @GET("/api/app/report/{reportId}/movables/V2/page")
    Observable<BaseResponse<BaseListResponse<MovablesBeanV2>>> getReportMovablesPage(@Path("reportId") long reportId, @Query("index") int pageIndex, @Query("size") int pageSize);

    /**
     * 动产抵押(Report) -详情
     */
    @GET("/api/app/report/{reportId}/movables/V2/detail/{movablesId}")
    Observable<BaseResponse<BaseListResponse<MovablesDetailBean>>> getReportMovablesDetail(@Path("reportId") long reportId, @Path("movablesId") String id);

    /**
     * 动产抵押(Monitor) -详情
     */
    @GET("/api/app/monitor/{monitorCompanyId}/movables/V2/detail/{movablesId}")
    Observable<BaseResponse<BaseListResponse<MovablesDetailBean>>> getMonitorMovablesDetail(@Path("monitorCompanyId") long monitorCompanyId, @Path("movablesId") String movablesId, @Query("sourceType") MovablesSourceType sourceType);


    /**
     * 动产抵押(反欺诈主体，非Report）
     */
    @GET("/api/app/antifraud/{antiFraudId}/main/movables/V2/page")
    Observable<BaseResponse<BaseListResponse<MainMovablesBean>>> getAntiFraudMovablesPage(@Path("antiFraudId") long antifraudId, @Query("index") int pageIndex, @Query("size") int pageSize);

    /**
     * 动产抵押(反欺诈主体，非Report） -详情
     */
    @GET("/api/app/antifraud/{antiFraudId}/main/movables/V2/{movablesId}")
    Observable<BaseResponse<BaseListResponse<MovablesDetailBean>>> getAntiFraudMovablesDetail(@Path("antiFraudId") long antifraudId, @Path("movablesId") String movablesId);


    /**
     * 司法案件-法院公告（反欺诈主体）
     */
    @GET("/api/app/antifraud/{antiFraudId}/main/announcement/filter/page")
    Observable<BaseResponse<BaseListFilterResponse<CourtAnnouncementBean, CourtAnnouncementAggrBean>>> getAntiFraudAnnouncementPage(@Path("antiFraudId") long antifraudId, @Query("index") int pageIndex, @Query("size") int pageSize, @QueryMap HashMap<String, String> filterOptions);

    /**
     * 司法案件-开庭公告（反欺诈主体）
     */
    @GET("/api/app/antifraud/{antiFraudId}/main/courtNotice/filter/page")
    Observable<BaseResponse<BaseListFilterResponse<CourtNoticeBean, CourtNoticeAggrBean>>> getAntiFraudCourtNoticePage(@Path("antiFraudId") long antiFraudId, @Query("index") int pageIndex, @Query("size") int pageSize, @QueryMap HashMap<String, String> filterOptions);

    /**
     * 司法案件-司法拍卖（反欺诈主体）
     */
    @GET("/api/app/antifraud/{antiFraudId}/main/litigation/filter/page")
    Observable<BaseResponse<BaseListFilterResponse<CourtLitigationBean, CourtAuctionAggrBean>>> getAntiFraudLitigationPage(@Path("antiFraudId") long antiFraudId, @Query("index") int pageIndex, @Query("size") int pageSize, @QueryMap HashMap<String, String> filterOptions);

    /**
     * 司法案件-裁判文书（反欺诈主体）
     *
     * @param antiFraudId   反欺诈主体id
     * @param pageIndex     页码
     * @param pageSize      页大小
     * @param filterOptions 过滤条件
     */
    @GET("/api/app/antifraud/{antiFraudId}/main/judgement/filter/page")
    Observable<BaseResponse<BaseListFilterResponse<JudgmentBean, CourtJudgmentAggrBean>>> getAntiFraudJudgmentPage(@Path("antiFraudId") long antiFraudId, @Query("index") int pageIndex, @Query("size") int pageSize, @QueryMap HashMap<String, String> filterOptions);
    /**
     * 司法案件-立案信息（反欺诈主体）
     *
     * @param antiFraudId   反欺诈主体id
     * @param pageIndex     页码
     * @param pageSize      页大小
     * @param filterOptions 过滤条件
     */
    @GET("/api/app/antifraud/{antiFraudId}/main/courtCase/filter/page")
    Observable<BaseResponse<BaseListFilterResponse<CourtCaseBean, CourtCaseAggrBean>>> getAntiFraudCourtCasePage(@Path("antiFraudId") long antiFraudId, @Query("index") int pageIndex, @Query("size") int pageSize, @QueryMap HashMap<String, String> filterOptions);


    /**
     * 结构化新闻(Report)
     *
     * @param reportId      报告id
     * @param pageIndex     页码
     * @param pageSize      页大小
     * @param filterOptions 过滤条件
     */
    @GET("/api/app/report/{reportId}/internet")
    Observable<BaseResponse<BaseListFilterResponse<NewsBean, NewsAggrBean>>> getReportInternetNewsPage(@Path("reportId") long reportId, @Query("index") int pageIndex, @Query("size") int pageSize, @QueryMap HashMap<String, String> filterOptions);

    /**
     * 裁判文书详情(Report)
     *
     * @param reportId  报告id
     * @param docId     文书id
     * @param trailDate 日期
     */
    @GET("/api/app/report/{reportId}/judgeDoc/v2")
    Observable<BaseResponse<HtmlDetailBean>> getReportJudgeDocV2(@Path("reportId") long reportId, @Query("docId") String docId, @Query("trailDate") String trailDate);

    /**
     * 获取结构化新闻详情
     *
     * @param reportId 报告id
     * @param scDataId 新闻详情id
     */
    @GET("/api/app/report/{reportId}/newsDetail/hbase")
    Observable<BaseResponse<HtmlDetailBean>> getReportNewsDetail(@Path("reportId") long reportId, @Query("scDataId") String scDataId);

    // EntWarInfo 分页列表（Report）
    @GET("/api/app/report/{reportId}/entWarInfo")
    Observable<BaseResponse<BaseListResponse<EntWarInfo>>> getReportEntWarInfoPage(@Path("reportId") long reportId, @Query("index") int pageIndex, @Query("size") int pageSize);

    /**
     * Pages the EntWarInfo list of an anti-fraud subject. Like getAntiFraudMovablesPage, it takes
     * no filter map, so only index and size reach the server, and the result is a plain
     * BaseListResponse without an aggregation bean. Calling it with antiFraudId 5, pageIndex 1 and
     * pageSize 20 requests /api/app/antifraud/5/main/entWarInfo/page?index=1&size=20.
     * getReportEntWarInfoPage takes the same paging parameters and returns the same type, but its
     * route lacks the main and page segments, so the two differ only in the id and path they send.
     */
    @GET("/api/app/antifraud/{antiFraudId}/main/entWarInfo/page")
    Observable<BaseResponse<BaseListResponse<EntWarInfo>>> getAntiFraudEntWarInfoPage(@Path("antiFraudId") long antiFraudId, @Query("index") int pageIndex, @Query("size") int pageSize);

    /**
     * 相关主体列表-动产抵押
     */
    @GET("/api/app/antifraud/{antiFraudId}/related/movables/page")
    Observable<BaseResponse<BaseListResponse<MovablesBeanV2>>> getAntiFraudRelatedMovablesPage(@Path("antiFraudId") long antiFraudId, @Query("index") int index, @Query("size") int size, @Query("companyName") String companyName);

    // 相关主体列表-裁判文书
    @GET("/api/app/antifraud/{antiFraudId}/related/judgement/filter/page")
    Observable<BaseResponse<BaseListFilterResponse<JudgmentBean, CourtJudgmentAggrBean>>> getAntiFraudRelatedJudgmentPage(@Path("antiFraudId") long antiFraudId,
                                                                                                                          @Query("index") int index,
                                                                                                                          @Query("size") int size,
                                                                                                                          @Query("companyName") String companyName,
                                                                                                                          @QueryMap HashMap<String, String> filterOptions);

    // 相关主体列表-法院公告
    @GET("/api/app/antifraud/{antiFraudId}/related/announcement/filter/page")
    Observable<BaseResponse<BaseListFilterResponse<CourtAnnouncementBean, CourtAnnouncementAggrBean>>> getAntiFraudRelatedAnnouncementPage(@Path("antiFraudId") long antiFraudId,
                                                                                                                                             @Query("index") int index,
                                                                                                                                             @Query("size") int size,
                                                                                                                                             @Query("companyName") String companyName,
                                                                                                                                             @QueryMap HashMap<String, String> filterOptions);

    // 相关主体列表-开庭公告
    @GET("/api/app/antifraud/{antiFraudId}/related/courtNotice/filter/page")
    Observable<BaseResponse<BaseListFilterResponse<CourtNoticeBean, CourtNoticeAggrBean>>> getAntiFraudRelatedCourtNoticePage(@Path("antiFraudId") long antiFraudId,
                                                                                                                               @Query("index") int index,
                                                                                                                               @Query("size") int size,
                                                                                                                               @Query("companyName") String companyName,
                                                                                                                               @QueryMap HashMap<String, String> filterOptions);


    // 相关主体列表-司法案件
    @GET("/api/app/antifraud/{antiFraudId}/related/courtCase/filter/page")
    Observable<BaseResponse<BaseListFilterResponse<CourtCaseBean, CourtCaseAggrBean>>> getAntiFraudRelatedCourtCasePage(@Path("antiFraudId") long antiFraudId,
                                                                                                                           @Query("index") int index,
                                                                                                                           @Query("size") int size,
                                                                                                                           @Query("companyName") String companyName,
                                                                                                                           @QueryMap HashMap<String, String> filterOptions);


    // 相关主体列表-司法拍卖
    @GET("/api/app/antifraud/{antiFraudId}/related/litigation/filter/page")
    Observable<BaseResponse<BaseListFilterResponse<CourtLitigationBean, CourtAuctionAggrBean>>> getAntiFraudRelatedLitigationPage(@Path("antiFraudId") long antiFraudId,
                                                                                                                                       @Query("index") int index,
                                                                                                                                       @Query("size") int size,
                                                                                                                                       @Query("companyName") String companyName,
                                                                                                                                       @QueryMap HashMap<String, String> filterOptions);
}
