/*
 * Holds province-level agency totals from the province query, with the per-city breakdown kept as
 * CityStrategyMapBean entries.
 */
package com.dorlania.module_strategy_map.bean

data class StrategyDetailsResponse(
    /**
     * 金融机构家数
     */
    var bankFinanceAgency: Int? = 0,
    /**
     * 融资公司家数
     */
    var financeAgency: Int? = 0,
    /**
     * 省名称
     */
    var province: String? = "",
    /**
     * 对应城市分组
     */
    var cityStrategyMaps: MutableList<CityStrategyMapBean>? = ArrayList()
)
