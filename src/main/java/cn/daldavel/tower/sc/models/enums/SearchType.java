/*
 * Lists the search modes, pairing each with a type string identical to its constant name and a
 * string resource ID for the matching search box hint.
 */
package cn.daldavel.tower.sc.models.enums;

import cn.daldavel.tower.sc.R;

public enum SearchType {
    COMPANY_NAME("COMPANY_NAME", R.string.info_search_hint_company),
    PERSON("PERSON", R.string.info_search_hint_fr),
    CORP_CODE("CORP_CODE", R.string.info_search_hint_code),
    ALL("ALL",R.string.info_search_hint_all);

    private String type;
    /**
     * An Android string resource ID, not the hint text itself.
     */
    private int hint;

    SearchType(String type, int hint) {
        this.type = type;
        this.hint = hint;
    }

    public String getType() {
        return type;
    }

    public int getHint() {
        return hint;
    }
}
