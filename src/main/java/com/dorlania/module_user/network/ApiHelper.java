/*
 * Builds the ServiceApi client through the shared BaseApiService instance on each call.
 */
package com.dorlania.module_user.network;

import cn.daldavel.core.network.impl.BaseApiService;

public class ApiHelper {
    public static ServiceApi getServiceApi() {
        return BaseApiService.getInstance().createApi(ServiceApi.class);
    }
}
