/*
 * Request body for a paged, filtered company search. Paging values are set through index and size,
 * and the search text fields go in a SearchParameterBean. The chosen filter options go in a
 * FiltersBean that holds one string list per dimension. Every field is a plain public value with a
 * matching getter and setter, and nothing is checked or filled in by default.
 */
package cn.daldavel.search.bean;

import java.util.List;

public class SearchFilterRequest {

    /**
     * The int fields default to 0 and the object fields to null until set; no range checking is
     * done here.
     */
    public int index;
    public int size;
    public SearchParameterBean params;
    public SearchFilterRequest.FiltersBean filters;

    public SearchFilterRequest.FiltersBean getFilters() {
        return filters;
    }

    public int getIndex() {
        return index;
    }

    public SearchParameterBean getParams() {
        return params;
    }

    public int getSize() {
        return size;
    }

    public void setFilters(SearchFilterRequest.FiltersBean filters) {
        this.filters = filters;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setParams(SearchParameterBean params) {
        this.params = params;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Holds one list of chosen option strings for each of five dimensions: company status,
     * industry, province, scale and stock market. Each list stays null until its setter is called.
     */
    public static class FiltersBean {

        public List<String> companyStatus;
        public List<String> industryType;
        public List<String> province;
        public List<String> scale;
        public List<String> stockMarket;

        public List<String> getCompanyStatus() {
            return companyStatus;
        }

        public List<String> getIndustryType() {
            return industryType;
        }

        public List<String> getProvince() {
            return province;
        }

        public List<String> getScale() {
            return scale;
        }

        public List<String> getStockMarket() {
            return stockMarket;
        }

        public void setCompanyStatus(List<String> companyStatus) {
            this.companyStatus = companyStatus;
        }

        public void setIndustryType(List<String> industryType) {
            this.industryType = industryType;
        }

        public void setProvince(List<String> province) {
            this.province = province;
        }

        public void setScale(List<String> scale) {
            this.scale = scale;
        }

        public void setStockMarket(List<String> stockMarket) {
            this.stockMarket = stockMarket;
        }
    }
}
