package cn.daldavel.tower.sc.models.user;

import lombok.Data;

/**
 * Lombok generates accessors; no field is checked for null or format.
 */
@Data
public class PhoneLoginRequest {
    private String code;
    private String phone;
    private String token;
    private String deviceId;
    private String deviceName;
}
