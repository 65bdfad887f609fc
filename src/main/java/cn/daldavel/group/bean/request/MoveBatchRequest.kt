package cn.daldavel.group.bean.request

/**
 * Carries the target group id and the company names for one batch move.
 */
data class MoveBatchRequest(private var targetGroupId: String, private var companyNames: ArrayList<String>)
