/*
 * Same record shape as the other rule bean, plus a detailSummary list of count fields; Lombok
 * supplies accessors, equals, hashCode and toString.
 */
package cn.daldavel.tower.sc.models.alert;

import java.util.List;

import lombok.Data;

@Data
public class SystemRuleTwelveBean {

    private int id;
    private String ruleName;
    private int ruleId;
    private int ruleType;
    private String time;
    private String companyName;
    private String ruleDescription;
    private List<DetailSummaryBean> detailSummary;
    private List<DetailBean> detail;

    /**
     * Private, so outside code can call the detailSummary getter but cannot name this element
     * type.
     */
    @Data
    private static class DetailSummaryBean {
        private int numOfNetworkComp;
        private int numOfCancelledComp;
    }

    @Data
    public static class DetailBean {
        private String statusType;
        private String type;
        private String companyName;
        private List<String> relation;
    }
}
