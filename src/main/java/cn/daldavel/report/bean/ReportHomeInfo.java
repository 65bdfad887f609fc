/*
 * Holds company header data for a report home as plain strings: registration date, status, capital
 * and its currency, legal representative, address and two timestamps. It also has an analysis
 * count, a stock type and a debt issuance flag, and it only reads values, with no parsing.
 */
package cn.daldavel.report.bean;

import cn.daldavel.core.bean.StockType;

public class ReportHomeInfo {
    /**
     * regDt : 注册时间
     * companyStatus : 企业状态
     * regCapCur : 币种
     * capital : 注册资本
     * frName : 法人代表人
     * address : 办公地址
     */

    public String companyName;
    public String regDt;
    public String companyStatus;
    public String regCapCur;
    public String capital;
    public String frName;
    public String address;
    public String createdTs;
    public String lastModifiedTs;
    public int analysisCount;

    /**
     * stockType and debtIssuanceFlag have no getters here; they have the same types as the two
     * arguments of PollCompletedBean.isAllTrue, which chooses the optional section groups from
     * such values.
     */
    public StockType stockType;
    public boolean debtIssuanceFlag;

    public String getAddress() {
        return address;
    }

    public int getAnalysisCount() {
        return analysisCount;
    }

    public String getCapital() {
        return capital;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyStatus() {
        return companyStatus;
    }

    public String getCreatedTs() {
        return createdTs;
    }

    public String getFrName() {
        return frName;
    }

    public String getLastModifiedTs() {
        return lastModifiedTs;
    }

    public String getRegCapCur() {
        return regCapCur;
    }

    public String getRegDt() {
        return regDt;
    }
}
