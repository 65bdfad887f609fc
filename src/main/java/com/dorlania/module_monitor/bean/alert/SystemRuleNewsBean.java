/*
 * Holds a rule-based news alert with rule metadata, a time and news items. Only time and detail on
 * the outer class, and id, title and eventTime on items, have getters; the class has no setters.
 */
package com.dorlania.module_monitor.bean.alert;

import java.util.List;

public class SystemRuleNewsBean {

    private int ruleType;
    private String companyName;
    private String ruleName;
    private int id;
    private String time;
    private int ruleId;
    private String ruleDescription;
    private List<DetailBean> detail;
    private List<?> detailSummary;

    public static class DetailBean {
        private String id;
        private String type;
        private String source;
        private String title;
        private String eventTime;
        private String description;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getEventTime() {
            return eventTime;
        }
    }

    public String getTime() {
        return time;
    }

    /**
     * Returns the field's own list, so a caller's changes alter this object.
     */
    public List<DetailBean> getDetail() {
        return detail;
    }

}
