/*
 * Lombok-generated data holder pairing a MovablesBean detail with two company-name strings.
 */
package cn.daldavel.tower.sc.models.event;

import lombok.Data;

@Data
public class MainMovablesBean {
    private MovablesBean detail;
    private String companyName;
    private String companyNameType;
}
