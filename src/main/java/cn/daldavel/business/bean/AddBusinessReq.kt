/*
 * Data class carrying one company name, settable only through its constructor.
 */
package cn.daldavel.business.bean

data class AddBusinessReq(
    private var companyName: String
)
