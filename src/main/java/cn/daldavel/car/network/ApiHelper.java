/*
 * Gives the car module one static entry point that builds its Retrofit service interface through
 * the shared BaseApiService instance.
 */
package cn.daldavel.car.network;

import cn.daldavel.car.network.api.CarInfoServiceApi;
import cn.daldavel.core.network.impl.BaseApiService;

public class ApiHelper {

    /**
     * 获取车辆信息Api
     */
    public static CarInfoServiceApi getCarInfoServiceApi() {
        // Each call asks the shared service to create the interface again; callers may hold the
        // result instead of calling this repeatedly.
        return BaseApiService.getInstance().createApi(CarInfoServiceApi.class);
    }
}
