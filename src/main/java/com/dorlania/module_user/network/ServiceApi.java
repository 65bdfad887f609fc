/*
 * Declares the user module's Retrofit endpoints as RxJava Observables: captcha sending, password,
 * SMS-code and picture-captcha login, registration and its extra details, company suggestions,
 * system switch lookup, profile fetch and logout. Several calls return the whole body as a String
 * that the caller parses itself; UserSpUtil.saveUserInfo, for example, reads the getUserInfo
 * string as a BaseResponse envelope and keeps only its data.
 */
package com.dorlania.module_user.network;

import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.BooleanResponse;
import cn.daldavel.core.bean.StringResponse;
import cn.daldavel.core.bean.request.SendCodeRequest;

import com.dorlania.module_user.bean.request.LoginRequest;
import com.dorlania.module_user.bean.request.PhoneLoginRequest;
import com.dorlania.module_user.bean.request.RegisterCompleteRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ServiceApi {

    /**
     * 发送验证码
     */
    @POST("/api/app/common/captcha")
    Observable<String> sendCaptcha(@Body SendCodeRequest sendCode);


    /**
     * 短信码登录（图形验证码）
     */
    @POST("/api/app/user/login/code/new/pictureCaptcha")
    Observable<String> requestPhoneLoginCaptcha(@Body PhoneLoginRequest request);

    /**
     * 注销
     */
    @DELETE("/api/app/user/logout")
    Observable<String> logout();

    /**
     * 获取系统开关状态
     */
    @GET("/api/app/common/systemSwitch")
    Observable<BaseResponse<BooleanResponse>> getSystemSwitch(@Query("type") String type);

    /**
     * 密码登录
     */
    @POST("/api/app/user/login/new")
    Observable<String> login(@Body LoginRequest loginRequest);

    /**
     *  获取个人信息
     */
    @GET("/api/app/user/info/new")
    Observable<String> getUserInfo();


    /**
     *  注册
     */
    @POST("/api/app/user/register")
    Observable<BaseResponse<StringResponse>> register(@Body PhoneLoginRequest request);

    /**
     * 短信码登录
     */
    @POST("/api/app/user/login/code/new")
    Observable<String> loginWithPhoneCode(@Body PhoneLoginRequest loginRequest);

    /**
     * 图片验证码登录
     */
    @POST("/api/app/user/login/pictureCaptcha")
    Observable<String> loginWithPictureCaptcha(@Body LoginRequest loginRequest);


    /**
     * 注册补充信息
     */
    @POST("/api/app/user/register/info")
    Observable<BaseResponse<StringResponse>> completeRegister(@Body RegisterCompleteRequest registerCompleteRequest);

    /**
     * 获取匹配公司
     */
    @GET("/api/app/user/register/info/companySuggest/new")
    Observable<BaseResponse<BaseListResponse<String>>> getCompanySuggestions(@Query("keyword") String keyword);


}
