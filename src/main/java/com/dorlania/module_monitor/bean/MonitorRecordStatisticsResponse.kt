/*
 * Holds the in-monitor and remaining monitoring record counts as nullable strings.
 */
package com.dorlania.module_monitor.bean

class MonitorRecordStatisticsResponse {
    var monitoringCount:String? = null // 监控中监控记录
    var remainCount:String? = null // 剩余监控记录
}
