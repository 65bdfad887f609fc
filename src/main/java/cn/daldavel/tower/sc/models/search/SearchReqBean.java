/*
 * Carries the criteria of one search request as plain strings.
 */
package cn.daldavel.tower.sc.models.search;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class SearchReqBean {
    /**
     * The five filters start as empty strings, so an unset filter is never null.
     */
    private String industry = "";
    private String scale = "";
    private String status = "";
    private String stock = "";
    private String area = "";
    /**
     * Unlike the filters above, keyWord and type start null.
     */
    private String keyWord;
    private String type;
}
