/*
 * Returns the ID check Retrofit interface, obtained from the shared BaseApiService instance each
 * time it is called.
 */
package cn.daldavel.identity.network;

import cn.daldavel.core.network.impl.BaseApiService;
import cn.daldavel.identity.network.api.IdCheckServiceApi;

/**
 * Call api
 *
 */
public class ApiHelper {

    public static IdCheckServiceApi getIdCheckServiceApi() {
        return BaseApiService.getInstance().createApi(IdCheckServiceApi.class);
    }
}
