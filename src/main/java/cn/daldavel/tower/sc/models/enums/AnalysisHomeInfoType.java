/*
 * Fixed entries for the analysis home screen, each pairing an image and a string resource with a
 * position index and a type code string.
 */
package cn.daldavel.tower.sc.models.enums;

import cn.daldavel.tower.sc.R;

public enum AnalysisHomeInfoType {

    TAX_PROFIT(R.mipmap.ic_analysis_profit, R.string.company_profit, 0, "PROFIT"),
    TAX_OPERATION(R.mipmap.ic_analysis_operation, R.string.company_operation, 1, "OPERATION"),
    TAX_GROWING(R.mipmap.ic_analysis_growing, R.string.company_growing, 2, "GROWING");

    private int imgResId;

    private int strResId;

    /**
     * Zero-based position matching declaration order (0 to 2), so getIndex() equals ordinal() for
     * every constant.
     */
    private int index;

    private String type;

    AnalysisHomeInfoType(int imgResId, int strResId, int index, String type) {
        this.imgResId = imgResId;
        this.strResId = strResId;
        this.index = index;
        this.type = type;
    }

    public String getType() {
        return type;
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
