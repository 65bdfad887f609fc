/*
 * Holds fifteen nullable string fields, null until set, plus joinedBusinessOpportunity, a nullable
 * flag that can be true, false or still null.
 */
package cn.daldavel.business.bean.Response

class NewCompanyRecommendResponse{
    var entInfoName:String?=null
    var apprDate:String?=null
    var entInfoDom:String?=null
    var entStatus:String?=null
    var entType:String?=null
    var esDate:String?=null
    var frdb:String?=null
    var industryb:String?=null
    var jwd:String?=null
    var opFrom:String?=null
    var opTo:String?=null
    var regCap:String?=null
    var regCapCur:String?=null
    var regOrg:String?=null
    var shxydm:String?=null
    var joinedBusinessOpportunity:Boolean?=null
}
