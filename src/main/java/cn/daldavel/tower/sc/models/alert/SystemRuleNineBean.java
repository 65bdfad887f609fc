/*
 * Holds one alert rule record with its detail and summary lists; Lombok @Data generates the
 * accessors, equals, hashCode and toString, without validating or converting any field.
 */
package cn.daldavel.tower.sc.models.alert;

import java.util.List;

import lombok.Data;

@Data
public class SystemRuleNineBean {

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

        private String type;
        private String altAf;
        private String altBe;
        private String altItem;
        /**
         * Both times are plain strings, stored without parsing or a format check.
         */
        private String eventTime;
        private String time;
    }

    @Data
    private static class DetailSummaryBean {

        private double rate;
    }
}
