/*
 * Holds a market target area; every value, counts included, is a nullable string.
 */
package cn.daldavel.marketing.bean.Response

class MarketingTargetAreaResponse {

    var marketCity: String? = null
    var marketProvince: String? = null
    var radius: String? = null
    var count: String? = null
    var effectiveCount: String? = null
    var leftCount: String? = null

}
