/*
 * Wraps text in an HTML font tag, red for high risk and blue otherwise; null or empty text gives
 * "0".
 */
package cn.daldavel.module_anti_fraud.util

fun wrapRiskColor(str: String?, isHighRisk: Boolean): String {
    return if (str.isNullOrEmpty()) "0" else "<font color=\"${if (isHighRisk) "#F54949" else "#3D7EFF"}\">$str</font>"
}
