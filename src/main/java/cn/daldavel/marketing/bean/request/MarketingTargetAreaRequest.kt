/*
 * Carries the province and city codes of a market target area request.
 */
package cn.daldavel.marketing.bean.request

class MarketingTargetAreaRequest {

    var marketProvinceCode: String? = null
    var marketCityCode: String? = null

}
