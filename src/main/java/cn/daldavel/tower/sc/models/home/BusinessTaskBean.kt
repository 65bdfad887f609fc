/*
 * Holds one business task entry with its company, group and opportunity status; every field is
 * nullable and starts null.
 */
package cn.daldavel.tower.sc.models.home

import cn.daldavel.business.enums.BusinessStatusEnum

class BusinessTaskBean {
    var businessId: String? = null
    var companyId: String? = null
    var companyName: String? = null
    var date: String? = null
    var name: String? = null
    var businessOpportunityStatus: BusinessStatusEnum? = null
    var groupDetailId: String? = null
    var groupId: String? = null
    var groupName: String? = null
}
