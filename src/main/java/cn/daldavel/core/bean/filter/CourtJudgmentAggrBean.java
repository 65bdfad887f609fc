/*
 * Holds seven FilterBean lists: case reason, case type, court, finance relation, judge process,
 * litigant type mapping and year. Each is a public field with a getter and setter that pass the
 * list reference through unchanged. Litigant type is stored under litigantTypeMapping here, not
 * litigantTypeAlias, so code shared with the other aggregation beans must use this name. Every
 * list starts null.
 */
package cn.daldavel.core.bean.filter;

import java.util.ArrayList;

public class CourtJudgmentAggrBean {
    /**
     * Setters assign the given reference as is, so one list may be shared with whatever code built
     * it.
     */
    public ArrayList<FilterBean> caseReason;
    public ArrayList<FilterBean> caseType;
    public ArrayList<FilterBean> court;
    public ArrayList<FilterBean> financeRelated;
    public ArrayList<FilterBean> judgeProcess;
    public ArrayList<FilterBean> litigantTypeMapping;
    public ArrayList<FilterBean> year;


    public ArrayList<FilterBean> getCaseReason() {
        return caseReason;
    }

    public ArrayList<FilterBean> getCaseType() {
        return caseType;
    }

    public ArrayList<FilterBean> getCourt() {
        return court;
    }

    public ArrayList<FilterBean> getFinanceRelated() {
        return financeRelated;
    }

    public ArrayList<FilterBean> getJudgeProcess() {
        return judgeProcess;
    }

    public ArrayList<FilterBean> getLitigantTypeMapping() {
        return litigantTypeMapping;
    }

    public ArrayList<FilterBean> getYear() {
        return year;
    }

    public void setCaseReason(ArrayList<FilterBean> caseReason) {
        this.caseReason = caseReason;
    }

    public void setCaseType(ArrayList<FilterBean> caseType) {
        this.caseType = caseType;
    }

    public void setCourt(ArrayList<FilterBean> court) {
        this.court = court;
    }

    public void setFinanceRelated(ArrayList<FilterBean> financeRelated) {
        this.financeRelated = financeRelated;
    }

    public void setJudgeProcess(ArrayList<FilterBean> judgeProcess) {
        this.judgeProcess = judgeProcess;
    }

    public void setLitigantTypeMapping(ArrayList<FilterBean> litigantTypeMapping) {
        this.litigantTypeMapping = litigantTypeMapping;
    }

    public void setYear(ArrayList<FilterBean> year) {
        this.year = year;
    }
}
