package cn.daldavel.module_anti_fraud.bean.response

/**
 * Loan history: a count, an amount and a pass percent for the whole period, for the last 12 months
 * and for the last month, plus latestTime and maxSimpleAmount, with amounts and percents held as
 * strings.
 */
data class RiskLoanHistoryInfo(
        var count: Int = 0,
        var totalAmount: String? = "",
        var passPercent: String? = "",
        var latest12MonthCount: Int = 0,
        var latest12MonthAmount: String? = "",
        var latest12MonthPassPercent: String? = "",
        var latest1MonthCount: Int = 0,
        var latest1MonthAmount: String? = "",
        var latest1MonthPassPercent: String? = "",
        var latestTime: String? = "",
        var maxSimpleAmount: String? = "")
