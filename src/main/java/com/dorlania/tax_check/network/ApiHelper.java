/*
 * Creates a TaxCheckApi from the shared BaseApiService on each call.
 */
package com.dorlania.tax_check.network;

import cn.daldavel.core.network.impl.BaseApiService;

public class ApiHelper {
    public static TaxCheckApi getTaxCheckApi(){
        return BaseApiService.getInstance().createApi(TaxCheckApi.class);
    }
}
