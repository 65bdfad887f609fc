/*
 * Holds a person's name, fundedRatio, regCapCur, subConam, a positions list and
 * relatedCompanyCount, read through getters only.
 */
package cn.daldavel.report.bean;

import java.util.List;

public class ManagementNames {
    public String fundedRatio;
    public String name;
    public String regCapCur;
    public String subConam;
    public List<String> positions;
    /**
     * Being an int, relatedCompanyCount reads 0 when never set, while unset strings and positions
     * stay null.
     */
    public int relatedCompanyCount;

    public String getFundedRatio() {
        return fundedRatio;
    }

    public String getName() {
        return name;
    }

    public List<String> getPositions() {
        return positions;
    }

    public String getRegCapCur() {
        return regCapCur;
    }

    public int getRelatedCompanyCount() {
        return relatedCompanyCount;
    }

    public String getSubConam() {
        return subConam;
    }
}
