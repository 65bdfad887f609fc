/*
 * Describes one search filter: its type, the selected value's key, and every aggregation item it
 * offers.
 */
package cn.daldavel.tower.sc.models.search;

import cn.daldavel.tower.sc.models.enums.FilterType;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Lombok generates accessors and a constructor taking key, selectedValue and values in that order.
 */
@Data
@AllArgsConstructor
public class FilterItemBean {
    /**
     * 过滤器类型
     */
    private FilterType key;
    /**
     * 已选择的过滤器的key
     */
    private String selectedValue;
    /**
     * 过滤器所有可用值集合
     */
    private List<SearchResult.AggrItem> values;
}
