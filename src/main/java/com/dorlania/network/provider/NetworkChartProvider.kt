/*
 * Registers an ARouter provider at its own route that returns the route path of the network chart
 * main activity; init does nothing.
 */
package com.dorlania.network.provider

import com.alibaba.android.arouter.facade.annotation.Route

import android.content.Context
import cn.daldavel.core.IProvider.INetworkChartProvider

@Route(path = "/networkChart/NetworkChartProvider")
class NetworkChartProvider:INetworkChartProvider {
    override fun init(context: Context?) {

    }

    override fun getNetworkChartPath(): String {
        return "/networkChart/NetworkMainActivity"
    }
}
