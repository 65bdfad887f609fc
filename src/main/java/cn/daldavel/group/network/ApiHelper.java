/*
 * Hands out the group module's Retrofit ServiceApi, created through the shared core BaseApiService
 * singleton.
 */
package cn.daldavel.group.network;

import cn.daldavel.core.network.impl.BaseApiService;
import cn.daldavel.group.network.api.ServiceApi;

/**
 * 分组网络请求Helper
 */
public class ApiHelper {

    public static ServiceApi getServiceApi() {
        return BaseApiService.getInstance().createApi(ServiceApi.class);
    }
}
