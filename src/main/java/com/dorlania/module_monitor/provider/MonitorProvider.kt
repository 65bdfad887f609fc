package com.dorlania.module_monitor.provider

import com.alibaba.android.arouter.facade.annotation.Route

import android.content.Context
import android.os.Bundle

import cn.daldavel.core.IProvider.IMonitorProvider
import cn.daldavel.core.bean.CompanyInfo

import com.dorlania.module_monitor.AlertAnalysisDetailHelper

/**
 * Each getter returns a route path string. The path, not the getter's name, decides which screen
 * opens.
 */
@Route(path = "/monitor/MonitorProvider")
class MonitorProvider : IMonitorProvider {

    override fun init(context: Context?) {

    }

    override fun getMonitorPath(): String = "/monitor/AlertListActivity"

    override fun getMonitorHeaderPath(): String = "/monitor/MonitorSettingsActivity"
    override fun getMonitorFooterPath(): String = "/monitor/AlertRuleActivity"
    override fun getMonitorTabPath(): String = "/monitor/AlertDetailsActivity"
    override fun getMonitorSearchPath(): String = "/monitor/MonitorListActivity"

    override fun getMonitorListPath(): String = "/monitor/AllAlertDynamicsActivity"
    override fun getMonitorSharePath(): String = "/monitor/MonitorUseRecordActivity"

    /**
     * Passes its arguments through unchanged and in the same order, so the detail screen gets what
     * the helper builds.
     */
    override fun createMonitorBundle(
            companyInfo: CompanyInfo,
            ruleId: Long,
            ruleName: String,
            ruleDesc: String,
            ruleType: String
    ): Bundle? = AlertAnalysisDetailHelper.buildDetailBundle(
            companyInfo,
            ruleId,
            ruleName,
            ruleDesc,
            ruleType
    )
}
