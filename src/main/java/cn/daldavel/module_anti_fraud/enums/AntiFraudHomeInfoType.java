/*
 * Describes the home-screen company tabs, each giving two drawable selectors, a string resource
 * label and a position index. Every constant currently uses the same selector for imgResId and
 * scanImgResId.
 */
package cn.daldavel.module_anti_fraud.enums;

import cn.daldavel.module_anti_fraud.R;

public enum AntiFraudHomeInfoType {

    MAIN_COMPANY(R.drawable.selector_main_company, R.drawable.selector_main_company, R.string.company_main, 0),
    RELATED_COMPANY(R.drawable.selector_related_company, R.drawable.selector_related_company, R.string.company_related, 1),
    RISK_COMPANY(R.drawable.selector_risk_company, R.drawable.selector_risk_company, R.string.company_risky, 2),
    /**
     * RISK_COMPANY and this constant both use index 2, so a lookup by index alone cannot tell them
     * apart.
     */
    MAIN_RISK_COMPANY(R.drawable.selector_main_risk_company, R.drawable.selector_main_risk_company, R.string.company_main_risky, 2);

    public int imgResId;
    public int scanImgResId;
    public int strResId;
    /**
     * This is a position, not a unique key, because the values run 0, 1, 2, 2.
     */
    public int index;

    AntiFraudHomeInfoType(int imgResId, int scanImgResId, int strResId, int index) {
        this.imgResId = imgResId;
        this.scanImgResId = scanImgResId;
        this.strResId = strResId;
        this.index = index;
    }

    public int getImgResId() {
        return imgResId;
    }

    public int getIndex() {
        return index;
    }

    public int getScanImgResId() {
        return scanImgResId;
    }

    public int getStrResId() {
        return strResId;
    }
}
