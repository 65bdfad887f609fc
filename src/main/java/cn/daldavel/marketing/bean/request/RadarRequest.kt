package cn.daldavel.marketing.bean.request

/**
 * A radar centre to add: the place's name and address, its coordinates and the marketing area it lies in.
 */
class RadarRequest {

    var name: String? = null
    var detailed: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var city: String? = null
    var province: String? = null

}
