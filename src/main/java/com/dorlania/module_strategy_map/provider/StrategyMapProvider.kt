/*
 * Registers an ARouter provider at its own route that returns the route path of the strategy map
 * activity; init does nothing.
 */
package com.dorlania.module_strategy_map.provider

import com.alibaba.android.arouter.facade.annotation.Route

import android.content.Context
import cn.daldavel.core.IProvider.IStrategyMapProvider

@Route(path = "/strategy/StrategyMapProvider")
class StrategyMapProvider:IStrategyMapProvider {
    override fun getStrategyMapPath(): String {
        return "/strategy/StrategyMapActivity"

    }

    override fun init(context: Context?) {

    }

}
