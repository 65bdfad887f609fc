/*
 * Registration-date range choices, each carrying a Chinese text label returned by getDesc.
 */
package cn.daldavel.business.bean.nearby;

/**
 * 注册日期
 */

public enum NearbyEsDate {
    ONE_YEAR("今年内"), TWO_YEAR("2年内"), THREE_YEAR("3年内");

    public String desc;
    NearbyEsDate(String desc){
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
