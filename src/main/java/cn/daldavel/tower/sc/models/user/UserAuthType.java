/*
 * Lists three kinds of user authentication: account, email and phone.
 */
package cn.daldavel.tower.sc.models.user;

public enum UserAuthType {
    ACCOUNT, EMAIL, PHONE
}
