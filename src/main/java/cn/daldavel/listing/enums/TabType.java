package cn.daldavel.listing.enums;

/**
 * Each constant selects one financial statement, as named in its comment.
 */
public enum TabType{
    BALANCE,//资产负债表
    INCOME,//利润表
    CASH_FLOW//现金流量表
}
