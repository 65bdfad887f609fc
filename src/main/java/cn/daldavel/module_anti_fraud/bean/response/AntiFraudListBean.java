/*
 * Holds a company name and its latest read time, both plain strings.
 */
package cn.daldavel.module_anti_fraud.bean.response;

public class AntiFraudListBean {
    public String companyName;
    public String latestReadTime;

    public String getCompanyName() {
        return companyName;
    }

    public String getLatestReadTime() {
        return latestReadTime;
    }
}
