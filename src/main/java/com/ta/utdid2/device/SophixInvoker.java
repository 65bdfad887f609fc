/*
 * Reports hot-fix activation for an application by sending a one-entry map, holding a fixed
 * version string, to AmsReport under the hotfix report type, then writes a log line.
 */
package com.ta.utdid2.device;

import android.app.Application;

import com.a.a.a.a.AmsReport;
import com.taobao.sophix.d.SophixLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Sophix 接口调用类。
 */
public class SophixInvoker {

    private static final String TAG = "SophixInvoker";

    /**
     * 上报热修复激活信息。
     */
    public static void invokeAlicloudReport(Application application) {
        // Only one entry is stored, keyed by the version key's string form.
        Map<String, Object> extInfoMap = new HashMap<String, Object>();
        //上报的版本号
        extInfoMap.put(AmsReport.ExtInfoKey.AMS_EXTINFO_KEY_VERSION.toString(), "3.1.2");
        AmsReport.report(application, AmsReport.ReportType.AMS_HOTFIX, extInfoMap);
        // Runs only after the report call returns without throwing.
        SophixLogger.log(TAG, "device is active.");
    }

}
