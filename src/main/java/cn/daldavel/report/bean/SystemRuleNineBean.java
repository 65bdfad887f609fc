/*
 * Holds one rule record for a company: rule identifiers and text, a time string, a list of change
 * records and a list of summary rates. Every field has a plain getter and setter. The nested
 * DetailBean is distinct from the Parcelable DetailBean that ResumeResponse uses, and references
 * in this file resolve to the nested one.
 */
package cn.daldavel.report.bean;

import java.util.List;

public class SystemRuleNineBean {

    public String companyName;
    public int id;
    public String ruleDescription;
    public int ruleId;
    public String ruleName;
    /**
     * An int, like ruleId and id. The three are separate values with no link kept between them
     * here.
     */
    public int ruleType;
    public String time;
    /**
     * Null until assigned. Neither list is created by default.
     */
    public List<DetailBean> detail;
    public List<DetailSummaryBean> detailSummary;

    public String getCompanyName() {
        return companyName;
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

    public List<DetailBean> getDetail() {
        return detail;
    }

    public List<DetailSummaryBean> getDetailSummary() {
        return detailSummary;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    public void setDetailSummary(List<DetailSummaryBean> detailSummary) {
        this.detailSummary = detailSummary;
    }

    /**
     * One change record: altItem with altBe and altAf strings, plus separate eventTime and time
     * strings. Nothing here ties these fields to one another.
     */
    public static class DetailBean {

        public String altAf;
        public String altBe;
        public String altItem;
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
     * A single rate as a double, which is 0.0 until set.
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
