/*
 * Declares the group module's HTTP endpoints as Retrofit methods, each returning an RxJava
 * Observable that wraps the result in the core BaseResponse envelope. Callers get an
 * implementation from the group ApiHelper and pick their own schedulers, so a request is only sent
 * once the Observable is subscribed. Listing, paging, creating, renaming, batch-moving and
 * deleting groups all use paths under /api/app/group.
 */
package cn.daldavel.group.network.api;

import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.ResultInteger;
import cn.daldavel.core.bean.StringResponse;
import cn.daldavel.core.bean.event.CollectGroupBean;
import cn.daldavel.group.bean.GroupInfoResponse;
import cn.daldavel.group.bean.request.AddGroupRequest;
import cn.daldavel.group.bean.request.ChangeGroupRequest;
import cn.daldavel.group.bean.request.MoveBatchRequest;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Group ids are sent in different forms: as a path segment string when updating, as a query string
 * when paging, and as a list of integers in the groupIds query when deleting. Creating a group
 * returns the new id wrapped in ResultInteger.
 */
public interface ServiceApi {

    /**
     * 获取分组列表
     */
    @GET("/api/app/group")
    Observable<BaseResponse<BaseListResponse<CollectGroupBean>>> getGroups();

    /**
     * 获取分组列表-分页接口
     */
    @GET("/api/app/group/page")
    Observable<BaseResponse<BaseListResponse<GroupInfoResponse>>> getGroupPage(@Query("groupId") String groupId,
                                                                               @Query("index") int index,
                                                                               @Query("size") int size);

    /**
     * 更新分组
     */
    @PUT("/api/app/group/{groupId}")
    Observable<BaseResponse<StringResponse>> updateGroup(@Body ChangeGroupRequest request,
                                                         @Path("groupId") String groupId);

    /**
     * 批量移组
     */
    @PUT("/api/app/group/batch/moving")
    Observable<BaseResponse<String>> moveBatch(@Body MoveBatchRequest moveBatchRequest);

    /**
     * 删除分组
     */
    @DELETE("/api/app/group")
    Observable<BaseResponse<StringResponse>> deleteGroups(@Query("groupIds") ArrayList<Integer> groupIds);

    /**
     * 新建分组
     */
    @POST("/api/app/group")
    Observable<BaseResponse<ResultInteger>> addGroup(@Body AddGroupRequest request);

}
