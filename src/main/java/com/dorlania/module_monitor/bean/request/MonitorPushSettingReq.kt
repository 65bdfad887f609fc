package com.dorlania.module_monitor.bean.request

/**
 * Push settings request with contact email, phone and whether pushing is on.
 */
class MonitorPushSettingReq {
    var contactEmail: String? = null// 邮箱
    var phone: String? = null// 手机号
    var push: Boolean? = null // 是否推送
}
