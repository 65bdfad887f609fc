/*
 * Holds one alert rule record whose detail entries give a source, URL, job title and event time;
 * Lombok @Data generates accessors, equals, hashCode and toString.
 */
package cn.daldavel.tower.sc.models.alert;

import java.util.List;

import lombok.Data;

@Data
public class SystemRulePositionBean {

    private int ruleType;
    private String companyName;
    private String ruleName;
    private int id;
    private String time;
    private int ruleId;
    private String ruleDescription;
    private List<DetailBean> detail;
    private List<DetailSummaryBean> detailSummary;

    @Data
    public static class DetailBean {

        private String url;
        private String source;
        private String jobTitle;
        private String eventTime;
    }

    @Data
    private static class DetailSummaryBean {

        private int count;
        /**
         * Stored as a double, so it can hold fractional values, unlike the whole-number count.
         */
        private double years;
    }
}
