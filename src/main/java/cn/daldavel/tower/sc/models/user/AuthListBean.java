/*
 * Pairs an authentication type with its auth string; Lombok generates the accessors.
 */
package cn.daldavel.tower.sc.models.user;

import lombok.Data;

@Data
public class AuthListBean {

    /**
     * type : PHONE
     */

    private UserAuthType type;
    private String auth;
}
