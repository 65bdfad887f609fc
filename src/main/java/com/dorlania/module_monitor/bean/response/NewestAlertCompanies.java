/*
 * Holds one company's newest-alert summary: its name, monitor id, alert count, latest date text,
 * the list of alert details and a current item position. Fields are public and are also reached
 * through getters and setters, and a ColorCompanyName wrapper is built from the name when first
 * asked for.
 */
package com.dorlania.module_monitor.bean.response;

import cn.daldavel.core.bean.ColorCompanyName;

import com.dorlania.module_monitor.bean.alert.AlertAnalysisListBean;

import java.util.List;

public class NewestAlertCompanies {
    public String companyName;
    public int monitorId;
    public int totalCount;
    public String latestDt;
    public List<AlertAnalysisListBean> details;
    public int currentItemPosition;
    public ColorCompanyName colorCompanyName;

    /**
     * Builds the wrapper on the first call from the companyName held at that moment and caches it.
     * Later calls return the same object, so a setCompanyName made after the first call does not
     * reach the wrapper.
     */
    public ColorCompanyName getColorCompanyName() {
        if (colorCompanyName == null) {
            colorCompanyName = new ColorCompanyName();
            colorCompanyName.setCompanyName(companyName);
        }

        return colorCompanyName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public List<AlertAnalysisListBean> getDetails() {
        return details;
    }

    /**
     * Returns "" for both null and empty, so callers never receive null here.
     */
    public String getLatestDt() {
        return latestDt != null && !latestDt.isEmpty() ? latestDt : "";
    }

    public int getMonitorId() {
        return monitorId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCurrentItemPosition(int currentItemPosition) {
        this.currentItemPosition = currentItemPosition;
    }

    public void setDetails(List<AlertAnalysisListBean> details) {
        this.details = details;
    }

    public void setLatestDt(String latestDt) {
        this.latestDt = latestDt;
    }

    public void setMonitorId(int monitorId) {
        this.monitorId = monitorId;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
