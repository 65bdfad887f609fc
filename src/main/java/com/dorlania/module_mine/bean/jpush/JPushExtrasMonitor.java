/*
 * Plain data holder for a monitor push: detail text, time strings, a MessageType and a version,
 * plus a list of per-company alert summaries held in the nested AlertNoticeInfosBean. Fields are
 * public and every accessor reads or writes its field unchanged, so nothing here validates or
 * converts values.
 */
package com.dorlania.module_mine.bean.jpush;

import com.dorlania.module_mine.bean.MessageType;

import java.util.List;

public class JPushExtrasMonitor {
    public List<AlertNoticeInfosBean> alertNoticeInfos;
    public boolean isAll;
    /**
     * Held as a String rather than a number, so callers must parse it before doing any arithmetic
     * with it.
     */
    public String count;
    public String receivedTime;
    public String detail;
    public String time;
    public MessageType type;
    public String version;

    public List<AlertNoticeInfosBean> getAlertNoticeInfos() {
        return alertNoticeInfos;
    }

    public String getCount() {
        return count;
    }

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

    /**
     * Under JavaBeans naming, this getter and setAll describe a property called all, while the
     * field itself is named isAll.
     */
    public boolean isAll() {
        return isAll;
    }

    public void setAlertNoticeInfos(List<AlertNoticeInfosBean> alertNoticeInfos) {
        this.alertNoticeInfos = alertNoticeInfos;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public void setCount(String count) {
        this.count = count;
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

    /**
     * One entry per company, carrying its name string, a latestDt string, a monitor id and an int
     * total count.
     */
    public static class AlertNoticeInfosBean {
        public String companyName;
        public String latestDt;
        public long monitorId;
        public int totalCount;

        public String getCompanyName() {
            return companyName;
        }

        public String getLatestDt() {
            return latestDt;
        }

        public long getMonitorId() {
            return monitorId;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setLatestDt(String latestDt) {
            this.latestDt = latestDt;
        }

        public void setMonitorId(long monitorId) {
            this.monitorId = monitorId;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }
}
