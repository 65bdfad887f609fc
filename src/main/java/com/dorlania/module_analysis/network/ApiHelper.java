/*
 * Builds the analysis module's Retrofit API from the shared BaseApiService instance.
 */
package com.dorlania.module_analysis.network;

import cn.daldavel.core.network.impl.BaseApiService;

public class ApiHelper {
    public static TaxAnalysisApi createApi() {
        return BaseApiService.getInstance().createApi(TaxAnalysisApi.class);
    }
}
