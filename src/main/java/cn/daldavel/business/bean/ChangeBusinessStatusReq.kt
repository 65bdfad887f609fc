/*
 * Data class carrying one status string, not readable from outside the class.
 */
package cn.daldavel.business.bean

data class ChangeBusinessStatusReq(
    private val businessOpportunityStatus: String
)
