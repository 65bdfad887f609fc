package cn.daldavel.knowledge.network;

import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.knowledge.bean.response.BusinessKnowledgeDetailResponse;
import cn.daldavel.knowledge.bean.response.BusinessKnowledgeResponse;
import cn.daldavel.knowledge.bean.response.IndustryPolicyDetailResponse;
import cn.daldavel.knowledge.bean.response.IndustryPolicyResponse;
import cn.daldavel.knowledge.bean.response.MarketTypeResponse;
import cn.daldavel.knowledge.bean.response.MarketingSkillsDetailResponse;
import cn.daldavel.knowledge.bean.response.MarketingSkillsResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 知识库相关的Api
 */

public interface KnowledgeServiceApi {


    //获取产业政策公布机构列表
    @GET("/api/app/repository/industry/publishAgency")
    Observable<BaseResponse<BaseListResponse<String>>> getIndustryPublishAgencies();

    //获取产业政策根据条件搜索分页集合
    @GET("/api/app/repository/industry/page")
    Observable<BaseResponse<BaseListResponse<IndustryPolicyResponse>>> getIndustryPolicyPage(@Query("publishAgency") String publishAgency, @Query("index") int page, @Query("size") int pageSize);

    //获取产业政策详情
    @GET("/api/app/repository/industry/{repositoryContentId}")
    Observable<BaseResponse<IndustryPolicyDetailResponse>> getIndustryPolicyDetail(@Path("repositoryContentId") String repositoryContentId);

    //获取商业知识库公布机构列表
    @GET("/api/app/repository/business/publishAgency")
    Observable<BaseResponse<BaseListResponse<String>>> getBusinessPublishAgencies();

    //获取商业知识库根据条件搜索分页集合
    @GET("/api/app/repository/business/page")
    Observable<BaseResponse<BaseListResponse<BusinessKnowledgeResponse>>> getBusinessKnowledgePage(@Query("publishAgency") String publishAgency, @Query("index") int page, @Query("size") int pageSize);

    //获取商业知识库详情
    @GET("/api/app/repository/business/{repositoryContentId}")
    Observable<BaseResponse<BusinessKnowledgeDetailResponse>> getBusinessKnowledgeDetail(@Path("repositoryContentId") String repositoryContentId);

    //获取营销技巧类型列表
    @GET("/api/app/repository/market/marketType")
    Observable<BaseResponse<BaseListResponse<MarketTypeResponse>>> getMarketTypes();

    //获取营销技巧根据条件搜索分页集合
    @GET("/api/app/repository/market/page")
    Observable<BaseResponse<BaseListResponse<MarketingSkillsResponse>>> getMarketingSkillsPage(@Query("marketTypeId") String marketTypeId, @Query("index") int page, @Query("size") int pageSize);

    //获取营销技巧详情
    @GET("/api/app/repository/market/{repositoryContentId}")
    Observable<BaseResponse<MarketingSkillsDetailResponse>> getMarketingSkillsDetail(@Path("repositoryContentId") String repositoryContentId);
}
