/*
 * Holds per-company module counters and dates, such as fraud checks, alerts, investment,
 * executives and shareholders, plus a monitor status, all behind hand-written accessors. The two
 * date getters turn null or empty into an empty string so callers can display them without null
 * checks. Every other getter returns its field unchanged, so unset ints read zero and an unset
 * monitorStatus reads null. Some fields are declared further down, next to their accessors, rather
 * than in the top block.
 */
package cn.daldavel.tower.sc.models.response;

import cn.daldavel.tower.sc.models.enums.CompanyMonitorStatus;

public class CompanyModuleInfo {

    private boolean antiRiskFraudCompleted;
    private String antiFraudDate;
    private int antiFraudCount;
    private int alertCount;
    /**
     * 投资
     */
    private int investment;
    /**
     * 企业关联网络查询时间
     */
    private String networkDate;
    /**
     * 高级主管
     */
    private int seniorExecutive;

    /**
     * 股东
     */
    private int shareHolder;

    public boolean isAntiRiskFraudCompleted() {
        return antiRiskFraudCompleted;
    }

    public void setAntiRiskFraudCompleted(boolean antiRiskFraudCompleted) {
        this.antiRiskFraudCompleted = antiRiskFraudCompleted;
    }

    public String getAntiFraudDate() {
        // Null and empty both become "", so a response without antiFraudDate yields "" instead of
        // null. A blank but non-empty value such as " " is returned unchanged.
        if (this.antiFraudDate == null || this.antiFraudDate.isEmpty()) {
            return "";
        }
        return antiFraudDate;
    }

    public void setAntiFraudDate(String antiFraudDate) {
        this.antiFraudDate = antiFraudDate;
    }

    public int getAntiFraudCount() {
        return antiFraudCount;
    }

    public void setAntiFraudCount(int antiFraudCount) {
        this.antiFraudCount = antiFraudCount;
    }

    public int getAlertCount() {
        return alertCount;
    }

    public void setAlertCount(int alertCount) {
        this.alertCount = alertCount;
    }

    public int getInvestment() {
        return investment;
    }

    public void setInvestment(int investment) {
        this.investment = investment;
    }

    public String getNetworkDate() {
        // Applies the same null-to-empty rule as getAntiFraudDate, so a missing network query time
        // comes back as an empty string.
        if (this.networkDate == null || this.networkDate.isEmpty()) {
            return "";
        }
        return networkDate;
    }

    public void setNetworkDate(String networkDate) {
        this.networkDate = networkDate;
    }

    public int getSeniorExecutive() {
        return seniorExecutive;
    }

    public void setSeniorExecutive(int seniorExecutive) {
        this.seniorExecutive = seniorExecutive;
    }

    public int getShareHolder() {
        return shareHolder;
    }

    public void setShareHolder(int shareHolder) {
        this.shareHolder = shareHolder;
    }

    private int antiRelatedFraudCount;

    public int getAntiRelatedFraudCount() {
        return antiRelatedFraudCount;
    }

    public void setAntiRelatedFraudCount(int antiRelatedFraudCount) {
        this.antiRelatedFraudCount = antiRelatedFraudCount;
    }

    private int antiRiskFraudCount;

    public int getAntiRiskFraudCount() {
        return antiRiskFraudCount;
    }

    public void setAntiRiskFraudCount(int antiRiskFraudCount) {
        this.antiRiskFraudCount = antiRiskFraudCount;
    }

    private int entShareHolder;

    public int getEntShareHolder() {
        return entShareHolder;
    }

    public void setEntShareHolder(int entShareHolder) {
        this.entShareHolder = entShareHolder;
    }

    private CompanyMonitorStatus monitorStatus;

    /**
     * Unlike the date getters, this has no fallback and returns null when the status was never
     * set, so callers must check for null before using it.
     */
    public CompanyMonitorStatus getMonitorStatus() {
        return monitorStatus;
    }

    public void setMonitorStatus(CompanyMonitorStatus monitorStatus) {
        this.monitorStatus = monitorStatus;
    }

}
