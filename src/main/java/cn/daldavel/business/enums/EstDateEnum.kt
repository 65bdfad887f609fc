package cn.daldavel.business.enums

import cn.daldavel.core.utils.StringUtils

/**
 * 成立日期
 */

enum class EstDateEnum(val desc:String,private val beginOf:()->String,private val endOf:()->String){

    /**
     * Each begin and end is computed when it is read, so the range follows the current date.
     */
    TODAY("今日",{StringUtils.formatTodayStart("yyyy-MM-dd HH:mm:ss")},{StringUtils.formatTodayEnd("yyyy-MM-dd HH:mm:ss")}),
    WEEK("本周",{StringUtils.formatWeekStart("yyyy-MM-dd HH:mm:ss")},{StringUtils.formatWeekEnd("yyyy-MM-dd HH:mm:ss")}),
    MONTH("本月",{StringUtils.formatMonthStart("yyyy-MM-dd HH:mm:ss")},{StringUtils.formatMonthEnd("yyyy-MM-dd HH:mm:ss")});

    val begin get() = beginOf()
    val end get() = endOf()
}
