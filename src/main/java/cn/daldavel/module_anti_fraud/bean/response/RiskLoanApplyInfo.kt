package cn.daldavel.module_anti_fraud.bean.response

/**
 * Loan application counts in total, in the last 12 months and in the last month, plus latestTime.
 */
data class RiskLoanApplyInfo(
        var count: Int = 0,
        var latestTime: String? = "",
        var latest12MonthCount: Int = 0,
        var latest1MonthCount: Int = 0
)
