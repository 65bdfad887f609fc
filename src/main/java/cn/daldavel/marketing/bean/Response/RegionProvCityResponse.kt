/*
 * Describes one region; child holds nested regions of the same type, so the data forms a tree.
 */
package cn.daldavel.marketing.bean.Response

class RegionProvCityResponse {

    var code: String? = null
    var name: String? = null
    var shortName: String? = null
    var parentCode: String? = null
    var shortPinyin: String? = null
    var pinyin: String? = null
    var type: String? = null
    var child: List<RegionProvCityResponse>? = null

}
