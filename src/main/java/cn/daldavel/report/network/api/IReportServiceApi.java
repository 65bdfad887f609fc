/*
 * Declares the HTTP endpoints of the company report service as a Retrofit interface, so Retrofit
 * generates the implementation and each method only describes one request. Most calls put a report
 * id into the URL path, then ask either for a count for one statistic section or for a page of
 * records chosen by index and size query parameters. Typed results arrive wrapped in BaseResponse,
 * often around BaseListResponse. Endpoints declared as Observable<String> hand the raw body text
 * to the caller to parse. Every path begins with a slash, so Retrofit resolves it from the host
 * root of the base URL and drops any path segment the base URL carries.
 */
package cn.daldavel.report.network.api;

import cn.daldavel.core.bean.AddressBean;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.HtmlDetailBean;
import cn.daldavel.core.bean.ResultInteger;
import cn.daldavel.core.bean.event.ChattelFinanceBean;
import cn.daldavel.core.bean.event.CorpAlterBean;
import cn.daldavel.core.bean.event.PatentListBean;
import cn.daldavel.core.bean.event.PunishBean;
import cn.daldavel.report.bean.ActualControllerResponse;
import cn.daldavel.report.bean.AnnualReportDetail;
import cn.daldavel.report.bean.CompanyInvestBean;
import cn.daldavel.report.bean.ContactInfoResponse;
import cn.daldavel.report.bean.CorpFiliationBean;
import cn.daldavel.report.bean.CorpRegisterBean;
import cn.daldavel.report.bean.CreateCompanyBean;
import cn.daldavel.report.bean.ManagementNames;
import cn.daldavel.report.bean.PersonInvestPositionBean;
import cn.daldavel.report.bean.PledgeSharesBean;
import cn.daldavel.report.bean.PollCompletedBean;
import cn.daldavel.report.bean.ReportHistoryListBean;
import cn.daldavel.report.bean.ReportHomeInfo;
import cn.daldavel.report.bean.ReportYearBean;
import cn.daldavel.report.bean.ShareHolderNames;
import cn.daldavel.report.bean.SharingStructureResponse;
import cn.daldavel.report.bean.req.CreateSuccessBean;
import cn.daldavel.report.bean.statistic.BasicStatisticBean;
import cn.daldavel.report.bean.statistic.InvestPositionStatistic;
import cn.daldavel.report.bean.statistic.PledgeStatisticBean;
import cn.daldavel.report.bean.statistic.RiskCorpStatisticBean;
import cn.daldavel.report.bean.statistic.SingleCountBean;
import cn.daldavel.report.bean.statistic.StockStatisticResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 企业报告服务
 */
public interface IReportServiceApi {
    /** 创建报告API **/
    @POST("/api/app/report")
    Observable<BaseResponse<CreateSuccessBean>> createReport(@Body CreateCompanyBean createCompanyBean);

    /**
     * 更新报告
     */
    @PUT("/api/app/report/{reportId}")
    Observable<String> updateReport(@Path("reportId") long reportId);

    /**
     * 获取报告信息
     */
    @GET("/api/app/report/{reportId}/info")
    Observable<BaseResponse<ReportHomeInfo>> getReportInfo(@Path("reportId") long reportId);

    /**
     * 根据统计项 请求对应的统计数量
     */

    // 股权出质/
    @GET("/api/app/report/{reportId}/statistic/other/pledge")
    Observable<BaseResponse<PledgeStatisticBean>> getPledgeStatistic(@Path("reportId") long reportId);

    // 抽查检查/
    @GET("/api/app/report/{reportId}/statistic/risk/corpCheck")
    Observable<BaseResponse<RiskCorpStatisticBean>> getCorpCheckStatistic(@Path("reportId") long reportId);

    // 股权变更  被执行转股/
    @GET("/api/app/report/{reportId}/statistic/other/judicialSale")
    Observable<BaseResponse<ResultInteger>> getJudicialSaleStatistic(@Path("reportId") long reportId);

    // 严重违法失信  违法公告  被执行 裁判文书  失信被执行  行政处罚  新增行政处罚总数
    @GET("/api/app/report/{reportId}/statistic/risk/law/announcement")
    Observable<BaseResponse<ResultInteger>> getLawAnnouncementStatistic(@Path("reportId") long reportId);

    /**
     * Count for the law notice section. Like every call here, the returned RxJava Observable sends
     * nothing until it is subscribed, and each new subscription issues a fresh request rather than
     * replaying an earlier result.
     */
    @GET("/api/app/report/{reportId}/statistic/risk/law/notice")
    Observable<BaseResponse<ResultInteger>> getLawNoticeStatistic(@Path("reportId") long reportId);

