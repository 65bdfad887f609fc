/*
 * Holds one city's counts of bank and financing agencies, each defaulting to zero.
 */
package com.dorlania.module_strategy_map.bean

data class CityStrategyMapBean(
    /**
     * 城商行数量
     */
    var bankFinanceAgency: Int? = 0,
    /**
     * 城市
     */
    var city: String? = "",
    /**
     * 融资公司数量
     */
    var financeAgency: Int? = 0,
)
