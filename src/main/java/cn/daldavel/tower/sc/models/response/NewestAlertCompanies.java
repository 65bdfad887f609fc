/*
 * Bundles a monitor id, a company name, a latest-date string, a total count and a list of
 * AlertAnalysisListBean details, plus a lazily built ColorCompanyName and an int position. Apart
 * from getLatestDt and getColorCompanyName, the members are plain get/set pairs.
 */
package cn.daldavel.tower.sc.models.response;

import cn.daldavel.tower.sc.models.alert.AlertAnalysisListBean;
import cn.daldavel.tower.sc.models.view.ColorCompanyName;

import java.util.List;

public class NewestAlertCompanies {
    private int monitorId;
    private String companyName;
    private String latestDt;
    private int totalCount;
    private List<AlertAnalysisListBean> details;
    private ColorCompanyName colorCompanyName;

    /**
     * Only its own getter and setter touch this value; it starts at 0 and is tied to no other
     * field.
     */
    private int currentItemPosition;

    /**
     * Created on the first call from the companyName set at that moment, then cached, so a later
     * setCompanyName does not change what is returned.
     */
    public ColorCompanyName getColorCompanyName() {
        if (colorCompanyName == null) {
            colorCompanyName = new ColorCompanyName();
            colorCompanyName.setCompanyName(companyName);
        }
        return colorCompanyName;
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public void setCurrentItemPosition(int currentItemPosition) {
        this.currentItemPosition = currentItemPosition;
    }

    public int getMonitorId() {
        return monitorId;
    }

    public void setMonitorId(int monitorId) {
        this.monitorId = monitorId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLatestDt() {
        // Maps null to "", so callers can format the result without a null check; an empty value
        // also yields "", and any other value is returned unchanged.
        return latestDt == null || latestDt.isEmpty() ? "" : latestDt;
    }

    public void setLatestDt(String latestDt) {
        this.latestDt = latestDt;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<AlertAnalysisListBean> getDetails() {
        return details;
    }

    public void setDetails(List<AlertAnalysisListBean> details) {
        this.details = details;
    }
}
