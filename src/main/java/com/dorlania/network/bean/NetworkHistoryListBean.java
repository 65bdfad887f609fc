/*
 * One row of the chart browsing history: the company name and the raw string of its latest view
 * time.
 */
package com.dorlania.network.bean;

// 人脉图历史
public class NetworkHistoryListBean {

    public String companyName;                 // 公司名称
    public String latestReadTime;              // 最新浏览时间

    public String getCompanyName() {
        return companyName;
    }

    public String getLatestReadTime() {
        return latestReadTime;
    }

}
