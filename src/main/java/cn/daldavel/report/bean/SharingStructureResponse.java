/*
 * Holds one row of a shareholding or investment structure as nine string fields with plain getters
 * and setters. SharingStructureNode reads shareholderName or entName from it, depending on its
 * shareholder mode, to request the next layer. Every value, including ratios and amounts, stays a
 * string; nothing here parses them.
 */
package cn.daldavel.report.bean;

public class SharingStructureResponse {
    public String conDate;

    public String entName;

    public String fundedRatio;

    /**
     * A string, not a boolean. SharingStructureNode does not read it and decides whether children
     * exist from the fetched list instead.
     */
    public String isNext;

    public String regCapCur;

    public String shareholderName;

    public String shareholderType;

    public String subConam;

    public String type;

    public void setConDate(String conDate) {
        this.conDate = conDate;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public void setFundedRatio(String fundedRatio) {
        this.fundedRatio = fundedRatio;
    }

    public void setIsNext(String isNext) {
        this.isNext = isNext;
    }

    public void setRegCapCur(String regCapCur) {
        this.regCapCur = regCapCur;
    }

    public void setShareholderName(String shareholderName) {
        this.shareholderName = shareholderName;
    }

    public void setShareholderType(String shareholderType) {
        this.shareholderType = shareholderType;
    }

    public void setSubConam(String subConam) {
        this.subConam = subConam;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getConDate() {
        return conDate;
    }

    public String getEntName() {
        return entName;
    }

    public String getFundedRatio() {
        return fundedRatio;
    }

    public String getIsNext() {
        return isNext;
    }

    public String getRegCapCur() {
        return regCapCur;
    }

    public String getShareholderName() {
        return shareholderName;
    }

    public String getShareholderType() {
        return shareholderType;
    }

    public String getSubConam() {
        return subConam;
    }

    public String getType() {
        return type;
    }
}
