package com.dorlania.module_mine.bean.request

/**
 * Body for updateUser: the editable name and position, with the other profile fields sent back as
 * they are.
 */
class UserUpdateRequest {
    var id: Long = 0
    var contact: String? = null
    var contactPosition: String? = null
    var department: String? = null
    var contactEmail: String? = null
    var phone: String? = null
}
