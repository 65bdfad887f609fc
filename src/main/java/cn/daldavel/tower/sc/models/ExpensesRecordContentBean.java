/*
 * Lombok @Data bean grouping the strings nested in an ExpensesRecordBean, covering people,
 * company, tax period and vehicle fields.
 */
package cn.daldavel.tower.sc.models;

import lombok.Data;

@Data
public class ExpensesRecordContentBean {
  private String checkPerson;
  private String checkPersonCard;
  private String companyName;
  private String personName;
  private String relationship;
  private String taxIndex;
  private String taxYear;
  private String timeType;
  private String carNo;
  private String carType;
}
