/*
 * Tabs of the anti-fraud home screen, each giving a normal drawable, a scan-mode drawable, a label
 * resource and a position.
 */
package cn.daldavel.tower.sc.models.enums;

import cn.daldavel.tower.sc.R;

public enum AntiFraudHomeInfoType {

    /**
     * 主体风险
     */
    MAIN_COMPANY(R.drawable.selector_main_company, R.drawable.selector_main_company_scan, R.string.company_main, 0),
    /**
     * 关联风险
     */
    RELATED_COMPANY(R.drawable.selector_related_company, R.drawable.selector_related_company_scan, R.string.company_related, 1),
    /**
     * 风险企业
     */
    RISK_COMPANY(R.drawable.selector_risk_company, R.drawable.selector_risk_company_scan, R.string.company_risky, 2);

    private int imgResId;

    /**
     * Second drawable per tab, exposed separately from imgResId so callers can pick either one.
     */
    private int scanImgResId;

    private int strResId;

    /**
     * Position 0 to 2 in declaration order, equal to ordinal() for each constant.
     */
    private int index;

    AntiFraudHomeInfoType(int imgResId, int scanImgResId, int strResId, int index) {
        this.imgResId = imgResId;
        this.scanImgResId = scanImgResId;
        this.strResId = strResId;
        this.index = index;
    }

    public int getScanImgResId() {
        return scanImgResId;
    }

    public int getIndex() {
        return index;
    }

    public int getImgResId() {
        return imgResId;
    }

    public int getStrResId() {
        return strResId;
    }
}
