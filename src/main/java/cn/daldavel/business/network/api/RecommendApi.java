/*
 * Declares the HTTP endpoints for recommendation templates, business leads, contacts, company
 * memos, lead allocation and company recommendations as a Retrofit interface, and ApiHelper
 * obtains an implementation of it from BaseApiService. Each method returns an RxJava Observable
 * for its request. Paged lists take index and size as query parameters, the ids of single records
 * go into the URL through @Path placeholders, and create or update calls send a request object as
 * the @Body. Most replies are wrapped in BaseResponse, and list replies are also wrapped in
 * BaseListResponse. setDefaultTemplate and deleteTemplate return the reply as a plain String, and
 * updateTemplate uses BaseResponse without a type argument.
 */
package cn.daldavel.business.network.api;

import cn.daldavel.business.bean.AddBusinessReq;
import cn.daldavel.business.bean.AddContactRequest;
import cn.daldavel.business.bean.AddMemoRequest;
import cn.daldavel.business.bean.AddTagsTemplateRequest;
import cn.daldavel.business.bean.ChangeBusinessStatusReq;
import cn.daldavel.business.bean.DistributionBusinessReq;
import cn.daldavel.business.bean.Response.BusinessMemberResponse;
import cn.daldavel.business.bean.Response.BusinessResponse;
import cn.daldavel.business.bean.Response.BusinessStatisticResponse;
import cn.daldavel.business.bean.Response.ContactInfoResponse;
import cn.daldavel.business.bean.Response.CorporateMemoResponse;
import cn.daldavel.business.bean.Response.EntTagsResponse;
import cn.daldavel.business.bean.Response.LongResponse;
import cn.daldavel.business.bean.Response.NewCompanyRecommendResponse;
import cn.daldavel.business.bean.Response.QualityCompanyResponse;
import cn.daldavel.business.bean.Response.TagsBean;
import cn.daldavel.business.bean.Response.TagsNode;
import cn.daldavel.business.bean.Response.TagsTemplatePageBean;
import cn.daldavel.business.bean.nearby.NearbyCompanyResponse;
import cn.daldavel.business.bean.nearby.NearbySearchRequest;
import cn.daldavel.business.enums.Order;
import cn.daldavel.business.enums.SortEnum;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.StringResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL carries. Three lead lists (own, allocated by me and
 * allocated to me) merge a caller-built HashMap of filter parameters with index and size, and
 * Retrofit rejects a null map. getQualityCompanies sends each radarIds element as a repeated
 * radarIds query parameter and turns the Order and SortEnum values into query strings through
 * Retrofit's string conversion. searchNearbyCompanies is a POST that carries paging in the query
 * string and its search criteria in the body.
 */
public interface RecommendApi {

    /**
     * 精准获客模板列表
     * @param index 页码
     * @param size 每页大小
     */
    @GET("/api/app/recommend/template")
    Observable<BaseResponse<BaseListResponse<TagsTemplatePageBean>>> getTemplates(@Query("index")int index,@Query("size") int size);

    /**
     * 删除我的商机
     */
    @DELETE("/api/app/business/myself/{businessId}")
    Observable<BaseResponse<String>> deleteMyBusiness(@Path("businessId") String businessId);

    /**
     * 批量分配商机接口
     */
    @POST("/api/app/business/allocation")
    Observable<BaseResponse<String>> allocateBusiness(@Body DistributionBusinessReq requestStr);

    /**
     * 精准获客收藏的模板tags
     */
    @GET("/api/app/recommend/template/tags")
    Observable<BaseResponse<TagsBean>> getTemplateTags();

    /**
     * 根据用户收藏的行业获取
     *
     * @param index 页码
     * @param size  每页大小
     */
    @GET("/api/app/recommend/ent/statistics/page")
    Observable<BaseResponse<BaseListResponse<NewCompanyRecommendResponse>>> getEntStatisticsPage(@Query("index") int index, @Query("size") int size);

    /**
     * 添加商机
     */
    @POST("/api/app/business")
    Observable<BaseResponse<BusinessStatisticResponse>> addBusiness(@Body AddBusinessReq addBusinessReq);

    /**
     * 商机统计接口
     */
    @GET("/api/app/business/statistic")
    Observable<BaseResponse<BusinessStatisticResponse>> getBusinessStatistic();

    /**
     * 根据企业Id获取企业备注
     */
    @GET("/api/app/business/companyMemo")
    Observable<BaseResponse<BaseListResponse<CorporateMemoResponse>>> getCompanyMemos(@Query("companyId") String companyId,
                                                                                 @Query("index") int index,
                                                                                 @Query("size") int size);

    /**
     * 根据企业Id获取商机成员列表
     *
     * @param companyId 企业Id
     */
    @GET("/api/app/business/sub/list")
    Observable<BaseResponse<BaseListResponse<BusinessMemberResponse>>> getSubBusinessList(@Query("companyId") String companyId,
                                                                                          @Query("dimension") String dimension);

    /**
     * 获取指定企业的商机联系人列表
     *
     * @param companyId 企业ID
     */
    @GET("/api/app/business/contact")
    Observable<BaseResponse<BaseListResponse<ContactInfoResponse>>> getContacts(@Query("companyId") String companyId,
                                                                                @Query("index") int index, @Query("size") int size);


    /**
     * 根据商机ID改变商机状态
     *
     * @param changeBusinessStatusReq 状态
     */
    @PUT("/api/app/business/{businessId}/status")
    Observable<BaseResponse<StringResponse>> updateBusinessStatus(@Path("businessId") String businessId,
                                                                  @Body ChangeBusinessStatusReq changeBusinessStatusReq);

