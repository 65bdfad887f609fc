package cn.daldavel.tower.sc.models.enums;

/**
 * 账号类型
 */
public enum AccountType {

    /**
     * 正式用户
     */
    BUSINESS,

    /**
     * 试用用户
     */
    ON_TRIAL,

    /**
     * 测试用户
     */
    TEST,

    /**
     * 用户类型未知
     */
    UNKNOWN

}
