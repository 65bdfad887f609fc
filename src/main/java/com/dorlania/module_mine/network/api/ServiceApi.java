/*
 * Declares the account module's HTTP endpoints as a Retrofit interface. Each method returns an
 * RxJava Observable, and Retrofit only sends the request when that Observable is subscribed to.
 * Write operations send a request bean as the JSON body through @Body. Paged lists take index and
 * size query parameters and return a BaseResponse that wraps a BaseListResponse of beans. The
 * remaining calls declare a plain String result for the caller to interpret. Every path starts
 * with "/", so Retrofit resolves it against the host root of the base URL configured in
 * BaseApiService.
 */
package com.dorlania.module_mine.network.api;

import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.request.SendCodeRequest;

import com.dorlania.module_mine.bean.request.BindEmailRequest;
import com.dorlania.module_mine.bean.request.BindPhoneRequest;
import com.dorlania.module_mine.bean.request.ForgetPasswordRequest;
import com.dorlania.module_mine.bean.request.ModifyPasswordRequest;
import com.dorlania.module_mine.bean.request.UnbindPhoneRequest;
import com.dorlania.module_mine.bean.request.UserUpdateRequest;
import com.dorlania.module_mine.bean.response.ExpensesRecordBean;
import com.dorlania.module_mine.bean.response.LoginRecordResponse;
import com.dorlania.module_mine.bean.response.MessageBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ServiceApi {

    /**
     * 获取验证码
     */
    @POST("/api/app/common/captcha")
    Observable<String> sendCaptcha(@Body SendCodeRequest request);


    /**
     * Binding an email is a POST, while changing an existing binding or password below uses PUT.
     */
    @POST("/api/app/user/email/bind")
    Observable<String> bindEmail(@Body BindEmailRequest request);

    @PUT("/api/app/user/phone/password/pictureCaptcha")
    Observable<String> forgetPassword(@Body ForgetPasswordRequest request);

    @PUT("/api/app/user/password")
    Observable<String> modifyPassword(@Body ModifyPasswordRequest request);


    @PUT("/api/app/user/phone/unbind")
    Observable<String> unbindPhone(@Body UnbindPhoneRequest request);

    /**
     * The index and size values are sent unchanged as the paging query parameters; the meaning of
     * index is left to the server.
     */
    @GET("/api/app/notice/all")
    Observable<BaseResponse<BaseListResponse<MessageBean>>> getNotices(@Query("index") int index,
                                                                       @Query("size") int size);

    /**
     * The email is sent as a query parameter, so Retrofit URL-encodes it.
     */
    @GET("/api/app/user/email/captcha")
    Observable<String> getEmailCaptcha(@Query("email") String email);

    @GET("/api/app/user/consume/page")
    Observable<BaseResponse<BaseListResponse<ExpensesRecordBean>>> getConsumeRecords(@Query("index") int index,
                                                                                  @Query("size") int size);

    @PUT("/api/app/user/update")
    Observable<String> updateUser(@Body UserUpdateRequest request);

    /**
     * The trailing slash is kept as part of the request path.
     */
    @GET("/api/app/user/record/")
    Observable<BaseResponse<BaseListResponse<LoginRecordResponse>>> getLoginRecords(@Query("index") int index,
                                                                                    @Query("size") int size);

    /**
     * Takes the same UnbindPhoneRequest body type as unbindPhone.
     */
    @PUT("/api/app/user/email/unbind")
    Observable<String> unbindEmail(@Body UnbindPhoneRequest request);

    @POST("/api/app/user/phone/bind")
    Observable<String> bindPhone(@Body BindPhoneRequest request);

    /**
     * Has the same paging parameters and response shape as getConsumeRecords but a different path.
     */
    @GET("/api/app/user/consume/consume/summary")
    Observable<BaseResponse<BaseListResponse<ExpensesRecordBean>>> getConsumeSummary(@Query("index") int index,
                                                                                     @Query("size") int size);

    @GET("/api/app/user/phone/isBound")
    Observable<String> isPhoneBound(@Query("phone") String phone);
}
