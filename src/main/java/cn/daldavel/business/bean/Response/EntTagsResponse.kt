/*
 * Pairs a code string with an industry string, both nullable.
 */
package cn.daldavel.business.bean.Response

class EntTagsResponse  {
    var code:String?=null
    var industry:String?=null
}
