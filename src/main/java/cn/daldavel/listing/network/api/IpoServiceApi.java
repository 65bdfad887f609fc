/*
 * Declares the report endpoints as a Retrofit interface, with one GET method for each piece of
 * A-share, XSB or bond data. Every path starts with /api/app/report/{reportId}, so each call needs
 * the report id. Each method returns an RxJava Observable of BaseResponse, and list results are
 * wrapped a second time in BaseListResponse. Paged lists take index and size query parameters.
 * Announcement and report details take scId as a query parameter, while bond detail puts bondId in
 * the path. Statistic endpoints return plain string lists, and the matching detail or holder
 * endpoints take a date query string (a year for XSB finance).
 */
package cn.daldavel.listing.network.api;

import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.StockATopTenHolderBean;
import cn.daldavel.core.bean.StockXsbTenHolders;
import cn.daldavel.core.bean.event.BondAnnouncementInfo;
import cn.daldavel.core.bean.event.BoundShowInfoBean;
import cn.daldavel.core.bean.event.BoundShowInfoDetailBean;
import cn.daldavel.listing.bean.CirculationShareHolderBean;
import cn.daldavel.listing.bean.StockABasicInfoBean;
import cn.daldavel.listing.bean.StockAFinancialBean;
import cn.daldavel.listing.bean.StockXSBBasicInfoBean;
import cn.daldavel.listing.bean.reponse.AnnouncementBean;
import cn.daldavel.listing.bean.reponse.AnnouncementDetailBean;
import cn.daldavel.listing.bean.reponse.StockCompanyReportBean;
import cn.daldavel.listing.bean.reponse.StockCompanyReportDetailBean;
import cn.daldavel.listing.bean.reponse.StockManagerBean;
import cn.daldavel.listing.bean.reponse.StockXsbFinanceDetail;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IpoServiceApi {

    /**
     * 获取企业A股基本信息
     */
    @GET("/api/app/report/{reportId}/stock/A/basic/info")
    Observable<BaseResponse<StockABasicInfoBean>> getABasicInfo(@Path("reportId") String reportId);

    /**
     * 获取A股财务指标统计
     */
    @GET("/api/app/report/{reportId}/stock/A/finance/statistic")
    Observable<BaseResponse<BaseListResponse<String>>> getAFinanceStatistic(@Path("reportId") String reportId);

    /**
     * 获取A股财务指标
     *
     * @param date 财务日期
     */
    @GET("/api/app/report/{reportId}/stock/A/finance/detail")
    Observable<BaseResponse<StockAFinancialBean>> getAFinancialDetail(@Path("reportId") String reportId, @Query("date") String date);

    /**
     * 获取A股最新公告
     */
    @GET("/api/app/report/{reportId}/stock/A/newAnnouncement")
    Observable<BaseResponse<BaseListResponse<AnnouncementBean>>> getANewAnnouncements(@Path("reportId") String reportId, @Query("index") int index, @Query("size") int size);

    /**
     * 获取A股最新公告的公告详情
     *
     * @param scId 公告id
     */
    @GET("/api/app/report/{reportId}/stock/A/newAnnouncement/detail")
    Observable<BaseResponse<AnnouncementDetailBean>> getANewAnnouncementDetail(@Path("reportId") String reportId, @Query("scId") String scId);

    /**
     * 获取A股公告
     */
    @GET("/api/app/report/{reportId}/stock/A/announcement")
    Observable<BaseResponse<BaseListResponse<AnnouncementBean>>> getAAnnouncements(@Path("reportId") String reportId, @Query("index") int index, @Query("size") int size);


    /**
     * 获取A股公告详情
     *
     * @param scId 公告id
     */
    @GET("/api/app/report/{reportId}/stock/A/announcement/detail")
    Observable<BaseResponse<AnnouncementDetailBean>> getAAnnouncementDetail(@Path("reportId") String reportId, @Query("scId") String scId);

    /**
     * 获取A股企业报告
     */
    @GET("/api/app/report/{reportId}/stock/A/report")
    Observable<BaseResponse<BaseListResponse<StockCompanyReportBean>>> getAReports(@Path("reportId") String reportId, @Query("index") int index, @Query("size") int size);

    /**
     * 获取企业A股企业报告详情
     */
    @GET("/api/app/report/{reportId}/stock/A/report/detail")
    Observable<BaseResponse<StockCompanyReportDetailBean>> getAReportDetail(@Path("reportId") String reportId, @Query("scId") String scId);

    /**
     * 获取A股十大股东统计数据
     */
    @GET("/api/app/report/{reportId}/stock/A/basic/shareHolder/statistic")
    Observable<BaseResponse<BaseListResponse<String>>> getAShareHolderStatistic(@Path("reportId") String reportId);

    /**
     * 获取A股十大股东信息
     *
     * @param date 发布日期
     */
    @GET("/api/app/report/{reportId}/stock/A/basic/shareHolder")
    Observable<BaseResponse<BaseListResponse<StockATopTenHolderBean>>> getAShareHolders(@Path("reportId") String reportId, @Query("date") String date);

    /**
     * 获取A股十大流通股东统计数据
     */
    @GET("/api/app/report/{reportId}/stock/A/basic/circleHolder/statistic")
    Observable<BaseResponse<BaseListResponse<String>>> getACirculationHolderStatistic(@Path("reportId") String reportId);

    /**
     * 获取A股十大流通股东信息
     *
     * @param date 发布日期
     */
    @GET("/api/app/report/{reportId}/stock/A/basic/circleHolder")
    Observable<BaseResponse<BaseListResponse<CirculationShareHolderBean>>> getACirculationShareHolders(@Path("reportId") String reportId, @Query("date") String date);

    /**
     * 获取高管信息
     */
    @GET("/api/app/report/{reportId}/stock/A/basic/manager")
    Observable<BaseResponse<BaseListResponse<StockManagerBean>>> getAManagers(@Path("reportId") String reportId);

    /**
     * 获取新三板基本信息
     */
    @GET("/api/app/report/{reportId}/stock/XSB/basic/info")
    Observable<BaseResponse<StockXSBBasicInfoBean>> getXsbBasicInfo(@Path("reportId") String reportId);

    /**
     * 获取新三板最新公告
     */
    @GET("/api/app/report/{reportId}/stock/XSB/newAnnouncement")
    Observable<BaseResponse<BaseListResponse<AnnouncementBean>>> getXsbNewAnnouncements(@Path("reportId") String reportId, @Query("index") int index, @Query("size") int size);

    /**
     * 获取新三板最新公告的公告详情
     *
     * @param scId 公告id
     */
    @GET("/api/app/report/{reportId}/stock/XSB/newAnnouncement/detail")
    Observable<BaseResponse<AnnouncementDetailBean>> getXsbNewAnnouncementDetail(@Path("reportId") String reportId, @Query("scId") String scId);

    /**
     * 获取新三板公告
     */
    @GET("/api/app/report/{reportId}/stock/XSB/announcement")
    Observable<BaseResponse<BaseListResponse<AnnouncementBean>>> getXsbAnnouncements(@Path("reportId") String reportId, @Query("index") int index, @Query("size") int size);

    /**
     * 获取新三板公告详情
     *
     * @param scId 公告id
     */
    @GET("/api/app/report/{reportId}/stock/XSB/announcement/detail")
    Observable<BaseResponse<AnnouncementDetailBean>> getXsbAnnouncementDetail(@Path("reportId") String reportId, @Query("scId") String scId);

    /**
     * 获取新三板十大股东统计数据
     */
    @GET("/api/app/report/{reportId}/stock/XSB/basic/shareHolder/statistic")
    Observable<BaseResponse<BaseListResponse<String>>> getXsbShareHolderStatistic(@Path("reportId") String reportId);

    /**
     * 获取新三板十大股东信息
     *
     * @param date 发布日期
     */
    @GET("/api/app/report/{reportId}/stock/XSB/basic/shareHolder")
    Observable<BaseResponse<BaseListResponse<StockXsbTenHolders>>> getXsbShareHolders(@Path("reportId") String reportId, @Query("date") String date);

    /**
     * 获取新三板财务指标统计
     */
    @GET("/api/app/report/{reportId}/stock/XSB/finance/statistic")
    Observable<BaseResponse<BaseListResponse<String>>> getXsbFinanceStatistic(@Path("reportId") String reportId);

    /**
     * 获取新三板财务指标
     *
     * @param year 年
     */
    @GET("/api/app/report/{reportId}/stock/XSB/finance/detail")
    Observable<BaseResponse<StockXsbFinanceDetail>> getXsbFinanceDetail(@Path("reportId") String reportId, @Query("year") String year);

    /**
     * 高管信息
     */
    @GET("/api/app/report/{reportId}/stock/XSB/basic/manager")
    Observable<BaseResponse<BaseListResponse<StockManagerBean>>> getXsbManagers(@Path("reportId") String reportId);

    /**
     * 获取债券摘要
     */
    @GET("/api/app/report/{reportId}/bond/list")
    Observable<BaseResponse<BaseListResponse<BoundShowInfoBean>>> getBondList(@Path("reportId") String reportId, @Query("index") int index, @Query("size") int size);

    /**
     * 获取债券明细
     */
    @GET("/api/app/report/{reportId}/bond/list/detail/{bondId}")
    Observable<BaseResponse<BoundShowInfoDetailBean>> getBondDetail(@Path("reportId") String reportId, @Path("bondId") String id);

    /**
     * 获取债券公告
     */
    @GET("/api/app/report/{reportId}/bond/announcement")
    Observable<BaseResponse<BaseListResponse<BondAnnouncementInfo>>> getBondAnnouncements(@Path("reportId") String reportId, @Query("index") int index, @Query("size") int size);

}
