/*
 * Carries one history list entry as plain mutable data: an int report id and eight string fields.
 * Each getter and setter pair stores and returns its value unchanged, with no validation, parsing
 * or defaults beyond Java's own: 0 for the id and null for the strings.
 */
package cn.daldavel.tower.sc.models.response;

public class TaxAnalysisHistoryPageBean {

    /**
     * Primitive int, so an entry built without calling the setter reports 0 rather than null.
     */
    private int analysisReportId;
    private String capital;
    private String companyName;
    private String companyStatus;
    private String dimension;
    private String frName;
    /**
     * Timestamps and dates such as lastModifiedTs and regDt stay as strings, and no parsing or
     * format check happens here.
     */
    private String lastModifiedTs;
    private String regCapCur;
    private String regDt;

    public int getAnalysisReportId() {
        return analysisReportId;
    }

    public void setAnalysisReportId(int analysisReportId) {
        this.analysisReportId = analysisReportId;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyStatus() {
        return companyStatus;
    }

    public void setCompanyStatus(String companyStatus) {
        this.companyStatus = companyStatus;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getFrName() {
        return frName;
    }

    public void setFrName(String frName) {
        this.frName = frName;
    }

    public String getLastModifiedTs() {
        return lastModifiedTs;
    }

    public void setLastModifiedTs(String lastModifiedTs) {
        this.lastModifiedTs = lastModifiedTs;
    }

    public String getRegCapCur() {
        return regCapCur;
    }

    public void setRegCapCur(String regCapCur) {
        this.regCapCur = regCapCur;
    }

    public String getRegDt() {
        return regDt;
    }

    public void setRegDt(String regDt) {
        this.regDt = regDt;
    }
}
