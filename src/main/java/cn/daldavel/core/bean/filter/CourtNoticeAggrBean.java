/*
 * Holds five FilterBean lists, for case reason, court, finance relation, litigant type alias and
 * year, each a public field with a pass-through getter and setter. All five start null until
 * assigned.
 */
package cn.daldavel.core.bean.filter;

import java.util.ArrayList;

public class CourtNoticeAggrBean {

    /**
     * Getters return the stored object itself, so changes made through them change this bean.
     */
    public ArrayList<FilterBean> caseReason;
    public ArrayList<FilterBean> court;
    public ArrayList<FilterBean> financeRelated;
    public ArrayList<FilterBean> litigantTypeAlias;
    public ArrayList<FilterBean> year;

    public ArrayList<FilterBean> getCaseReason() {
        return caseReason;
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
