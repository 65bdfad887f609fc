/*
 * Same fields as the custom rule response minus authorityTypes, with its own nested
 * EventStatistic, so values must be copied field by field between them.
 */
package com.dorlania.module_monitor.bean.response

import com.dorlania.module_monitor.bean.RuleInfo
import com.dorlania.module_monitor.enums.RuleType

class SharedRuleResponse {
    var createTs: String? = null
    var eventStatistic: EventStatistic? = null
    var flog = false
    var lastModifiedTs: String? = null
    var rule: RuleInfo? = null
    var type: RuleType? = null

    class EventStatistic {
        var blackList: String? = null
        var companyCount: String? = null
        var eventCount: String? = null
    }
}
