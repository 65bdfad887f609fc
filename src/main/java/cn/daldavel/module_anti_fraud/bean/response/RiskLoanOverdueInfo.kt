/*
 * Holds loan overdue counts and amounts in total, for the latest twelve months and for the latest
 * one month.
 */
package cn.daldavel.module_anti_fraud.bean.response

data class RiskLoanOverdueInfo(
    var count: Int = 0,
    /**
     * 逾期总金额
     */
    var totalAmount: String? = "",

    var latest12MonthCount: Int = 0,
    var latest12MonthAmount: String? = "",

    var latest1MonthCount: Int = 0,
    var latest1MonthAmount: String? = "",

    var latestTime: String? = "",
    var maxSimpleAmount: String? = ""
)
