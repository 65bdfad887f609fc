/*
 * Declares the GET endpoints the app calls for company banner info, assigned pending tasks, the
 * newest alerts and user statistics; each returns an RxJava Observable wrapping a BaseResponse,
 * and ApiHelper.createServiceApi supplies the implementation.
 */
package cn.daldavel.tower.sc.network.api;

import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyBannerInfo;
import cn.daldavel.core.bean.event.Pattern;
import cn.daldavel.tower.sc.models.home.BusinessTaskBean;
import cn.daldavel.tower.sc.models.home.HomeStatisticsBean;

import com.dorlania.module_monitor.bean.alert.AlertAnalysisListBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Under Retrofit's RxJava adaption no request is sent until an Observable is subscribed; the
 * patterns list in getNewestAlerts becomes one repeated patterns query parameter per element, each
 * turned into a string by Retrofit.
 */
public interface ServiceApi {

    /**
     * 获取企业信息
     *
     * @param companyName 企业名称
     * @param moduleType  模块类型
     * @return 企业信息
     */
    @GET("/api/app/common/company/bannerInfo")
    Observable<BaseResponse<CompanyBannerInfo>> getCompanyBannerInfo(
            @Query("companyName") String companyName,
            @Query("moduleType") String moduleType);

    /**
     * 获取待办任务
     *
     * @return 待办任务
     */
    @GET("/api/app/user/index/task/assigned/pending")
    Observable<BaseResponse<BaseListResponse<BusinessTaskBean>>> getPendingTasks();

    /**
     * 获取最新的预警动态
     *
     * @param paramPatterns 查询参数
     * @return 最新的预警动态
     */
    @GET("/api/app/user/index/own/newest10")
    Observable<BaseResponse<BaseListResponse<AlertAnalysisListBean>>> getNewestAlerts(
            @Query("patterns") ArrayList<Pattern> paramPatterns);

    /**
     * 获取首页统计数据
     *
     * @return 首页统计数据
     */
    @GET("/api/app/user/index/statistics")
    Observable<BaseResponse<HomeStatisticsBean>> getHomeStatistics();
}
