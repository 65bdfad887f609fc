/*
 * Mutable pair of a nullable company id and memo content, both null by default.
 */
package cn.daldavel.business.bean

class AddMemoRequest {
    var companyId: String? = null
    var content: String? = null
}