    /**
     * Count of executed records; the matching list is fetched through getLawExecutedV2, whose path
     * has no statistic segment and ends in v2.
     */
    @GET("/api/app/report/{reportId}/statistic/risk/law/executed")
    Observable<BaseResponse<ResultInteger>> getLawExecutedStatistic(@Path("reportId") long reportId);

    /**
     * Count for the judgment document section, again a bare ResultInteger that needs no query
     * parameters.
     */
    @GET("/api/app/report/{reportId}/statistic/risk/law/judgeDoc")
    Observable<BaseResponse<ResultInteger>> getJudgeDocStatistic(@Path("reportId") long reportId);

    /**
     * Paged dishonesty list. With reportId 42, index 1 and size 20, Retrofit builds
     * /api/app/report/42/risk/law/dishonesty/v2?index=1&size=20. The body is returned as a String,
     * so a converter that can produce String must be registered, and the caller parses the text
     * itself.
     */
    @GET("/api/app/report/{reportId}/risk/law/dishonesty/v2")
    Observable<String> getLawDishonestyV2(@Path("reportId") long reportId,@Query("index") int index,
                                        @Query("size") int size);

    /**
     * Count for the same dishonesty section as the list above; the two are separate requests, and
     * nothing in this interface ties their order.
     */
    @GET("/api/app/report/{reportId}/statistic/risk/law/dishonesty")
    Observable<BaseResponse<ResultInteger>> getLawDishonestyStatistic(@Path("reportId") long reportId);

    /**
     * Executed list, paged and raw like the dishonesty list. Because index and size are primitive
     * ints, Retrofit always sends both, and a size of 0 still goes out as size=0.
     */
    @GET("/api/app/report/{reportId}/risk/law/executed/v2")
    Observable<String> getLawExecutedV2(@Path("reportId") long reportId,@Query("index") int index,
                                             @Query("size") int size);

    /**
     * Typed page of punishment records under /risk/punish/page. getPunish, further down, hits
     * /risk/punish without the page segment and returns raw text instead; both take the same
     * report id, index and size.
     */
    @GET("/api/app/report/{reportId}/risk/punish/page")
    Observable<BaseResponse<BaseListResponse<PunishBean>>> getPunishPage(@Path("reportId") long reportId,
                                                                         @Query("index") int index,
                                                                         @Query("size") int size);

    /**
     * Count for the punishment section, returned as a single ResultInteger.
     */
    @GET("/api/app/report/{reportId}/statistic/risk/law/punish")
    Observable<BaseResponse<ResultInteger>> getLawPunishStatistic(@Path("reportId") long reportId);

    /**
     * Count for the newer punishment section, whose typed list is fetched by getNewPunish at
     * /newPunish.
     */
    @GET("/api/app/report/{reportId}/statistic/risk/law/newPunish")
    Observable<BaseResponse<ResultInteger>> getLawNewPunishStatistic(@Path("reportId") long reportId);

    // 派生信息  对外投资
    @GET("/api/app/report/{reportId}/statistic/corp/entinv")
    Observable<BaseResponse<ResultInteger>> getEntinvStatistic(@Path("reportId") long reportId);

    // 派生信息  对外投资以及持有股权的公司分支机构
    @GET("/api/app/report/{reportId}/statistic/corp/others")
    Observable<BaseResponse<BasicStatisticBean>> getOthersStatistic(@Path("reportId") long reportId);

    // 关联公司／
    @GET("/api/app/report/{reportId}/statistic/corp/invPos")
    Observable<BaseResponse<InvestPositionStatistic>> getInvPositionStatistic(@Path("reportId") long reportId);

    // 年报 总数
    @GET("/api/app/report/{reportId}/statistic/annualReport")
    Observable<BaseResponse<ResultInteger>> getAnnualReportStatistic(@Path("reportId") long reportId);

    // 新闻舆情 重大新闻
    @GET("/api/app/report/{reportId}/statistic/other/news")
    Observable<BaseResponse<ResultInteger>> getOtherNewsStatistic(@Path("reportId") long reportId);

    // 招投标
    @GET("/api/app/report/{reportId}/statistic/other/bidding")
    Observable<BaseResponse<ResultInteger>> getOtherBiddingStatistic(@Path("reportId") long reportId);

    // 债券
    @GET("/api/app/report/{reportId}/statistic/stock/bondList")
    Observable<BaseResponse<ResultInteger>> getBondListStatistic(@Path("reportId") long reportId);

