/*
 * Holds one row of an alert list: rule identity and name, the company, an alert type, a count and
 * the latest time. It has getters but no setters, so values arrive only by writing its public
 * fields directly. Until then, String fields stay null and numeric fields stay zero.
 */
package com.dorlania.module_monitor.bean.alert;

public class AlertAnalysisListBean {

    public String alertType;
    public String companyName;
    public int count;
    public String description;
    /**
     * id, monitorId and ruleId are long here, while the SystemRule beans keep id and ruleId as
     * int.
     */
    public long id;
    public String latestDt;
    public long monitorId;
    public long ruleId;
    public String ruleName;
    public String ruleTime;

    public String getAlertType() {
        return alertType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getLatestDt() {
        return latestDt;
    }

    public long getMonitorId() {
        return monitorId;
    }

    public long getRuleId() {
        return ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public String getRuleTime() {
        return ruleTime;
    }
}
