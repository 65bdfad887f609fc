/*
 * Returns a RecommendApi implementation, asking BaseApiService.getInstance() to create one on
 * every call.
 */
package cn.daldavel.business.network;

import cn.daldavel.business.network.api.RecommendApi;
import cn.daldavel.core.network.impl.BaseApiService;

public class ApiHelper {
    public static RecommendApi getRecommendApi() {
        return BaseApiService.getInstance().createApi(RecommendApi.class);
    }
}
