/*
 * Holds one rule result whose detail rows each name a related company, list its relation strings
 * and carry named integer cases. Summary rows hold two company counts. The header fields match the
 * other SystemRule beans. The relation list is a List<String>, the same type that
 * SystemPageOneBean.setRelation accepts for joining.
 */
package com.dorlania.module_monitor.bean.alert;

import java.util.List;

public class SystemRuleSevenBean {

    public String companyName;
    public int id;
    public String ruleDescription;
    public int ruleId;
    public String ruleName;
    public int ruleType;
    public String time;
    public List<DetailBean> detail;
    public List<DetailSummaryBean> detailSummary;

    public String getCompanyName() {
        return companyName;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public List<DetailSummaryBean> getDetailSummary() {
        return detailSummary;
    }

    public int getId() {
        return id;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public int getRuleId() {
        return ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public int getRuleType() {
        return ruleType;
    }

    public String getTime() {
        return time;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    public void setDetailSummary(List<DetailSummaryBean> detailSummary) {
        this.detailSummary = detailSummary;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Each row nests its own lists. All three fields start null, so a row may have a company with
     * no cases or relations.
     */
    public static class DetailBean {

        public String companyName;
        /**
         * Elements are the nested CasesBean, which has the same name and value fields as
         * SystemPageBean.CasesBean but is a different type. Moving entries between them needs a
         * field-by-field copy.
         */
        public List<CasesBean> cases;
        public List<String> relation;

        public List<CasesBean> getCases() {
            return cases;
        }

        public String getCompanyName() {
            return companyName;
        }

        public List<String> getRelation() {
            return relation;
        }

        public void setCases(List<CasesBean> cases) {
            this.cases = cases;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        /**
         * Stores the list reference itself, so later changes to the caller's list are visible
         * through getRelation.
         */
        public void setRelation(List<String> relation) {
            this.relation = relation;
        }

        /**
         * A name with an int value that is 0 until set.
         */
        public static class CasesBean {

            public String name;
            public int value;

            public String getName() {
                return name;
            }

            public int getValue() {
                return value;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }

    /**
     * Two independent int counts, each 0 until set; nothing here relates one to the other.
     */
    public static class DetailSummaryBean {

        public int numOfCompInvolved;
        public int numOfNetworkComp;

        public int getNumOfCompInvolved() {
            return numOfCompInvolved;
        }

        public int getNumOfNetworkComp() {
            return numOfNetworkComp;
        }

        public void setNumOfCompInvolved(int numOfCompInvolved) {
            this.numOfCompInvolved = numOfCompInvolved;
        }

        public void setNumOfNetworkComp(int numOfNetworkComp) {
            this.numOfNetworkComp = numOfNetworkComp;
        }
    }
}
