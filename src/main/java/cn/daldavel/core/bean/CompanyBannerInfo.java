/*
 * Banner data model for a company header: search count, monitoring and collection flags, stock
 * code and type, name, and lists of past names, phones, emails, addresses and indexes.
 */
package cn.daldavel.core.bean;

import java.util.List;

/**
 * 公司名头部的综合信息
 */

public class CompanyBannerInfo {

    public int searchedCount;
    public boolean variousMonitored;
    public int stockCode;
    public StockType stockType;
    public String name;
    public boolean debtIssuanceFlag;
    public boolean collection;
    public List<HistoryNameBean> historyName;
    public List<String> phone;
    public List<String> email;
    public List<AddressBean> address;
    public List<IndexBean> index;

    public StockType getStockType() {
        return stockType;
    }


    public boolean isCollection() {
        return collection;
    }

    public boolean isDebtIssuanceFlag() {
        return debtIssuanceFlag;
    }


    /**
     * A former company name with its time.
     */
    public static class HistoryNameBean {

        public String name;
        public String time;

    }


    /**
     * An index entry made of a URL and a status text.
     */
    public static class IndexBean {

        public String url;
        public String status;

    }
}
