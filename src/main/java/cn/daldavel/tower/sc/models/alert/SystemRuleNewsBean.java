package cn.daldavel.tower.sc.models.alert;

import java.util.List;

import lombok.Data;

@Data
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

    @Data
    public static class DetailBean {
        /**
         * A String here, unlike the outer bean's int id.
         */
        private String id;
        private String type;
        private String source;
        private String title;
        /**
         * Camel case here, unlike event_time in SystemRuleEightBean, so accessors are getEventTime
         * and setEventTime.
         */
        private String eventTime;
        private String description;
    }

}
