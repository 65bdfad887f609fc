/*
 * Holds one alert from a system rule with two lists: summary counts in DetailSummaryBean and
 * per-company records in DetailBean. Every field is public, with plain getters and setters that
 * store and return references without copying. Lists that were never assigned read null, and ints
 * read 0.
 */
package com.dorlania.module_monitor.bean.alert;

import java.util.List;

//图十二 系统规则：经营状态异常
public class SystemRuleTwelveBean {

    public int id;
    public int ruleType;
    public int ruleId;
    public String ruleName;
    /**
     * A list of summary objects that is null when unset and may be empty, so readers must check
     * both before taking an element.
     */
    public List<DetailSummaryBean> detailSummary;
    public String companyName;
    public String ruleDescription;
    public String time;
    public List<DetailBean> detail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    /**
     * Returns the list reference held in the field, so changes made through it are seen by every
     * holder of this bean.
     */
    public List<DetailSummaryBean> getDetailSummary() {
        return detailSummary;
    }

    public void setDetailSummary(List<DetailSummaryBean> detailSummary) {
        this.detailSummary = detailSummary;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * Pairs two int counts that both default to 0, so a missing value cannot be told apart from a
     * real zero.
     */
    public static class DetailSummaryBean {

        public int numOfNetworkComp;
        public int numOfCancelledComp;

        public int getNumOfNetworkComp() {
            return numOfNetworkComp;
        }

        public void setNumOfNetworkComp(int numOfNetworkComp) {
            this.numOfNetworkComp = numOfNetworkComp;
        }

        public int getNumOfCancelledComp() {
            return numOfCancelledComp;
        }

        public void setNumOfCancelledComp(int numOfCancelledComp) {
            this.numOfCancelledComp = numOfCancelledComp;
        }
    }

    /**
     * One per-company record: statusType and type are separate free strings with no checked set of
     * values, and relation holds any number of strings.
     */
    public static class DetailBean {

        public String companyName;
        public String statusType;
        public String type;
        public List<String> relation;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getStatusType() {
            return statusType;
        }

        public void setStatusType(String statusType) {
            this.statusType = statusType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns the stored list itself, which is null until set.
         */
        public List<String> getRelation() {
            return relation;
        }

        public void setRelation(List<String> relation) {
            this.relation = relation;
        }
    }
}
