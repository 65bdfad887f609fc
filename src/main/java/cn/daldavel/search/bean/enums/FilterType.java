/*
 * Lists the filter categories a search can use, each pairing a lookup key with a display label;
 * EMPTY has the key "empty" and an empty label.
 */
package cn.daldavel.search.bean.enums;

public enum FilterType {
    COMPANY_STATUS("companyStatus", "经营状态"),
    INDUSTRY_TYPE("industryType", "行业"),
    PROVINCE("province", "地区"),
    SCALE("scale", "规模"),
    STOCK_MARKET("stockMarket", "上市类型"),
    EMPTY("empty", "");

    public String key;
    public String value;

    FilterType(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
