package com.dorlania.module_mine.bean.request

/**
 * Body for bindPhone: the phone to bind and the SMS code sent to it.
 */
class BindPhoneRequest {
    var phone: String? = null
    var captcha: String? = null
}
