/*
 * Pairs one business id with a list of user ids, both private to the class.
 */
package cn.daldavel.business.bean

data class DistributionBusinessReq(
    private var businessId: String,
    private var userIds: List<String>
)
