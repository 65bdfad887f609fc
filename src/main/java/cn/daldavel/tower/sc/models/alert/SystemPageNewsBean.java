/*
 * Pairs a SystemRuleNewsBean.DetailBean with its alert time; Lombok @Data generates accessors.
 */
package cn.daldavel.tower.sc.models.alert;

import lombok.Data;

@Data
public class SystemPageNewsBean {
    private SystemRuleNewsBean.DetailBean detailBean;
    private String alertTime;
}
