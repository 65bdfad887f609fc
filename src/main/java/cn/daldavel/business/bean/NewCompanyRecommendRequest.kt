/*
 * Mutable query holding radar ids, esDate, ids and an OrderReq, each null until it is set.
 */
package cn.daldavel.business.bean

import cn.daldavel.business.bean.nearby.OrderReq

import java.util.ArrayList

class NewCompanyRecommendRequest {
    var radarIds: ArrayList<String>? = null
    var esDate: String? = null
    var ids: ArrayList<String>? = null
    var order: OrderReq? = null
}
