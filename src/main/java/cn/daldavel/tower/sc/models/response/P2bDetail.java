/*
 * Holds one record as eight strings: publish source and date, loan amount, date, term and state,
 * plus overAmount and overDate. Amounts and dates are all kept as raw strings, so nothing here
 * parses, formats or range-checks them. Callers must parse values themselves and handle null for
 * any field never set.
 */
package cn.daldavel.tower.sc.models.response;

/**
 * No constructor is declared, so the implicit public no-argument one leaves every field null until
 * its setter runs.
 */
public class P2bDetail {
    private String publishSource;
    private String publishDate;
    private String loanAmount;
    private String loanDate;
    private String state;
    private String loanTerm;
    private String overAmount;
    private String overDate;

    public String getPublishSource() {
        return publishSource;
    }

    public void setPublishSource(String publishSource) {
        this.publishSource = publishSource;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getLoanDate() {
        return loanDate;
    }

    public void setLoanDate(String loanDate) {
        this.loanDate = loanDate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLoanTerm() {
        return loanTerm;
    }

    public void setLoanTerm(String loanTerm) {
        this.loanTerm = loanTerm;
    }

    public String getOverAmount() {
        return overAmount;
    }

    public void setOverAmount(String overAmount) {
        this.overAmount = overAmount;
    }

    public String getOverDate() {
        return overDate;
    }

    public void setOverDate(String overDate) {
        this.overDate = overDate;
    }
}
