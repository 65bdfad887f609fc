/*
 * Holds loan register counts in total, for the latest twelve months and for one month.
 */
package cn.daldavel.module_anti_fraud.bean.response

data class RiskLoanRegisterInfo(
    var count: Int = 0,

    var latestTime: String? = "",

    var latest12MonthCount: Int = 0,

    var latest1MonthCount: Int = 0
)
