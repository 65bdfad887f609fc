/*
 * Wraps a sort field; every SortEnum case maps to Order.DESC, so requests always sort descending.
 */
package cn.daldavel.business.bean.nearby

import cn.daldavel.business.enums.Order
import cn.daldavel.business.enums.SortEnum

class OrderReq(val orderFieldType: SortEnum) {
    val order: Order = when (orderFieldType) {
        SortEnum.REGCAP -> Order.DESC
        SortEnum.ESDATE -> Order.DESC
        SortEnum.TS_STRENGTH -> Order.DESC
    }
}
