/*
 * Carries one named entry with a holder type, a list of position strings, two string amounts
 * (subConam, fundedRatio), a currency string and a count of related companies, plus a display
 * object derived from the name. Every field except icon is a plain get/set pair; icon has no
 * setter and is built from name only on the first getIcon call.
 */
package cn.daldavel.tower.sc.models.response;

import cn.daldavel.tower.sc.models.view.ColorCompanyName;

import java.util.List;

/**
 * 高管信息-名称
 */
public class ManagementNames {
    private String name;
    private String shareHolderType;
    private List<String> positions;
    private String subConam;
    private String fundedRatio;
    private int relatedCompanyCount;
    private String regCapCur;
    private ColorCompanyName icon;

    /**
     * Builds the ColorCompanyName on the first call and caches it. The name current at that moment
     * is copied in, so a later setName leaves the returned icon unchanged, and calling this before
     * setName passes a null name to it.
     */
    public ColorCompanyName getIcon() {
        if (icon == null) {
            icon = new ColorCompanyName();
            icon.setCompanyName(name);
        }
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getShareHolderType() {
        return shareHolderType;
    }

    public void setShareHolderType(String shareHolderType) {
        this.shareHolderType = shareHolderType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getPositions() {
        return positions;
    }

    public void setPositions(List<String> positions) {
        this.positions = positions;
    }

    public String getSubConam() {
        return subConam;
    }

    public void setSubConam(String subConam) {
        this.subConam = subConam;
    }

    public String getFundedRatio() {
        return fundedRatio;
    }

    public void setFundedRatio(String fundedRatio) {
        this.fundedRatio = fundedRatio;
    }

    public int getRelatedCompanyCount() {
        return relatedCompanyCount;
    }

    public void setRelatedCompanyCount(int relatedCompanyCount) {
        this.relatedCompanyCount = relatedCompanyCount;
    }

    public String getRegCapCur() {
        return regCapCur;
    }

    public void setRegCapCur(String regCapCur) {
        this.regCapCur = regCapCur;
    }
}
