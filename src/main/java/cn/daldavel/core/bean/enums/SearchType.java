package cn.daldavel.core.bean.enums;

import cn.daldavel.core.R;

/**
 * 搜索入口类型
 */

public enum SearchType {

    /**
     * 个人 Search with Person name at search Bar.
     */
    INDIVIDUAL("INDIVIDUAL", R.string.info_search_hint_individual),

    /**
     * 公司 全称 Search with Company name (short name) at search Bar.
     */
    COMPANY_NAME("COMPANY_NAME", R.string.info_search_hint_company),

    /**
     * 公司法人 Search with Person name at search Bar.
     */
    PERSON("PERSON", R.string.info_search_hint_fr),

    /**
     * 公司代码 社会统一信用代码/企业注册号 Search with company registration information.
     */
    CORP_CODE("CORP_CODE", R.string.info_search_hint_code),

    /**
     * ALL uses the home search hint resource.
     */
    ALL("ALL", R.string.info_search_hint_home);

    public String type;

    public int hint;

    /**
     * type always equals the constant's name. hint is the string resource id of the search bar
     * prompt.
     */
    SearchType(String type, int hint) {
        this.type = type;
        this.hint = hint;
    }

    public int getHint() {
        return hint;
    }

    public String getType() {
        return type;
    }
}