    /**
     * Count for bond announcements; it sits under statistic/stock next to the bond list count
     * above.
     */
    @GET("/api/app/report/{reportId}/statistic/stock/bondAnnouncement")
    Observable<BaseResponse<ResultInteger>> getBondAnnouncementStatistic(@Path("reportId") long reportId);

    // 纳税人信息
    @GET("/api/app/report/{reportId}/statistic/other/tax")
    Observable<BaseResponse<ResultInteger>> getTaxStatistic(@Path("reportId") long reportId);

    /**
     * The court case, movables and chattel finance counts return SingleCountBean rather than
     * ResultInteger, so code that reads these three must unwrap a different type.
     */
    @GET("/api/app/report/{reportId}/statistic/other/courtCase")
    Observable<BaseResponse<SingleCountBean>> getCourtCaseStatistic(@Path("reportId") long reportId);

    /**
     * Movables count, in the same SingleCountBean shape as the court case count.
     */
    @GET("/api/app/report/{reportId}/statistic/other/movables")
    Observable<BaseResponse<SingleCountBean>> getMovablesStatistic(@Path("reportId") long reportId);

    /**
     * Chattel finance count, the companion of the paged getChattelFinance list that follows.
     */
    @GET("/api/app/report/{reportId}/statistic/assets/chattelFinance")
    Observable<BaseResponse<SingleCountBean>> getChattelFinanceStatistic(@Path("reportId") long reportId);

    // 动产融资列表
    @GET("/api/app/report/{reportId}/chattelFinance")
    Observable<BaseResponse<BaseListResponse<ChattelFinanceBean>>> getChattelFinance(@Path("reportId") long reportId,
                                                                                     @Query("index") int index,
                                                                                     @Query("size") int size);

    /**
     * Patent count, whose records are paged by getPatentPage.
     */
    @GET("/api/app/report/{reportId}/statistic/other/patent")
    Observable<BaseResponse<ResultInteger>> getPatentStatistic(@Path("reportId") long reportId);

    /**
     * Actual controller data comes in a list wrapper but takes no index or size, so the whole list
     * is asked for in one call.
     */
    @GET("/api/app/report/{reportId}/actual/controller")
    Observable<BaseResponse<BaseListResponse<ActualControllerResponse>>> getActualController(@Path("reportId") long reportId);

    /**
     * 年报列表
     *
     * @param reportId
     */
    @GET("/api/app/report/{reportId}/company/annualReportList")
    Observable<BaseResponse<BaseListResponse<ReportYearBean>>> getAnnualReportList(@Path("reportId") long reportId);

    /**
     * 获取历史列表
     *
     * @param companyName
     */
    @GET("/api/app/report/page/browsed")
    Observable<BaseResponse<BaseListResponse<ReportHistoryListBean>>> getBrowsedPage(@Query("companyName") String companyName,
                                                                                     @Query("index") int index,
                                                                                     @Query("size") int size);

    /**
     * 获取历史报告列表中的省市信息
     *
     * @param companyName
     * @param address
     * @param moduleType
     */
    @GET("/api/app/common/location")
    Observable<BaseResponse<AddressBean>> getLocation(@Query("companyName") String companyName,
                                                      @Query("address") String address,
                                                      @Query("moduleType") String moduleType);

    /**
     * 报告统计完成状态
     *
     * @param reportId
     */
    @GET("/api/app/report/{reportId}/statistic/completed")
    Observable<BaseResponse<PollCompletedBean>> getCompletedStatistic(@Path("reportId") long reportId);

    /**
     * Annual report detail for one entry, chosen by reportDate. The value is sent as given, and a
     * null String would make Retrofit leave the parameter out of the URL entirely.
     */
    @GET("/api/app/report/{reportId}/company/annualReport/detail")
    Observable<BaseResponse<AnnualReportDetail>> getAnnualReportDetail(@Path("reportId") long reportId,
                                                                       @Query("reportDate") String reportDate);

    /**
     * Keyed only by company name, with no report id in the path. The body comes back as raw text.
     */
    @GET("/api/app/report/browse")
    Observable<String> browseReport(@Query("companyName") String companyName);

    /**
     * Contact info by company name and module type. Like getLocation, it sits under
     * /api/app/common instead of under a report, so it needs no report id.
     */
    @GET("/api/app/common/company/contact")
    Observable<BaseResponse<ContactInfoResponse>> getContactInfo(@Query("companyName") String companyName,
                                                                 @Query("moduleType") String moduleType);

