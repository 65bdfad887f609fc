/*
 * Callback contract that receives one selected ItemBean from its caller.
 */
package cn.daldavel.core.port

import cn.daldavel.core.bean.ItemBean

interface IBottomSheetListener {
    fun onItemSelected(itemBean: ItemBean)
}
