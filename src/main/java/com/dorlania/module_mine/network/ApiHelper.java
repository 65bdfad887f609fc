/*
 * Gets a ServiceApi client by asking the shared BaseApiService instance to create one each time it
 * is called.
 */
package com.dorlania.module_mine.network;

import cn.daldavel.core.network.impl.BaseApiService;

import com.dorlania.module_mine.network.api.ServiceApi;

public class ApiHelper {

    public static ServiceApi getServiceApi() {
        return BaseApiService.getInstance().createApi(ServiceApi.class);
    }

}
