/*
 * Enumerates detail click kinds. Each constant carries a fixed int index, from 17 through 21,
 * returned by getIndex.
 */
package cn.daldavel.report.enums;

public enum DetailClickType {
    NON(17),
    CLICK_COMPANY_HOME(18),
    JUDGMENT_TEXT(19),
    TITLE(20),
    TYPE_SOCIAL_SECURITY_ITEM(21),
    ;
    public int index;

    DetailClickType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
