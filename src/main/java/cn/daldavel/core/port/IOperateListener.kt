/*
 * Callback contract that receives a CollectGroupBean for a group operation.
 */
package cn.daldavel.core.port

import cn.daldavel.core.bean.event.CollectGroupBean

interface IOperateListener {
    fun onGroupOperate(collectGroupBean: CollectGroupBean)
}