    /**
     * Registration records as one list. There is no paging, unlike the branch list.
     */
    @GET("/api/app/report/{reportId}/corp/corpRegister")
    Observable<BaseResponse<BaseListResponse<CorpRegisterBean>>> getCorpRegister(@Path("reportId") long reportId);

    /**
     * Taxation records, paged by index and size and returned as raw text.
     */
    @GET("/api/app/report/{reportId}/taxation")
    Observable<String> getTaxation(@Path("reportId") long reportId,
                                   @Query("index") int index,
                                   @Query("size") int size);

    /**
     * Typed page of PatentListBean records for the same report id.
     */
    @GET("/api/app/report/{reportId}/patent/page")
    Observable<BaseResponse<BaseListResponse<PatentListBean>>> getPatentPage(@Path("reportId") long reportId,
                                                                             @Query("index") int index,
                                                                             @Query("size") int size);

    /**
     * Check messages under /risk, paged and returned as raw text for the caller to parse.
     */
    @GET("/api/app/report/{reportId}/risk/checkMessage")
    Observable<String> getCheckMessage(@Path("reportId") long reportId,
                                        @Query("index") int index,
                                        @Query("size") int size);

    /**
     * Abnormal records under /risk, with the same paging parameters and raw text body as the check
     * messages.
     */
    @GET("/api/app/report/{reportId}/risk/abnormal")
    Observable<String> getAbnormal(@Path("reportId") long reportId,
                                    @Query("index") int index,
                                    @Query("size") int size);

    /**
     * Typed page of branch records. For example, index 2 and size 10 become ?index=2&size=10 after
     * the path.
     */
    @GET("/api/app/report/{reportId}/corp/corpBranch")
    Observable<BaseResponse<BaseListResponse<CorpFiliationBean>>> getCorpBranch(@Path("reportId") long reportId,
                                                                                @Query("index") int index,
                                                                                @Query("size") int size);

    /**
     * Shareholder count, returned as a single ResultInteger.
     */
    @GET("/api/app/report/{reportId}/statistic/corp/shareholder")
    Observable<BaseResponse<ResultInteger>> getShareholderStatistic(@Path("reportId") long reportId);

    /**
     * Bidding list as raw text. A single announcement's HTML detail comes from getBiddingDetail,
     * which takes an announceId string.
     */
    @GET("/api/app/report/{reportId}/operation/bidding")
    Observable<String> getOperationBidding(@Path("reportId") long reportId,
                                            @Query("index") int index,
                                            @Query("size") int size);

    /**
     * Detail for one bidding announcement. announceId is a String query value, so passing null
     * drops it from the request instead of sending an empty value.
     */
    @GET("/api/app/report/{reportId}/biddingDetail")
    Observable<BaseResponse<HtmlDetailBean>> getBiddingDetail(@Path("reportId") long reportId,
                                                              @Query("announceId") String announceId);

    /**
     * Change records as raw text under the corpAlert path. The typed, highlighted variant of the
     * same path is getCorpAlertHighlight.
     */
    @GET("/api/app/report/{reportId}/corpAlert")
    Observable<String> getCorpAlterPage(@Path("reportId") long reportId,
                                        @Query("index") int index,
                                        @Query("size") int size);

    /**
     * Pledged share data as one typed object, with no paging.
     */
    @GET("/api/app/report/{reportId}/risk/pledge/shares")
    Observable<BaseResponse<PledgeSharesBean>> getPledgeShares(@Path("reportId") long reportId);

    /**
     * 股权穿透 高管信息
     */
    @GET("/api/app/report/{reportId}/management/names/v2")
    Observable<BaseResponse<BaseListResponse<ManagementNames>>> getManagementNames(@Path("reportId") long reportId,
                                                                                   @Query("index") int index,
                                                                                   @Query("size") int size);

    /**
     * 股权穿透 股东信息
     */
    @GET("/api/app/report/{reportId}/shareholder/names/v2")
    Observable<BaseResponse<BaseListResponse<ShareHolderNames>>> getShareHolderNames(@Path("reportId") long reportId,
                                                                                     @Query("index") int index,
                                                                                     @Query("size") int size);

    /**
     * 法定代表人信息
     */
    @GET("/api/app/report/{reportId}/legalPerson")
    Observable<BaseResponse<PersonInvestPositionBean>> getLegalPerson(@Path("reportId") long reportId);

    /**
     * 对外投资信息
     */
    @GET("/api/app/report/{reportId}/company/invest")
    Observable<BaseResponse<BaseListResponse<CompanyInvestBean>>> getCompanyInvest(@Path("reportId") long reportId,
                                                                                   @Query("index") int index,
                                                                                   @Query("size") int size);

