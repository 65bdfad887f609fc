/*
 * Builds the collect module's ServiceApi from the shared BaseApiService instance, like the
 * analysis module's helper.
 */
package com.dorlania.module_collect.network;

import cn.daldavel.core.network.impl.BaseApiService;

import com.dorlania.module_collect.network.api.ServiceApi;

public class ApiHelper {
    public static ServiceApi createApi() {
        return BaseApiService.getInstance().createApi(ServiceApi.class);
    }
}
