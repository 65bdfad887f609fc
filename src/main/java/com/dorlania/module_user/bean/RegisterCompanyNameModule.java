package cn.daldavel.tower.sc.models.view;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode, toString and a constructor taking companyName.
 */
@Data
@AllArgsConstructor
public class RegisterCompanyNameModule {
    private String companyName;
}
