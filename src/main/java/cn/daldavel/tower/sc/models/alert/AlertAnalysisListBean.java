/*
 * Holds seven fields of one alert-analysis entry; Lombok @Data generates accessors, equals,
 * hashCode and toString.
 */
package cn.daldavel.tower.sc.models.alert;

import lombok.Data;

@Data
public class AlertAnalysisListBean {
    private String ruleName;
    private String description;
    private int id;
    private String alertType;
    private String ruleTime;
    private String companyName;
    private int count;
}