    /**
     * 添加商机联系人
     */
    @POST("/api/app/business/contact")
    Observable<BaseResponse<Integer>> addContact(@Body AddContactRequest addContactRequest);


    /**
     * 添加企业备注
     */
    @POST("/api/app/business/companyMemo")
    Observable<BaseResponse<Integer>> addCompanyMemo(@Body AddMemoRequest addMemoRequest);

    /**
     * 删除商机联系人
     */
    @DELETE("/api/app/business/contact/{contactId}")
    Observable<BaseResponse<StringResponse>> deleteContact(@Path("contactId") String contactId);

    /**
     * 更新企业备注
     */
    @PUT("/api/app/business/companyMemo/{companyMemoId}")
    Observable<BaseResponse<Integer>> updateCompanyMemo(@Path("companyMemoId") String companyMemoId,
                                                        @Body AddMemoRequest addMemoRequest);

    /**
     * 删除备注
     */
    @DELETE("/api/app/business/companyMemo/{companyMemoId}")
    Observable<BaseResponse<StringResponse>> deleteCompanyMemo(@Path("companyMemoId") String companyMemoId);

    /**
     * 更新联系人信息
     */
    @PUT("/api/app/business/contact/{contactId}")
    Observable<BaseResponse<Integer>> updateContact(@Path("contactId") String contactId,
                                                    @Body AddContactRequest addContactRequest);

    /**
     * 精准获客新增模板
     */
    @POST("/api/app/recommend/template")
    Observable<BaseResponse<LongResponse>> addTagsTemplate(@Body AddTagsTemplateRequest addTagsTemplateRequest);

    /**
     * 精准获客编辑模板
     */
    @PUT("/api/app/recommend/template/{templateId}")
    Observable<BaseResponse> updateTemplate(@Path("templateId") long id, @Body AddTagsTemplateRequest addTagsTemplateRequest);

    /**
     * 删除分配
     */
    @DELETE("/api/app/business/allocation/{businessId}")
    Observable<BaseResponse<String>> deleteAllocation(@Path("businessId") String businessId);


    /**
     * 获取我分配的
     */
    @GET("/api/app/business/allocation")
    Observable<BaseResponse<BaseListResponse<BusinessResponse>>> getAllocations(@QueryMap HashMap<String, String> map,
                                                                                @Query("index") int index,
                                                                                @Query("size") int size);


    /**
     * 精准获客偏好模板
     */
    @PUT("/api/app/recommend/template/{templateId}/default")
    Observable<String> setDefaultTemplate(@Path("templateId") long id);

    /**
     * 精准获客删除模板
     */
    @DELETE("/api/app/recommend/template/{templateId}")
    Observable<String> deleteTemplate(@Path("templateId") long id);

    /**
     * 获取分配给我的商机
     */
    @GET("/api/app/business/allocated")
    Observable<BaseResponse<BaseListResponse<BusinessResponse>>> getAllocatedBusinesses(@QueryMap HashMap<String, String> map,
                                                                                        @Query("index") int index,
                                                                                        @Query("size") int size);

    /**
     * 删除分配给我的商机
     */
    @DELETE("/api/app/business/allocated/{businessId}")
    Observable<BaseResponse<String>> deleteAllocatedBusiness(@Path("businessId") String businessId);


    /**
     * @param industryCode 行业code
     * @param index        页码
     * @param size         每页大小
     */
    @GET("/api/app/recommend/ent")
    Observable<BaseResponse<BaseListResponse<NewCompanyRecommendResponse>>> getNewCompanyRecommendations(@Query("industryCode") String industryCode,
                                                                                                         @Query("index") int index,
                                                                                                         @Query("size") int size);


    /**
     * 获取新增企业标签
     */
    @GET("/api/app/recommend/ent/industry")
    Observable<BaseResponse<BaseListResponse<EntTagsResponse>>> getEntIndustryTags();


    /**
     * 我的商机列表
     *
     * @param index 页码
     * @param size  每页大小
     */
    @GET("/api/app/business/myself")
    Observable<BaseResponse<BaseListResponse<BusinessResponse>>> getMyselfBusinesses(@QueryMap HashMap<String, String> map,
                                                                                     @Query("index") int index,
                                                                                     @Query("size") int size);


    /**
     * 优质客户推荐
     *
     * @param id              tags的id
     * @param order           排序
     * @param orderFieldType  排序字段
     */
    @GET("/api/app/recommend/client")
    Observable<BaseResponse<BaseListResponse<QualityCompanyResponse>>> getQualityCompanies(@Query("id") String id,
                                                                                           @Query("order") Order order,
                                                                                           @Query("orderFieldType") SortEnum orderFieldType,
                                                                                           @Query("radarIds") ArrayList<String> radarIds,
                                                                                           @Query("index") int index,
                                                                                           @Query("size") int size);

    /**
     * 默认优质客户
     */
    @GET("/api/app/recommend/client/default")
    Observable<BaseResponse<BaseListResponse<QualityCompanyResponse>>> getDefaultQualityCompanies();

    /**
     * 附近客户列表
     */
    @POST("/api/app/recommend/nearby")
    Observable<BaseResponse<BaseListResponse<NearbyCompanyResponse>>> searchNearbyCompanies(@Query("index") int index
            , @Query("size") int size
            , @Body NearbySearchRequest nearbySearchRequest);

    /**
     * 获取附近的客户标签
     */
    @GET("/api/app/recommend/nearby/tags")
    Observable<BaseResponse<BaseListResponse<TagsNode>>> getNearbyTags();
}
