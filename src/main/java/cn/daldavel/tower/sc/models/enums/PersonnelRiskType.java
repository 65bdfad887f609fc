/*
 * Lists the categories of risk records about a person. Each carries a Chinese description, which
 * getDesc returns for display.
 */
package cn.daldavel.tower.sc.models.enums;

public enum PersonnelRiskType {
    P2B("网贷黑名单记录"),
    LENDS("多头借贷记录"),
    DISHONESTY("失信被执行记录"),
    EXECUTE("被执行记录"),
    PUNISH("行政处罚"),
    TAX("偷税漏税"),
    BUSINESS_LICENSE("无照经营"),
    PLEDGE_FREEZE("股权冻结");
    private String desc;

    PersonnelRiskType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
