/*
 * Hands out the ServiceApi interface created by the shared BaseApiService.
 */
package cn.daldavel.core.network;

import cn.daldavel.core.network.impl.BaseApiService;

public class CoreApiHelper {
    public static ServiceApi getServiceApi(){
        return BaseApiService.getInstance().createApi(ServiceApi.class);
    }
}
