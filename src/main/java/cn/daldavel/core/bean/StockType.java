/*
 * Names a few stock markets, each paired with a Chinese display label read through getDesc.
 */
package cn.daldavel.core.bean;

public enum StockType {
    NON(""),
    A("A股"),
    B("B股"),
    NEEQ("新三板");

    public String desc;

    StockType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
