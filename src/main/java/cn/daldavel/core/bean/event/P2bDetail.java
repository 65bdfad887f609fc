/*
 * Plain holder of eight values, each stored as a String and exposed both as a public field and
 * through a getter and setter. It does not implement Parcelable, unlike the other beans in this
 * package, so it can't be put into a Bundle or Intent as one.
 */
package cn.daldavel.core.bean.event;

public class P2bDetail {

    /**
     * Amounts, dates and the term stay as text. No parsing, range check or format check happens
     * here, so an empty or malformed value is kept unchanged.
     */
    public String loanAmount;
    public String loanDate;
    public String loanTerm;
    public String overAmount;
    public String overDate;
    public String publishDate;
    public String publishSource;
    public String state;

    public String getLoanAmount() {
        return loanAmount;
    }

    public String getLoanDate() {
        return loanDate;
    }

    public String getLoanTerm() {
        return loanTerm;
    }

    public String getOverAmount() {
        return overAmount;
    }

    public String getOverDate() {
        return overDate;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getPublishSource() {
        return publishSource;
    }

    public String getState() {
        return state;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void setLoanDate(String loanDate) {
        this.loanDate = loanDate;
    }

    public void setLoanTerm(String loanTerm) {
        this.loanTerm = loanTerm;
    }

    public void setOverAmount(String overAmount) {
        this.overAmount = overAmount;
    }

    public void setOverDate(String overDate) {
        this.overDate = overDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setPublishSource(String publishSource) {
        this.publishSource = publishSource;
    }

    public void setState(String state) {
        this.state = state;
    }

}
