/*
 * Shareholder row whose fundedRatio and conDate getters replace missing values with the
 * placeholder "暂无" and format the date; the other getters return stored values.
 */
package cn.daldavel.report.bean;

import cn.daldavel.core.utils.DateUtils;

/**
 * @Description: 股东
 */
public class CorpShareHolderBean {
    public boolean isBig;
    public String shareholderName;
    public String shareholderType;
    public String fundedRatio;//持股比例
    public String regCapCur;//认缴资本币种
    public String country;//国籍
    public String relConam;//实缴出资额
    public String subConam;//认缴出资额
    public String capitalRatio;//实缴出资比例
    public String conDate;//认缴出资日期

    public String getCapitalRatio() {
        return capitalRatio;
    }

    public String getConDate() {
        // Checks the normalized ratio first, so a ratio that is null, empty or "0.00%" yields "暂无"
        // even when conDate is set. Only with a real ratio is a non-empty conDate passed to
        // DateUtils.formatDateOrEmpty.
        if (getFundedRatio().equals("暂无")) return "暂无";
        return conDate == null || conDate.isEmpty() ? "暂无" : DateUtils.formatDateOrEmpty(conDate);
    }

    public String getCountry() {
        return country;
    }

    public String getFundedRatio() {
        // The match is on the exact text "0.00%", so "0%" or "0.0%" is returned unchanged.
        return fundedRatio == null || fundedRatio.isEmpty() || fundedRatio.equals("0.00%") ? "暂无" : fundedRatio;
    }

    public String getRegCapCur() {
        return regCapCur;
    }

    public String getRelConam() {
        return relConam;
    }

    public String getShareholderName() {
        return shareholderName;
    }

    public String getShareholderType() {
        return shareholderType;
    }

    public String getSubConam() {
        return subConam;
    }

    public boolean isBig() {
        return isBig;
    }

    public void setBig(boolean big) {
        isBig = big;
    }
}
