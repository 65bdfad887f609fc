/*
 * Describes one annual report entry by ancheYear, ancheDate and annRepForm, all strings with plain
 * getters and setters that store and return values unchanged.
 */
package cn.daldavel.report.bean;

public class IndividualReportYearBean {
    public String ancheDate;
    public String ancheYear;
    public String annRepForm;

    public String getAncheDate() {
        return ancheDate;
    }

    public String getAncheYear() {
        return ancheYear;
    }

    public String getAnnRepForm() {
        return annRepForm;
    }

    public void setAncheDate(String ancheDate) {
        this.ancheDate = ancheDate;
    }

    public void setAncheYear(String ancheYear) {
        this.ancheYear = ancheYear;
    }

    public void setAnnRepForm(String annRepForm) {
        this.annRepForm = annRepForm;
    }
}
