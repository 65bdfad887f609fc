/*
 * Retrofit interface for the ID check endpoints; each call returns an RxJava Observable of a
 * wrapped response.
 */
package cn.daldavel.identity.network.api;

import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.identity.bean.AddIdCheckRequest;
import cn.daldavel.identity.bean.IdCheckPageBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IdCheckServiceApi {
    /**
     * Sends the request object as the JSON body.
     */
    @POST("/api/app/check/id")
    Observable<BaseResponse<IdCheckPageBean>> addIdCheck(@Body AddIdCheckRequest addIdCheckRequest);

    /**
     * Paged list; index and size go out as query parameters.
     */
    @GET("/api/app/check/id/page")
    Observable<BaseResponse<BaseListResponse<IdCheckPageBean>>> getIdCheckPage(@Query("index") int index, @Query("size") int size);
}
