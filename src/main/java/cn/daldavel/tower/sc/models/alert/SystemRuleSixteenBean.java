/*
 * Holds one rule-sixteen alert with the same top-level fields as SystemRuleSevenBean. Here each
 * detail carries policy entries, and the summaries are name/value pairs. Lombok @Data generates
 * all accessors, equals, hashCode and toString.
 */
package cn.daldavel.tower.sc.models.alert;

import java.util.List;

import lombok.Data;

@Data
public class SystemRuleSixteenBean {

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

        private String ruleDescription;
        private List<PolicyBean> policy;
        private List<String> relation;
        private String companyName;

        @Data
        public static class PolicyBean {

            private String url;
            private String title;
            private String number;
            /**
             * Both dates are held as strings, with no parsing or format check.
             */
            private String createDate;
            private String publishDate;
            /**
             * These three lists have no element type beyond String and are set as a whole through
             * the generated setters.
             */
            private List<String> source;
            private List<String> results;
            private List<String> intersectionIndustry;

        }
    }

    @Data
    private static class DetailSummaryBean {

        private String name;
        private int value;

    }
}
