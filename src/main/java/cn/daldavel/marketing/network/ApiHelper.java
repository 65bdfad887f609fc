/*
 * Supplies the marketing API client by asking the shared BaseApiService instance to create an
 * implementation of IMarketingServiceApi.
 */
package cn.daldavel.marketing.network;

import cn.daldavel.core.network.impl.BaseApiService;
import cn.daldavel.marketing.network.api.IMarketingServiceApi;

/**
 * API接口帮助类
 */
public class ApiHelper {
    public static IMarketingServiceApi getMarketingServiceApi() {
        return BaseApiService.getInstance()
                .createApi(IMarketingServiceApi.class);
    }
}
