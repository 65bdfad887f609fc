/*
 * Holds one rule result built from position entries: the shared rule header plus a list of detail
 * rows and a list of summary rows. Each detail row carries an event time, job title, source and
 * url. Each summary row pairs a count with a years value. SystemPagePositionBean carries one of
 * these detail rows alongside an alert time.
 */
package com.dorlania.module_monitor.bean.alert;

import java.util.List;

public class SystemRulePositionBean {

    public String companyName;
    public int id;
    public String ruleDescription;
    public int ruleId;
    public String ruleName;
    public int ruleType;
    public String time;
    /**
     * Stored as given; the getter returns this same list, so edits made by a caller show up here.
     */
    public List<DetailBean> detail;
    /**
     * Unlike the summary list in SystemRuleEightBean, this list is typed and has both a getter and
     * a setter.
     */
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
     * All four fields are strings, including eventTime, so any ordering or date handling is left
     * to the caller.
     */
    public static class DetailBean {

        public String eventTime;
        public String jobTitle;
        public String source;
        /**
         * Kept as text; nothing checks its form.
         */
        public String url;

        public String getEventTime() {
            return eventTime;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public String getSource() {
            return source;
        }

        public String getUrl() {
            return url;
        }

        public void setEventTime(String eventTime) {
            this.eventTime = eventTime;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Pairs an int count with a double years value; both default to zero. Because years is a
     * double, it can hold fractions such as 2.5.
     */
    public static class DetailSummaryBean {

        public int count;
        public double years;

        public int getCount() {
            return count;
        }

        public double getYears() {
            return years;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setYears(double years) {
            this.years = years;
        }
    }
}
