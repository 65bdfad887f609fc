/*
 * Filter parameters for anti-fraud lists, each pairing a request key with a display label.
 */
package cn.daldavel.tower.sc.models.enums;

public enum AntiFraudFilterType {
    //筛选为年份的参数类型
    YEAR("years", "年份"),
    //案由
    ASE_REASONS("aseReasons", "案由"),
    //本案身份
    IDENTITIES("identities", "本案身份"),
    //质押数额类型
    PLEDGE_AMOUNT_TYPES("pledgeAmountTypes", "质押数额"),
    //冻结金额
    FROZEN_AMOUNT_TYPES("frozenAmountTypes", "冻结金额"),
    //起拍价
    AMOUNT_TYPES("amountTypes", "起拍价");


    /**
     * Key string such as "years" or "aseReasons", which differs from the constant name.
     */
    private String type;

    private String desc;

    AntiFraudFilterType(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
