/*
 * Holds three counts, kept as nullable strings that start null.
 */
package cn.daldavel.business.bean.Response

class BusinessStatisticResponse{
    var businessAllocateCount:String?=null

    var businessAllocatedCount:String?=null
    var businessMyselfCount:String?=null
}
