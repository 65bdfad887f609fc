/*
 * Builds an IpoServiceApi through the shared BaseApiService instance on every call, and keeps no
 * reference to it.
 */
package cn.daldavel.listing.network;

import cn.daldavel.core.network.impl.BaseApiService;
import cn.daldavel.listing.network.api.IpoServiceApi;

public class ApiHelper {

    public static IpoServiceApi getIpoServiceApi() {
        return BaseApiService.getInstance().createApi(IpoServiceApi.class);
    }
}
