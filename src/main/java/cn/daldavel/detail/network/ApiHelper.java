/*
 * Gives callers a detail-page service implementation by passing IDetailServiceApi to createApi on
 * the instance BaseApiService.getInstance() returns.
 */
package cn.daldavel.detail.network;

import cn.daldavel.core.network.impl.BaseApiService;
import cn.daldavel.detail.network.api.IDetailServiceApi;

/**
 * 详情页相关网络请求Serice接口Api
 */
public class ApiHelper {
    public static IDetailServiceApi getDetailServiceApi() {
        return BaseApiService.getInstance().createApi(IDetailServiceApi.class);
    }
}
