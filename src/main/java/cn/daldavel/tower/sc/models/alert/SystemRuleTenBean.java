/*
 * Holds one alert rule record as plain data: rule and company fields plus a list of detail
 * entries, each carrying industry lists and nested policy entries, with Lombok supplying
 * accessors, equals, hashCode and toString.
 */
package cn.daldavel.tower.sc.models.alert;

import java.util.List;

import lombok.Data;

@Data
public class SystemRuleTenBean {

    private int ruleType;
    private String companyName;
    private String ruleName;
    private int id;
    private String time;
    private int ruleId;
    private String ruleDescription;
    private List<DetailBean> detail;

    @Data
    public static class DetailBean {
        private String type;
        private String altAf;
        private String altBe;
        private String eventTime;
        private List<String> focusIndustry;
        private List<InvoledIndustryPolicyBean> involedIndustryPolicy;

        @Data
        public static class InvoledIndustryPolicyBean {
            private String url;
            private String title;
            private String number;
            /**
             * Typed as Object, so any value is stored unconverted and readers must check its
             * runtime type before use.
             */
            private Object createdate;
            private String publishdate;
            private List<String> source;
            private List<String> results;
        }
    }
}
