package cn.daldavel.tower.sc.models.user;

import lombok.Data;

/**
 * Lombok generates accessors, equals and hashCode over all four fields.
 */
@Data
public class RegisterCompleteRequest {
    private String code;

    /**
     * companyName : string
     * name : string
     * phone : string
     */
    private String companyName;
    private String name;
    private String phone;
}
