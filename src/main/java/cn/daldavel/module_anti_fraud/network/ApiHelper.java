/*
 * Supplies callers a Retrofit proxy for the anti-fraud endpoints, built by the shared
 * BaseApiService.
 */
package cn.daldavel.module_anti_fraud.network;

import cn.daldavel.core.network.impl.BaseApiService;

public class ApiHelper {
    public static AntiFraudServiceApi getAntiFraudApi() {
        return BaseApiService.getInstance().createApi(AntiFraudServiceApi.class);
    }
}
