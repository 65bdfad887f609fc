/*
 * Holds a company name and a latest-read time as plain strings, with direct getters and setters
 * and no parsing or formatting of the time.
 */
package cn.daldavel.report.bean;

public class ReportHistoryListBean {


    public String getCompanyName() {
        return companyName;
    }

    public String getLatestReadTime() {
        return latestReadTime;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setLatestReadTime(String latestReadTime) {
        this.latestReadTime = latestReadTime;
    }

    public String companyName;
    public String latestReadTime;
}
