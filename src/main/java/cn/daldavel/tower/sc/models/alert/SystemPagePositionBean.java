/*
 * Pairs a SystemRulePositionBean.DetailBean with its alert time; Lombok @Data generates accessors.
 */
package cn.daldavel.tower.sc.models.alert;

import lombok.Data;

@Data
public class SystemPagePositionBean {
    private SystemRulePositionBean.DetailBean detailBean;
    private String alertTime;
}
