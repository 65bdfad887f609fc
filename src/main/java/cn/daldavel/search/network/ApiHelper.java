/*
 * Creates a search API client from the shared base API service on every call.
 */
package cn.daldavel.search.network;

import cn.daldavel.core.network.impl.BaseApiService;
import cn.daldavel.search.network.api.ISearchServiceApi;

public class ApiHelper {
    public static ISearchServiceApi getSearchApi() {
        return BaseApiService.getInstance().createApi(ISearchServiceApi.class);
    }
}
