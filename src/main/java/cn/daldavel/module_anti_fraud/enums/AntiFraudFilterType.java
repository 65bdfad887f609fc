/*
 * Pairs each filter category with a key string (type) and a Chinese label (desc) for display.
 */
package cn.daldavel.module_anti_fraud.enums;

public enum AntiFraudFilterType {
    YEAR("years", "年份"),
    ASE_REASONS("aseReasons", "案由"),
    IDENTITIES("identities", "本案身份"),
    PLEDGE_AMOUNT_TYPES("pledgeAmountTypes", "质押数额"),
    FROZEN_AMOUNT_TYPES("frozenAmountTypes", "冻结金额"),
    AMOUNT_TYPES("amountTypes", "起拍价");

    /**
     * The type value is the lowerCamel key, such as "years", not the constant name.
     */
    public String type;
    public String desc;

    AntiFraudFilterType(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }
}
