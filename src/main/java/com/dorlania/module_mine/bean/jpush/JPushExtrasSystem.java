/*
 * Plain data holder for a system push message: detail text, two time strings, a MessageType and a
 * version string. It has the same shape as the metadata part of the monitor bean, but without the
 * alert list, and its accessors pass values through unchanged.
 */
package com.dorlania.module_mine.bean.jpush;

import com.dorlania.module_mine.bean.MessageType;

public class JPushExtrasSystem {
    public String detail;
    public String receivedTime;
    public String time;
    public MessageType type;
    public String version;

    public String getDetail() {
        return detail;
    }

    public String getReceivedTime() {
        return receivedTime;
    }

    public String getTime() {
        return time;
    }

    public MessageType getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setReceivedTime(String receivedTime) {
        this.receivedTime = receivedTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
