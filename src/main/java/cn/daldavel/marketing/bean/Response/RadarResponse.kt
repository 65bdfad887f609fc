/*
 * Holds one radar entry: coordinates as strings, a selection flag, and a status starting at NONE.
 */
package cn.daldavel.marketing.bean.Response

import cn.daldavel.marketing.bean.RadarStatus

class RadarResponse {
    var radarId: String? = null
    var name: String? = null
    //详细信息
    var detailed: String? = null

    var isSelected = false
    var latitude: String? = null
    var longitude: String? = null
    var status = RadarStatus.NONE
}
