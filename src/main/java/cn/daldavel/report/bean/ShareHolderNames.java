/*
 * Carries one shareholder record as public fields with getters only, so values are assigned by
 * direct field access. positions is a list of strings and relatedCompanyCount is an int; every
 * other field is a string.
 */
package cn.daldavel.report.bean;

import java.util.List;

/**
 * 股东
 */

public class ShareHolderNames {

    public String fundedRatio;
    public String name;
    public String regCapCur;
    public int relatedCompanyCount;
    public String shareHolderType;
    public String subConam;
    public List<String> positions;

    public String getFundedRatio() {
        return fundedRatio;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the field itself. It is null if never assigned.
     */
    public List<String> getPositions() {
        return positions;
    }

    public String getRegCapCur() {
        return regCapCur;
    }

    public int getRelatedCompanyCount() {
        return relatedCompanyCount;
    }

    public String getShareHolderType() {
        return shareHolderType;
    }

    public String getSubConam() {
        return subConam;
    }
}
