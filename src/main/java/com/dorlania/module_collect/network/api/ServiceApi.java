package com.dorlania.module_collect.network.api;

import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.StringResponse;

import com.dorlania.module_collect.bean.CollectCompanyBean;
import com.dorlania.module_collect.bean.request.CollectCompanyRequest;
import com.dorlania.module_collect.bean.request.DeleteCollectRequest;
import com.dorlania.module_collect.bean.request.MoveGroupRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Collection endpoints with root-relative paths. getCollectionPage's groupId travels as a
 * string.
 */
public interface ServiceApi {

    /**
     * 添加到备忘录
     */
    @PUT("/api/app/collection")
    Observable<BaseResponse<String>> saveCollection(@Body CollectCompanyRequest request);

    /**
     * 获取备忘录
     *
     * @param companyName 公司名称
     * @param groupId
     * @param index
     * @param size
     */
    @GET("/api/app/collection/page")
    Observable<BaseResponse<BaseListResponse<CollectCompanyBean>>> getCollectionPage(@Query("companyName") String companyName, @Query("groupId") String groupId, @Query(
            "index") int index, @Query("size") int size);

    /**
     * 移动备忘录分组
     */
    @PUT("/api/app/collection/moving")
    Observable<BaseResponse<String>> moveCollectGroup(@Body MoveGroupRequest collectCompanyRequest);

    /**
     * 批量移除备忘录
     */
    @PUT("/api/app/collection/batchRemove")
    Observable<BaseResponse<StringResponse>> batchRemoveCollect(@Body DeleteCollectRequest collectCompanyRequest);


}
