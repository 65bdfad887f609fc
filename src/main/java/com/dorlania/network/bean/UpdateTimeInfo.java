/*
 * Holds a chart's last-modified timestamp string, which ChartFragment passes on to its host
 * listener.
 */
package com.dorlania.network.bean;

public class UpdateTimeInfo {
    public String lastModifiedTs;

    public String getLastModifiedTs() {
        return lastModifiedTs;
    }

    public void setLastModifiedTs(String lastModifiedTs) {
        this.lastModifiedTs = lastModifiedTs;
    }
}
