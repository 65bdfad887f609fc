/*
 * Holds one monitored company: its monitor id, name and last-modified timestamp text, plus a
 * selection flag. The no-arg constructor leaves every field at its default except isCheck, which
 * starts false.
 */
package com.dorlania.module_monitor.bean.response;

/**
 * 获取我监控的公司接口 返回数据
 */
public class MonitorCompany {
    public long monitorId;
    public String companyName;
    public String lastModifiedTs;
    public Boolean isCheck = false;

    public MonitorCompany() {
    }

    public long getMonitorId() {
        return monitorId;
    }

    public void setMonitorId(long monitorId) {
        this.monitorId = monitorId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLastModifiedTs() {
        return lastModifiedTs;
    }

    public void setLastModifiedTs(String lastModifiedTs) {
        this.lastModifiedTs = lastModifiedTs;
    }

    /**
     * Boxed, so after setCheck(null) this returns null and unboxing it throws.
     */
    public Boolean getCheck() {
        return isCheck;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }
}
