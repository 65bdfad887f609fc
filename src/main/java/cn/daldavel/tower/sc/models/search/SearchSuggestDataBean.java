/*
 * Holds one company entry for search suggestions: its name, a highlighted form, and an integer
 * type.
 */
package cn.daldavel.tower.sc.models.search;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 搜索提示公司实体
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SearchSuggestDataBean {
    private String company;
    private String companyHighlight;
    private int type;
}