    /**
     * Typed, paged CorpAlterBean list under corpAlert/highlight. It takes the same report id,
     * index and size as the raw-text change list.
     */
    @GET("/api/app/report/{reportId}/corpAlert/highlight")
    Observable<BaseResponse<BaseListResponse<CorpAlterBean>>> getCorpAlertHighlight(@Path("reportId") long reportId,
                                                                                    @Query("index") int index,
                                                                                    @Query("size") int size);

    /**
     * A-share statistics. The next call uses the same response type, and only the last path
     * segment, A or XSB, selects the market.
     */
    @GET("/api/app/report/{reportId}/statistic/stock/A")
    Observable<BaseResponse<StockStatisticResponse>> getStockAStatistic(@Path("reportId") long reportId);

    /**
     * XSB statistics, parsed into the same StockStatisticResponse as the A-share call.
     */
    @GET("/api/app/report/{reportId}/statistic/stock/XSB")
    Observable<BaseResponse<StockStatisticResponse>> getStockXsbStatistic(@Path("reportId") long reportId);

    /**
     * Share loop page. It takes index but no size, so the request carries no size parameter at
     * all.
     */
    @GET("/api/app/report/{reportId}/share/loop")
    Observable<BaseResponse<BaseListResponse<SharingStructureResponse>>> getShareLoop(@Path("reportId") long reportId,
                                                                                      @Query("index") int index);

    /**
     * Extends the share loop for one company. The Java parameter is named specifiedName, but it
     * goes out under the query key companyName.
     */
    @GET("/api/app/report/{reportId}/share/loop/extend")
    Observable<BaseResponse<BaseListResponse<SharingStructureResponse>>> getShareLoopExtend(@Path("reportId") long reportId,
                                                                                            @Query("companyName") String specifiedName);

    /**
     * Investment loop page, shaped like getShareLoop, with an index only.
     */
    @GET("/api/app/report/{reportId}/inv/loop")
    Observable<BaseResponse<BaseListResponse<SharingStructureResponse>>> getInvLoop(@Path("reportId") long reportId,
                                                                                    @Query("index") int index);

    /**
     * Extends the investment loop. As in getShareLoopExtend, the value travels under the key
     * companyName.
     */
    @GET("/api/app/report/{reportId}/inv/loop/extend")
    Observable<BaseResponse<BaseListResponse<SharingStructureResponse>>> getInvLoopExtend(@Path("reportId") long reportId,
                                                                                          @Query("companyName") String specifiedName);

    /**
     * 获取历史报告年报列表中的人员信息
     *
     * @param reportId
     * @param collectionEntity
     */
    @GET("/api/app/report/{reportId}/shareholder")
    Observable<BaseResponse<PersonInvestPositionBean>> getShareholderPosition(
            @Path("reportId") long reportId,
            @Query("name") String collectionEntity
    );

    /**
     * Person details for management. Like getShareholderPosition, the person goes in the query key
     * name, and only the path segment differs.
     */
    @GET("/api/app/report/{reportId}/management")
    Observable<BaseResponse<PersonInvestPositionBean>> getManagement(
            @Path("reportId") long reportId,
            @Query("name") String collectionEntity
    );

    /**
     * 新版行政处罚
     *
     * @param reportId
     */
    @GET("/api/app/report/{reportId}/newPunish")
    Observable<BaseResponse<BaseListResponse<PunishBean>>> getNewPunish(@Path("reportId") long reportId,
                                                                        @Query("index") int index,
                                                                        @Query("size") int size);

    /**
     * Punishment list as raw text, paged the same way as the typed getPunishPage and getNewPunish
     * lists.
     */
    @GET("/api/app/report/{reportId}/risk/punish")
    Observable<String> getPunish(@Path("reportId") long reportId,
                                  @Query("index") int index,
                                  @Query("size") int size);

    /**
     * The illegal-record (违法记录) list, returned as a raw String like the other event lists.
     */
    @GET("/api/app/report/{reportId}/risk/illegal")
    Observable<String> getIllegalList(@Path("reportId") long reportId,
                                      @Query("index") int index,
                                      @Query("size") int size);

    /**
     * The general event list of a report, returned as a raw String like the other event lists.
     */
    @GET("/api/app/report/{reportId}/event")
    Observable<String> getEventList(@Path("reportId") long reportId,
                                    @Query("index") int index,
                                    @Query("size") int size);
}
