/*
 * Two int counters with getters and setters; both read 0 until set, so an unset count looks the
 * same as a real zero.
 */
package com.dorlania.module_monitor.bean.response;

public class MonitorStatistics {

    public int monitorCount;
    public int companyAlertCount;

    public int getMonitorCount() {
        return monitorCount;
    }

    public void setMonitorCount(int monitorCount) {
        this.monitorCount = monitorCount;
    }

    public int getCompanyAlertCount() {
        return companyAlertCount;
    }

    public void setCompanyAlertCount(int companyAlertCount) {
        this.companyAlertCount = companyAlertCount;
    }
}
