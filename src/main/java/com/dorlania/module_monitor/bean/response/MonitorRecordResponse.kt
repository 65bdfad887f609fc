/*
 * Mutable bean for one monitor record; every field is a nullable String.
 */
package com.dorlania.module_monitor.bean.response

class MonitorRecordResponse {
    var account: String?= null
    var companyName: String?= null
    var opTime: String?= null
    var seqNum: String?= null
}
