package com.dorlania.module_monitor.bean.request

/**
 * Request body for creating a monitor from a company name, a group id and two template ids.
 */
data class CreateMonitorRequest(
        var companyName:String = "",
        var groupId:Long = 0,
        var monitorMainTemplateId:Long = 0,
        var monitorRelatedTemplateId:Long= 0,
)
