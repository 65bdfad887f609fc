/*
 * Holds six lists of FilterBean entries, one per filter dimension: case reason, court, document
 * type, finance relation, litigant type alias and year. Each list is a public field with a getter
 * and setter that read or replace the reference directly. No field is initialized, so every list
 * is null until a setter or a direct field write assigns it.
 */
package cn.daldavel.core.bean.filter;

import java.util.ArrayList;

public class CourtAnnouncementAggrBean {

    /**
     * Setters keep the list passed in, not a copy, so later edits to that list by the caller show
     * up here, and getters hand out the same object.
     */
    public ArrayList<FilterBean> caseReason;
    public ArrayList<FilterBean> court;
    public ArrayList<FilterBean> docType;
    public ArrayList<FilterBean> financeRelated;
    public ArrayList<FilterBean> litigantTypeAlias;
    public ArrayList<FilterBean> year;

    public ArrayList<FilterBean> getCaseReason() {
        return caseReason;
    }

    public ArrayList<FilterBean> getCourt() {
        return court;
    }

    public ArrayList<FilterBean> getDocType() {
        return docType;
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

    public void setDocType(ArrayList<FilterBean> docType) {
        this.docType = docType;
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
