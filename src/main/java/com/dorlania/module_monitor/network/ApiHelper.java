/*
 * Hands out a MonitorServiceApi implementation made by the shared BaseApiService instance.
 */
package com.dorlania.module_monitor.network;

import cn.daldavel.core.network.impl.BaseApiService;

public class ApiHelper {

    public static MonitorServiceApi getMonitorServiceApi(){
        return BaseApiService.getInstance().createApi(MonitorServiceApi.class);
    }
}
