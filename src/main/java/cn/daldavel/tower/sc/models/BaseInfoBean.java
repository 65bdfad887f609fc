/*
 * Lombok @Data generates accessors, equals, hashCode and toString for these five strings.
 */
package cn.daldavel.tower.sc.models;

import lombok.Data;

@Data
public class BaseInfoBean {
  private String capital;
  private String companyStatus;
  private String frName;
  private String regCapCur;
  private String regDt;
}
