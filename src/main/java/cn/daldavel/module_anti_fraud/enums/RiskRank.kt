/*
 * Six risk ranks, ordered from highest to lowest, each with a display description.
 */
package cn.daldavel.module_anti_fraud.enums

enum class RiskRank(val desc: String) {
    HIGHEST_RISK("极高风险群"),
    HIGHER_RISK("高风险群"),
    HIGH_RISK("次高风险群"),
    NORMAL_RISK("一般风险群"),
    LOW_RISK("低风险群"),
    LOWEST_RISK("极低风险群")
}
