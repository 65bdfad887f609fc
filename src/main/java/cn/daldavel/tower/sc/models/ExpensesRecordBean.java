/*
 * Lombok @Data bean for one spending record: operation, time, sequence, amount, operator, product
 * and nested content.
 */
package cn.daldavel.tower.sc.models;

import lombok.Data;

@Data
public class ExpensesRecordBean {
  private String consumeOperationType;
  private String opTime;
  private String seqNum;
  private String consume;
  private String operatorName;
  private String operatorEmail;
  private String productType;
  private ExpensesRecordContentBean content;
}
