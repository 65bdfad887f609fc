/*
 * Wraps a single monitor count behind a no-argument constructor and a get/set pair; the count is 0
 * until set.
 */
package cn.daldavel.tower.sc.models.response;

public class MonitorStatistics {
    private int monitorCount;

    public MonitorStatistics() {
    }

    public int getMonitorCount() {
        return monitorCount;
    }

    public void setMonitorCount(int monitorCount) {
        this.monitorCount = monitorCount;
    }
}
