/*
 * Names the kinds of account: business, trial, test and unknown.
 */
package cn.daldavel.core.bean.enums;

public enum AccountType {

    /**
     * 商用
     */
    BUSINESS,

    /**
     * 试用
     */
    ON_TRIAL,

    /**
     * 测试
     */
    TEST,

    /**
     * 未知
     */
    UNKNOWN

}
