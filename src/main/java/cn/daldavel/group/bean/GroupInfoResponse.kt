/*
 * Mutable record of one company in a group, with a selection flag.
 */
package cn.daldavel.group.bean

class GroupInfoResponse {
    var groupDetailId: String? = null
    var companyName: String? = null
    var groupName: String? = null
    var groupId: String? = null
    var isSelected = false
}
