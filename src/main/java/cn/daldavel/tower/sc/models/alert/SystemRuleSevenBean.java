/*
 * Holds one rule-seven alert as plain data: rule fields, per-company details with name/value cases
 * and relation strings, and count summaries. Lombok @Data supplies accessors, equals, hashCode and
 * toString, so there is no logic here.
 */
package cn.daldavel.tower.sc.models.alert;

import java.util.List;

import lombok.Data;

@Data
public class SystemRuleSevenBean {

    private int ruleType;
    private String companyName;
    private String ruleName;
    private int id;
    /**
     * Kept as text; nothing here parses it or checks its format.
     */
    private String time;
    private int ruleId;
    private String ruleDescription;
    private List<DetailBean> detail;
    private List<DetailSummaryBean> detailSummary;


    @Data
    public static class DetailBean {

        private String companyName;
        private List<CasesBean> cases;
        private List<String> relation;

        @Data
        public static class CasesBean {

            private String name;
            private int value;

        }
    }

    @Data
    private static class DetailSummaryBean {

        private int numOfNetworkComp;
        private int numOfCompInvolved;

    }
}
