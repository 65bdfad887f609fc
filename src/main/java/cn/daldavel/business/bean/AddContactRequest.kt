/*
 * Mutable holder of nullable contact fields, all of which start as null.
 */
package cn.daldavel.business.bean

class AddContactRequest {
    var companyId: String? = null
    var department: String? = null
    var name: String? = null
    var position: String? = null
    var phoneString: String? = null
}
