/*
 * Maps alert analysis entries to navigation targets. getAlertTypeTitle labels an alert type, and
 * buildDetailBundle turns a rule into arguments for AlertDetailsActivity. openAlertDetail combines
 * that bundle with an Intent to launch the details screen. createRuleFragment separately picks the
 * fragment that renders a rule: one of the system page fragments chosen by rule id, or
 * MyRuleFragment for non-system rules. The object holds no state, so its methods can be called in
 * any order.
 */
package com.dorlania.module_monitor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment

import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.utils.StringUtils

import com.dorlania.module_monitor.bean.alert.AlertAnalysisListBean
import com.dorlania.module_monitor.fragment.alert.MyRuleFragment
import com.dorlania.module_monitor.fragment.alert.SystemPageEightFragment
import com.dorlania.module_monitor.fragment.alert.SystemPageFiveFragment
import com.dorlania.module_monitor.fragment.alert.SystemPageFourFragment
import com.dorlania.module_monitor.fragment.alert.SystemPageNewsFragment
import com.dorlania.module_monitor.fragment.alert.SystemPageOneFragment
import com.dorlania.module_monitor.fragment.alert.SystemPagePositionFragment
import com.dorlania.module_monitor.fragment.alert.SystemPageSevenFragment
import com.dorlania.module_monitor.fragment.alert.SystemPageSixFragment
import com.dorlania.module_monitor.fragment.alert.SystemPageTenFragment
import com.dorlania.module_monitor.fragment.alert.SystemPageThreeFragment
import com.dorlania.module_monitor.fragment.alert.SystemPageTwoFragment

/**
 * 构建详情跳转参数与规则Fragment辅助类
 */
object AlertAnalysisDetailHelper {

    /**
     * The last argument to AlertDetailsActivity.buildArguments marks a system rule: true for
     * SYS_RULE and false for RULE or SHARED_RULE. Any other type, including WEB_SITE_RULE and
     * BLACKLIST, yields null, and the match is case-sensitive.
     */
    fun buildDetailBundle(
        companyInfo: CompanyInfo,
        ruleId: Long,
        ruleName: String,
        ruleDesc: String,
        alertType: String
    ): Bundle? {
        return when (alertType) {
            "SYS_RULE" -> AlertDetailsActivity.buildArguments(
                companyInfo,
                ruleId,
                ruleName,
                ruleDesc,
                true
            )
            "RULE", "SHARED_RULE" -> AlertDetailsActivity.buildArguments(
                companyInfo,
                ruleId,
                ruleName,
                ruleDesc,
                false
            )
            else -> null
        }
    }

    /**
     * 获取预警类型标题
     */
    fun getAlertTypeTitle(type: String): String {
        // Blank input returns an empty string before the type is matched, and unknown types also
        // map to an empty string, so callers never get null.
        return if (StringUtils.isBlank(type)) "" else when (type) {
            "SYS_RULE", "WEB_SITE_RULE", "BLACKLIST" -> "系统预警"
            "RULE" -> "我的预警"
            "SHARED_RULE" -> "我的预警"
            else -> ""
        }
    }

    fun openAlertDetail(context: Context, companyInfo: CompanyInfo, detail: AlertAnalysisListBean) {
        // BLACKLIST alerts open nothing; this check ignores case, unlike the exact match in
        // buildDetailBundle.
        if ("BLACKLIST".equals(detail.alertType, true)) return
        val detailBundle = buildDetailBundle(
            companyInfo,
            detail.id,
            detail.ruleName,
            detail.description,
            detail.alertType
        )
        val intent = Intent(context, AlertDetailsActivity::class.java)
        // When the type yields a null bundle, for example WEB_SITE_RULE, the activity still
        // starts, only without extras.
        if (detailBundle != null) intent.putExtras(detailBundle)
        context.startActivity(intent)
    }

    /**
     * Non-system rules get a MyRuleFragment whatever the id. System rules get a fragment only for
     * the ids listed, and several ids share one template. Any other system id returns null, so
     * callers must handle a missing fragment.
     */
    fun createRuleFragment(ruleId: Long, isSystemRule: Boolean): Fragment? {
        return when {
            isSystemRule -> {
                when (ruleId) {
                    1L, 3L, 5L ->
                        SystemPageTwoFragment()//用SystemPageTwoFragment模板
                    2L, 4L, 6L -> SystemPageOneFragment()//用SystemPageOneFragment模板
                    7L -> SystemPageThreeFragment()//用SystemPageThreeFragment模板
                    8L -> SystemPageFourFragment()//用SystemPageFourFragment模板
                    9L -> SystemPageFiveFragment()//用SystemPageFiveFragment模板
                    11L -> SystemPageSevenFragment()//用SystemPageSevenFragment模板
                    12L -> SystemPageEightFragment()//用SystemPageEightFragment模板
                    10L, 13L, 14L, 15L, 16L, 17L, 18L, 19L, 20L, 26L, 29L, 31L -> SystemPageSixFragment()
                    84L, 85L, 86L -> SystemPageNewsFragment()
                    77L -> SystemPagePositionFragment()
                    32L, 33L, 34L, 35L, 36L, 37L, 38L, 39L, 42L, 45L, 48L, 50L -> SystemPageTenFragment()
                    else -> null
                }
            }
            else -> MyRuleFragment()
        }
    }

}
