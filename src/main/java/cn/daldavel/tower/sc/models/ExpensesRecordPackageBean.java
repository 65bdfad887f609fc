/*
 * Lombok @Data holder for a balance, a consumed amount and a product type, all kept as strings.
 */
package cn.daldavel.tower.sc.models;

import lombok.Data;

@Data
public class ExpensesRecordPackageBean {
    private String balance;
    private String consume;
    private String productType;
}
