/*
 * Declares, for Retrofit, the common app endpoints for version info, a picture captcha, company
 * status, module info, user permissions and a check that a module exists. Each call returns an
 * RxJava Observable of a BaseResponse. Of the two version endpoints, NetworkExceptionHandler tries
 * the v1 one first and falls back to the older one only after an HTTP 404. The companyName and
 * moduleType arguments are sent as query parameters.
 */
package cn.daldavel.core.network;

import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.BooleanResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.ModuleAvailableInfo;
import cn.daldavel.core.bean.PictureCodeResponse;
import cn.daldavel.core.bean.UpdateApkInfo;
import cn.daldavel.core.bean.UserPermission;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The caller supplies the base URL through the Retrofit instance that builds this interface,
 * because every path here starts at the root.
 */
public interface ServiceApi {

    //获取更新信息
    @GET("/api/app/version/sc")
    Observable<BaseResponse<UpdateApkInfo>> getApkVersion();

    //获取图片验证码
    @POST("/api/app/common/captcha/picture")
    Observable<BaseResponse<PictureCodeResponse>> getPictureCaptcha();

    //查询公司信息
    @GET("/api/app/common/status")
    Observable<BaseResponse<CompanyInfo>> getCompanyStatus(@Query("companyName") String companyName);

    //获取更新信息
    @GET("/api/app/version/sc/v1")
    Observable<BaseResponse<UpdateApkInfo>> getApkVersionV1();

    //获取模块信息
    @GET("/api/app/common/moduleInfo")
    Observable<BaseResponse<BaseListResponse<ModuleAvailableInfo>>> getModuleInfo();

    //获取用户权限
    @GET("/api/app/common/userPermission")
    Observable<BaseResponse<UserPermission>> getUserPermission();

    //企业详情模块存在校验
    @GET("/api/app/common/exist")
    Observable<BaseResponse<BooleanResponse>> checkModuleExist(@Query("companyName") String companyName,
                                                               @Query("moduleType") String moduleType);
}
