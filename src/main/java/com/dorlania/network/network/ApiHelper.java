/*
 * Asks the shared BaseApiService instance to create a ServiceApi implementation each time
 * createServiceApi is called.
 */
package com.dorlania.network.network;

import cn.daldavel.core.network.impl.BaseApiService;

/**
 * 网络问询调用网络请求
 */

public class ApiHelper {

    public  static ServiceApi createServiceApi() {
        ServiceApi serviceApi=BaseApiService.getInstance().createApi(ServiceApi.class);
        return serviceApi;
    }

}
