/*
 * Mutable bean for one custom rule record; every field defaults to null, except flog, which
 * defaults to false, so readers must null-check. The EventStatistic counts are held as strings,
 * not numbers.
 */
package com.dorlania.module_monitor.bean.response

import com.dorlania.module_monitor.bean.RuleInfo
import com.dorlania.module_monitor.enums.DataPermission
import com.dorlania.module_monitor.enums.RuleType

class CustomizeRuleResponse {
    var authorityTypes: ArrayList<DataPermission>? = null
    var createTs: String? = null
    var eventStatistic: EventStatistic? = null
    var flog: Boolean = false
    var lastModifiedTs: String? = null
    var rule: RuleInfo? = null
    var type: RuleType? = null

    class EventStatistic {
        var blackList: String? = null
        var companyCount: String? = null
        var eventCount: String? = null
    }
}
