/*
 * Pairs a region list with a hot-city list; either may be null.
 */
package cn.daldavel.marketing.bean

import cn.daldavel.marketing.bean.Response.RegionProvCityResponse

class TempAreaResponse {

    var areas: List<RegionProvCityResponse>? = null
    var hotCity: List<RegionProvCityResponse>? = null

}
