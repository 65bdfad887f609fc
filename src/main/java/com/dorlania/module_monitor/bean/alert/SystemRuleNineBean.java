/*
 * Holds one rule result with the shared rule header, a list of detail rows and a typed summary
 * list. Each DetailBean row records altItem, altBe and altAf with an event time, a time and a
 * type, all as strings. Each summary row carries a single rate. Lists are stored and returned by
 * reference with no copying.
 */
package com.dorlania.module_monitor.bean.alert;

import java.util.List;

public class SystemRuleNineBean {

    public String companyName;
    /**
     * id, ruleId and ruleType are int, so values beyond the int range cannot be held here.
     */
    public int id;
    public String ruleDescription;
    public int ruleId;
    public String ruleName;
    public int ruleType;
    public String time;
    /**
     * Null until set; callers iterating detail or detailSummary must handle a missing list, since
     * nothing here creates an empty one.
     */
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
     * altBe and altAf sit side by side as separate strings; nothing here compares them or derives
     * altItem from them.
     */
    public static class DetailBean {

        public String altAf;
        public String altBe;
        public String altItem;
        /**
         * Both eventTime and time are kept; they are independent strings, and setting one does not
         * touch the other.
         */
        public String eventTime;
        public String time;
        public String type;

        public String getAltAf() {
            return altAf;
        }

        public String getAltBe() {
            return altBe;
        }

        public String getAltItem() {
            return altItem;
        }

        public String getEventTime() {
            return eventTime;
        }

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public void setAltAf(String altAf) {
            this.altAf = altAf;
        }

        public void setAltBe(String altBe) {
            this.altBe = altBe;
        }

        public void setAltItem(String altItem) {
            this.altItem = altItem;
        }

        public void setEventTime(String eventTime) {
            this.eventTime = eventTime;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Holds a single double rate, 0.0 until set; nothing here fixes its scale or range.
     */
    public static class DetailSummaryBean {

        public double rate;

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }
    }
}
