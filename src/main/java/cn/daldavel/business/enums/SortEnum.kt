/*
 * Three sort options, each paired with a description in dec.
 */
package cn.daldavel.business.enums

/**
 * 排序
 */

enum class SortEnum(val dec:String){
    REGCAP( "注册资金从大到小"),
    ESDATE( "成立日期从近到远"),
    TS_STRENGTH( "综合实力由大到小排"),
}
