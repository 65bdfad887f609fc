/*
 * Returns the build-scan API interface, asking the shared BaseApiService instance to build it on
 * every call.
 */
package cn.daldavel.portrait.network;

import cn.daldavel.core.network.impl.BaseApiService;
import cn.daldavel.portrait.network.api.IBuildScanServiceApi;

public class ApiHelper {

    public static IBuildScanServiceApi getBuildScanServiceApi() {
        return BaseApiService.getInstance().createApi(IBuildScanServiceApi.class);
    }
}
