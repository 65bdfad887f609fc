/*
 * Carries one business record's fields, all nullable and null by default; implementing
 * Serializable lets instances be written through Java object streams.
 */
package cn.daldavel.business.bean.Response

import cn.daldavel.business.enums.BusinessStatusEnum

import java.io.Serializable

class BusinessResponse:Serializable{
    var businessId:String?=null
    var businessOpportunityStatus: BusinessStatusEnum?=null
    var companyId:String?=null
    var companyName:String?=null
    var name:String?=null
    var date:String?=null
    var groupId:String?=null
    var groupDetailId:String?=null
    var groupName:String?=null
}
