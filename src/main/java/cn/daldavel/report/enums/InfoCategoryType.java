/*
 * Lists five report information categories. Each holds a fixed Chinese display label returned by
 * getDesc.
 */
package cn.daldavel.report.enums;

public enum InfoCategoryType {
    BASIC("基本信息"),
    RISK("风险信息"),
    PROPERTY("资产信息"),
    OPERATION("经营信息"),
    IPO("上市/债券"),
    ;
    public String desc;

    InfoCategoryType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
