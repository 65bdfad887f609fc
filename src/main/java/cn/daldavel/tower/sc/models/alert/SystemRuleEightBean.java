/*
 * Carries a company's rule alert: rule identifiers, name and description, a time, typed detail
 * entries and an untyped summary list, with Lombok-generated accessors.
 */
package cn.daldavel.tower.sc.models.alert;

import java.util.List;

import lombok.Data;

@Data
public class SystemRuleEightBean {

    private int ruleType;
    private String companyName;
    private String ruleName;
    private int id;
    private String time;
    private int ruleId;
    private String ruleDescription;
    private List<DetailBean> detail;
    /**
     * The wildcard element type lets callers read entries only as Object.
     */
    private List<?> detailSummary;

    @Data
    public static class DetailBean {
        private String type;
        private String decorg;
        private String specause;
        private String event_time;
        private String time;
    }


}
