/*
 * Holds a company name and a latest-read-time string, with getters only.
 */
package com.dorlania.module_analysis.bean;

public class TaxAnalysisHistoryPageBean{

    public String companyName;
    public String latestReadTime;

    public String getCompanyName() {
        return companyName;
    }

    public String getLatestReadTime() {
        return latestReadTime;
    }
}
