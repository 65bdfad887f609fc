/*
 * Holds one member's fields, all nullable except isSelected, which starts false.
 */
package cn.daldavel.business.bean.Response

class BusinessMemberResponse{
    var name:String?=null
    var department:String?=null
    var subId:String?=null
    var userAuth:String?=null
    var haveBusiness:Boolean?=false
    var isSelected:Boolean = false
}
