/*
 * Groups the account, password, device id and device name of a login attempt.
 */
package cn.daldavel.tower.sc.models.user;

import lombok.Data;

@Data
public class LoginRequest {
    private String password;
    private String account;
    private String deviceId;
    private String deviceName;
}
