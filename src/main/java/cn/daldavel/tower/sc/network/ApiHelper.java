/*
 * Obtains the ServiceApi client from the shared BaseApiService instance; each call goes through
 * createApi again.
 */
package cn.daldavel.tower.sc.network;

import cn.daldavel.core.network.impl.BaseApiService;
import cn.daldavel.tower.sc.network.api.ServiceApi;

/**
 * API帮助类
 * 封装公有api类的访问方法
 */
public class ApiHelper {

    public static ServiceApi createServiceApi() {
        return BaseApiService.getInstance()
                .createApi(ServiceApi.class);
    }
}
