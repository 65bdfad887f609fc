package com.dorlania.module_monitor.bean.request

import java.util.ArrayList

/**
 * Wraps a list of monitor ids into one request body.
 */
data class MonitorBatchRequest(
   var monitorIds:ArrayList<String>
)
