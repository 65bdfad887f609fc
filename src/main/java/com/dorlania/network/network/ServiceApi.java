package com.dorlania.network.network;

import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.ResultLong;

import com.dorlania.network.bean.CreateCompanyModule;
import com.dorlania.network.bean.NetworkHistoryListBean;
import com.dorlania.network.bean.UpdateTimeInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 网络问询接口
 */

public interface ServiceApi {

    //浏览
    @GET("/api/app/network/browse")
    Observable<String> browseNetwork(@Query("companyName") String companyName);

    //问询
    @PUT("/api/app/network/{networkId}")
    Observable<String> updateNetwork(@Path("networkId") long networkId);


    //信用问询更新时间信息接口
    @GET("/api/app/network/{networkId}/info")
    Observable<BaseResponse<UpdateTimeInfo>> getUpdateTimeInfo(@Path("networkId") long networkId);

    //信用问询历史接口
    @GET("/api/app/network")
    Observable<BaseResponse<BaseListResponse<NetworkHistoryListBean>>> getNetworkHistory(@Query("companyName") String companyName,
                                                                                       @Query("index") int index, @Query("size") int size);

    //新建信用问询接口
    @POST("/api/app/network")
    Observable<BaseResponse<ResultLong>> createNetwork(@Body CreateCompanyModule createCompanyModule);

}
