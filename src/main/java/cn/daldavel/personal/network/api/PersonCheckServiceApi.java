/*
 * Retrofit service for person checks: create a check, read one by id, page through the list, and
 * fetch a card id string for a check. Each method returns an RxJava Observable, so no request is
 * sent until it is subscribed. Paths start with "/", so Retrofit resolves them from the host root
 * of the base URL.
 */
package cn.daldavel.personal.network.api;

import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.StringResponse;
import cn.daldavel.personal.bean.AddPersonalCheckRequest;
import cn.daldavel.personal.bean.res.AddPersonalCheckResponse;
import cn.daldavel.personal.bean.res.PersonalCheckDetail;
import cn.daldavel.personal.bean.res.PersonalListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PersonCheckServiceApi {

    @POST("/api/app/check/person")
    Observable<BaseResponse<AddPersonalCheckResponse>> addPersonalCheck(@Body AddPersonalCheckRequest body);

    @GET("/api/app/check/person/{personCheckId}")
    Observable<BaseResponse<PersonalCheckDetail>> getPersonalCheckDetail(@Path("personCheckId") long personCheckId);

    @GET("/api/app/check/person/page")
    Observable<BaseResponse<BaseListResponse<PersonalListBean>>> getPersonalCheckPage(@Query("index") int index, @Query("size") int size);

    @GET("/api/app/check/person/cardId/{personCheckId}")
    Observable<BaseResponse<StringResponse>> getCardId(@Path("personCheckId") long personCheckId);
}
