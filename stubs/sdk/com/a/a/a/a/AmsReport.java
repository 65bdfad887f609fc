// Stand-in for the Alibaba AMS report helper of the Sophix hot-fix SDK (not served by Maven Central), under the name com.ta.utdid2.device.SophixInvoker imports: keeps each report in memory.
package com.a.a.a.a;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AmsReport {

    public enum ExtInfoKey {
        AMS_EXTINFO_KEY_VERSION
    }

    public enum ReportType {
        AMS_HOTFIX
    }

    /** One report: its type, the reporting package and the extra info. */
    public static final class Report {
        public final ReportType type;
        public final String packageName;
        public final Map<String, Object> extInfo;

        Report(ReportType type, String packageName, Map<String, Object> extInfo) {
            this.type = type;
            this.packageName = packageName;
            this.extInfo = Collections.unmodifiableMap(new LinkedHashMap<String, Object>(extInfo));
        }
    }

    private static final List<Report> reports = new ArrayList<>();

    public static synchronized void report(Application application, ReportType type, Map<String, Object> extInfo) {
        if (application == null || type == null) {
            throw new IllegalArgumentException("application and type are required");
        }
        reports.add(new Report(type, application.getPackageName(),
                extInfo == null ? Collections.<String, Object>emptyMap() : extInfo));
    }

    public static synchronized List<Report> getReports() {
        return new ArrayList<>(reports);
    }
}
