package cn.daldavel.tower.sc.models.enums;

/**
 * The key is a camelCase string that differs from the constant name. Match on getKey() rather than
 * calling valueOf.
 */
public enum FilterType {
    COMPANY_STATUS("companyStatus", "经营状态"),
    INDUSTRY_TYPE("industryType", "行业"),
    PROVINCE("province", "地区"),
    SCALE("scale", "规模"),
    STOCK_MARKET("stockMarket", "上市类型"),
    EMPTY("empty", "");

    private String key;
    private String value;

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
