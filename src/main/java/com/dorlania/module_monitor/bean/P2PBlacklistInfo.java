/*
 * Holds one blacklist record's fields as public strings, with getters for four of them and no
 * setters.
 */
package com.dorlania.module_monitor.bean;

/**
 * p2p 黑名单的数据结构
 */

public class P2PBlacklistInfo {

    public String companyName;
    public String area;
    public String onlineTime;
    public String reasonUrl;
    public String reason;
    public String crawlerSource;
    public String scId;
    public String eventType;
    public String platformName;
    public String problemTime;

    /**
     * These getters return the stored strings as they are, which can be null when the source did
     * not supply them.
     */
    public String getEventType() {
        return eventType;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getProblemTime() {
        return problemTime;
    }

}
