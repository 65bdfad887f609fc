/*
 * Returns an InvestigationServiceApi by calling createApi on the shared BaseApiService instance on
 * every call.
 */
package cn.daldavel.investigation.network;

import cn.daldavel.core.network.impl.BaseApiService;
import cn.daldavel.investigation.network.api.InvestigationServiceApi;

/**
 * 获取处理完毕的Api对象，在请求时统一使用
 */

public class ApiHelper {

    public static InvestigationServiceApi getInvestigationApi() {
        return BaseApiService.getInstance().createApi(InvestigationServiceApi.class);
    }

}
