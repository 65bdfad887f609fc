/*
 * Returns the person-check API interface, asking the shared BaseApiService instance to build it on
 * every call.
 */
package cn.daldavel.personal.network;

import cn.daldavel.core.network.impl.BaseApiService;
import cn.daldavel.personal.network.api.PersonCheckServiceApi;

public class ApiHelper {

    public static PersonCheckServiceApi getPersonCheckApi() {
        return BaseApiService.getInstance().createApi(PersonCheckServiceApi.class);
    }

}
