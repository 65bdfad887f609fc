/*
 * Holds six FilterBean lists, for case reason, case status, court, finance relation, litigant type
 * alias and year. Each is a public field with a getter and setter that pass the list reference
 * straight through. Nothing is initialized, so every getter returns null until its list has been
 * set.
 */
package cn.daldavel.core.bean.filter;

import java.util.ArrayList;

public class CourtCaseAggrBean {

    /**
     * Because the fields are public, code can skip the setters. Getters return the same list
     * object, so editing a returned list changes this bean.
     */
    public ArrayList<FilterBean> caseReason;
    public ArrayList<FilterBean> caseStatus;
    public ArrayList<FilterBean> court;
    public ArrayList<FilterBean> financeRelated;
    public ArrayList<FilterBean> litigantTypeAlias;
    public ArrayList<FilterBean> year;

    public ArrayList<FilterBean> getCaseReason() {
        return caseReason;
    }

    public ArrayList<FilterBean> getCaseStatus() {
        return caseStatus;
    }

    public ArrayList<FilterBean> getCourt() {
        return court;
    }

    public ArrayList<FilterBean> getFinanceRelated() {
        return financeRelated;
    }

    public ArrayList<FilterBean> getLitigantTypeAlias() {
        return litigantTypeAlias;
    }

    public ArrayList<FilterBean> getYear() {
        return year;
    }

    public void setCaseReason(ArrayList<FilterBean> caseReason) {
        this.caseReason = caseReason;
    }

    public void setCaseStatus(ArrayList<FilterBean> caseStatus) {
        this.caseStatus = caseStatus;
    }

    public void setCourt(ArrayList<FilterBean> court) {
        this.court = court;
    }

    public void setFinanceRelated(ArrayList<FilterBean> financeRelated) {
        this.financeRelated = financeRelated;
    }

    public void setLitigantTypeAlias(ArrayList<FilterBean> litigantTypeAlias) {
        this.litigantTypeAlias = litigantTypeAlias;
    }

    public void setYear(ArrayList<FilterBean> year) {
        this.year = year;
    }
}
