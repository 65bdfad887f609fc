/*
 * Carries one monitored company's summary: a monitor id, a name, the latest date as text and a
 * count, plus a selection flag that starts false.
 */
package com.dorlania.module_monitor.bean.response;

/**
 * “我的监控”接口返回内容数据
 */
public class AlterCompany {
    public long monitorId;//监控id
    public String companyName;
    public String latestDt;
    public int count;
    public Boolean isCheck = false;

    public long getMonitorId() {
        return monitorId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLatestDt() {
        return latestDt;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns a boxed Boolean, so after setCheck(null) this is null and unboxing it throws.
     */
    public Boolean getCheck() {
        return isCheck;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }
}
