/*
 * Creates the service interfaces for individual-business and report endpoints, each requested on
 * demand from the shared BaseApiService instance.
 */
package cn.daldavel.report.network;

import cn.daldavel.core.network.impl.BaseApiService;
import cn.daldavel.report.network.api.IIndividualServiceApi;
import cn.daldavel.report.network.api.IReportServiceApi;

public class ApiHelper {

    public static IIndividualServiceApi getIndividualServiceApi() {
        return BaseApiService.getInstance().createApi(IIndividualServiceApi.class);
    }

    public static IReportServiceApi getReportServiceApi() {
        return BaseApiService.getInstance().createApi(IReportServiceApi.class);
    }
}
