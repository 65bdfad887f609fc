/*
 * Holds one filter dimension for the search screen: which FilterType it is, the option chosen so
 * far as a string, and the AggrItem options from a search result's aggregation that can be chosen.
 */
package cn.daldavel.search.bean;

import cn.daldavel.search.bean.enums.FilterType;

import java.util.List;

/**
 * 筛选条件
 *
 */
public class FilterItemBean {

    public FilterType key;
    // 已选条件
    public String selectedValue;
    /**
     * Each AggrItem carries an option key, its count and a select flag.
     */
    public List<SearchResult.AggrItem> values;

    /**
     * The values list is stored as given, not copied, so later changes to it show through
     * getValues.
     */
    public FilterItemBean(FilterType key, String selectedValue, List<SearchResult.AggrItem> values) {
        this.key = key;
        this.selectedValue = selectedValue;
        this.values = values;
    }

    public FilterType getKey() {
        return key;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public List<SearchResult.AggrItem> getValues() {
        return values;
    }

    public void setKey(FilterType key) {
        this.key = key;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public void setValues(List<SearchResult.AggrItem> values) {
        this.values = values;
    }

}
