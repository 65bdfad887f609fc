/*
 * Holds loan rejection counts, each with its percentage, in total and for the latest twelve months
 * and one month.
 */
package cn.daldavel.module_anti_fraud.bean.response

/**
 * Percentages are nullable strings that default to empty, and counts default to zero.
 */
data class RiskLoanRejectInfo(
    /**
     * 拒贷总的数量
     */
    var count: Int = 0,
    /**
     * 拒贷总的占比
     */
    var rejectPercent: String? = "",

    /**
     * 12个月拒贷的数量
     */
    var latest12MonthCount: Int = 0,

    /**
     * 12个月拒贷占比
     */
    var latest12MonthRejectPercent: String? = "",


    /**
     * 1个月拒贷的数量
     */
    var latest1MonthCount: Int = 0,

    /**
     * 1个月拒贷占比
     */
    var latest1MonthRejectPercent: String? = "",

    var latestTime: String? = ""
)
