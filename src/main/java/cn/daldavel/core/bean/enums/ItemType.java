/*
 * Tags item kinds with an int index read through getIndex().
 */
package cn.daldavel.core.bean.enums;

public enum ItemType {
    NONE(18),
    TYPE_LISTING_OVERVIEW_ITEM_01(22),
    TYPE_LISTING_OVERVIEW_ITEM_02(23),
    TYPE_FINANCIAL_ANALYSIS_TITLE(24),
    TYPE_FINANCIAL_ANALYSIS_CELL_BOLD(24),
    TYPE_FINANCIAL_ANALYSIS_CELL(25),
    TYPE_SOFTWARE_BOOK_ITEM_01(32),
    TYPE_SOFTWARE_BOOK_ITEM_02(33),
    TYPE_ATTENTION_DETAIL_HEADER(34),
    TYPE_ATTENTION_DETAIL_TAB(35),
    TYPE_ATTENTION_DETAIL_ADD(36),
    TYPE_ATTENTION_DETAIL_CONTACT(37),
    TYPE_ATTENTION_DETAIL_MEMO(38);

    /**
     * Not unique: TYPE_FINANCIAL_ANALYSIS_TITLE and TYPE_FINANCIAL_ANALYSIS_CELL_BOLD both carry
     * 24, so an index of 24 maps back to either constant.
     */
    public int index;

    ItemType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
