/*
 * Holds one rule result: the rule's id, name, type and description, the company and a time,
 * followed by a list of detail rows. The same header fields recur in the other SystemRule beans
 * without a shared superclass. A change to them therefore has to be made in each class.
 */
package com.dorlania.module_monitor.bean.alert;

import java.util.List;

public class SystemRuleEightBean {

    public String companyName;
    /**
     * id, ruleId and ruleType are int and default to 0 when unset.
     */
    public int id;
    public String ruleDescription;
    public int ruleId;
    public String ruleName;
    public int ruleType;
    public String time;
    public List<DetailBean> detail;
    /**
     * Typed List<?> and without a getter or setter, so it is reachable only through the public
     * field, and its elements can be read only as Object.
     */
    public List<?> detailSummary;

    public String getCompanyName() {
        return companyName;
    }

    public List<DetailBean> getDetail() {
        return detail;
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
     * One detail row with five string fields. The field event_time keeps its underscore, and its
     * accessors getEvent_time and setEvent_time follow that exact spelling; it is independent of
     * the plain time field.
     */
    public static class DetailBean {

        public String decorg;
        public String event_time;
        public String specause;
        public String time;
        public String type;

        public String getDecorg() {
            return decorg;
        }

        public String getEvent_time() {
            return event_time;
        }

        public String getSpecause() {
            return specause;
        }

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public void setDecorg(String decorg) {
            this.decorg = decorg;
        }

        public void setEvent_time(String event_time) {
            this.event_time = event_time;
        }

        public void setSpecause(String specause) {
            this.specause = specause;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
