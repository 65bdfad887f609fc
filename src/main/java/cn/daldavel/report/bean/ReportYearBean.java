/*
 * Holds the entType, nbDate and nbYear strings as public fields with matching getters and setters.
 * No method validates, parses or converts them, so any format passes through unchanged.
 */
package cn.daldavel.report.bean;

/**
 * 年报信息辅助类
 */

public class ReportYearBean {

    public String entType;
    public String nbDate;
    public String nbYear;

    public String getEntType() {
        return entType;
    }

    public String getNbDate() {
        return nbDate;
    }

    public String getNbYear() {
        return nbYear;
    }

    public void setEntType(String entType) {
        this.entType = entType;
    }

    public void setNbDate(String nbDate) {
        this.nbDate = nbDate;
    }

    public void setNbYear(String nbYear) {
        this.nbYear = nbYear;
    }

}
