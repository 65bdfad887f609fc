/*
 * Lists three analysis categories, each with an icon resource, a string resource, an index (0, 1
 * and 2 in declaration order) and an uppercase type tag. The fields are public and not final; the
 * getters return them unchanged.
 */
package com.dorlania.module_analysis.bean;

import com.dorlania.module_analysis.R;

public enum AnalysisHomeInfoType {
    TAX_PROFIT(R.mipmap.ic_analysis_profit, R.string.company_profit, 0, "PROFIT"),
    TAX_OPERATION(R.mipmap.ic_analysis_operation, R.string.company_operation, 1, "OPERATION"),
    TAX_GROWING(R.mipmap.ic_analysis_growing, R.string.company_growing, 2, "GROWING");

    public int imgResId;
    public int strResId;
    public int index;
    public String type;

    AnalysisHomeInfoType(int imgResId, int strResId, int index, String type) {
        this.imgResId = imgResId;
        this.strResId = strResId;
        this.index = index;
        this.type = type;
    }
    public int getImgResId() {
        return imgResId;
    }

    public int getIndex() {
        return index;
    }

    public int getStrResId() {
        return strResId;
    }

    public String getType() {
        return type;
    }
}
