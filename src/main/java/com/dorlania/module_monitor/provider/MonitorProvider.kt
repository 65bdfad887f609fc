/*
 * Registers with ARouter under /monitor/MonitorProvider so that other modules can reach this
 * module through the IMonitorProvider interface. The path getters return this module's screen
 * route strings, which callers hand to navigation. createMonitorBundle passes its arguments
 * straight to AlertAnalysisDetailHelper.buildDetailBundle and returns that result.
 */
package com.dorlania.module_monitor.provider

import com.alibaba.android.arouter.facade.annotation.Route

import android.content.Context
import android.os.Bundle

import cn.daldavel.core.IProvider.IMonitorProvider
import cn.daldavel.core.bean.CompanyInfo

import com.dorlania.module_monitor.AlertAnalysisDetailHelper

@Route(path = "/monitor/MonitorProvider")
class MonitorProvider : IMonitorProvider {

    override fun init(context: Context?) {

    }

    /**
     * Callers navigate with these strings, so each one must match the route path registered for
     * its screen.
     */
    override fun getAlertListPath(): String = "/monitor/AlertListActivity"

    override fun getMonitorSettingsPath(): String = "/monitor/MonitorSettingsActivity"
    override fun getAlertRulePath(): String = "/monitor/AlertRuleActivity"
    override fun getAlertDetailsPath(): String = "/monitor/AlertDetailsActivity"
    override fun getMonitorListPath(): String = "/monitor/MonitorListActivity"

    override fun getAllAlertDynamicsPath(): String = "/monitor/AllAlertDynamicsActivity"
    override fun getMonitorUseRecordPath(): String = "/monitor/MonitorUseRecordActivity"

    override fun createMonitorBundle(
            companyInfo: CompanyInfo,
            ruleId: Long,
            ruleName: String,
            ruleDesc: String,
            alertType: String
    ): Bundle? = AlertAnalysisDetailHelper.buildDetailBundle(
            companyInfo,
            ruleId,
            ruleName,
            ruleDesc,
            alertType
    )
}
