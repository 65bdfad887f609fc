package com.dorlania.module_mine.bean.response

/**
 * One login record: when, from which IP, and the place of that IP.
 */
class LoginRecordResponse {
    var loginTime: String? = null
    var ip: String? = null
    var address: String? = null
}
