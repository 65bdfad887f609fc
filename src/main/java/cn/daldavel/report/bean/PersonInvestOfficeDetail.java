/*
 * Describes one enterprise row linked to a person: registration, capital, status and position
 * fields, all kept as strings. It adds two display fields, title and isEmpty, which the field
 * sample above does not list. PersonInvestPositionBean sets these two to label each row with its
 * section and to mark placeholder rows that stand for an empty section.
 */
package cn.daldavel.report.bean;

/**
 * <p>(个人投资行详情对象)</p>.
 */

public class PersonInvestOfficeDetail {
    /**
     * canDate :
     * conDate :
     * currency :
     * entName :
     * entStatus :
     * entType :
     * esDate :
     * frName :
     * fundedRatio :
     * isBranch : 0
     * name :
     * otherPosition :
     * position : 副理事长
     * regCap :
     * regCapCur :
     * regNo :
     * regOrg :
     * revDate :
     * subConType :
     * subConam :
     * thisPosition :
     */

    public String canDate;
    public String conDate;
    public String currency;
    public String entName;
    public String entStatus;
    public String entType;
    public String esDate;
    public String frName;
    public String fundedRatio;
    /**
     * A String even though the sample shows 0, so checks against it must compare text rather than
     * numbers.
     */
    public String isBranch;
    public String name;
    public String otherPosition;
    public String position;
    public String regCap;
    public String regCapCur;
    public String regNo;
    public String regOrg;
    public String revDate;
    public String subConType;
    public String subConam;
    public String thisPosition;
    /**
     * Not in the field sample; it holds the section heading, written by setTitle or updateDetail.
     */
    public String title;
    /**
     * Defaults to false, so a row built without setEmpty or updateDetail counts as a real row and
     * not a placeholder.
     */
    public boolean isEmpty;

    public String getCanDate() {
        return canDate;
    }

    public String getConDate() {
        return conDate;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEntName() {
        return entName;
    }

    public String getEntStatus() {
        return entStatus;
    }

    public String getEntType() {
        return entType;
    }

    public String getEsDate() {
        return esDate;
    }

    public String getFrName() {
        return frName;
    }

    public String getFundedRatio() {
        return fundedRatio;
    }

    public String getIsBranch() {
        return isBranch;
    }

    public String getName() {
        return name;
    }

    public String getOtherPosition() {
        return otherPosition;
    }

    public String getPosition() {
        return position;
    }

    public String getRegCap() {
        return regCap;
    }

    public String getRegCapCur() {
        return regCapCur;
    }

    public String getRegNo() {
        return regNo;
    }

    public String getRegOrg() {
        return regOrg;
    }

    public String getRevDate() {
        return revDate;
    }

    public String getSubConType() {
        return subConType;
    }

    public String getSubConam() {
        return subConam;
    }

    public String getThisPosition() {
        return thisPosition;
    }

    /**
     * Returns the stored flag only; it does not look at whether any data field is null or blank.
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    public void setCanDate(String canDate) {
        this.canDate = canDate;
    }

    public void setConDate(String conDate) {
        this.conDate = conDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * The parameter is named empty, not isEmpty, so it doesn't shadow the field and the assignment
     * needs no this prefix.
     */
    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public void setEntStatus(String entStatus) {
        this.entStatus = entStatus;
    }

    public void setEntType(String entType) {
        this.entType = entType;
    }

    public void setEsDate(String esDate) {
        this.esDate = esDate;
    }

    public void setFrName(String frName) {
        this.frName = frName;
    }

    public void setFundedRatio(String fundedRatio) {
        this.fundedRatio = fundedRatio;
    }

    public void setIsBranch(String isBranch) {
        this.isBranch = isBranch;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtherPosition(String otherPosition) {
        this.otherPosition = otherPosition;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRegCap(String regCap) {
        this.regCap = regCap;
    }

    public void setRegCapCur(String regCapCur) {
        this.regCapCur = regCapCur;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public void setRegOrg(String regOrg) {
        this.regOrg = regOrg;
    }

    public void setRevDate(String revDate) {
        this.revDate = revDate;
    }

    public void setSubConType(String subConType) {
        this.subConType = subConType;
    }

    public void setSubConam(String subConam) {
        this.subConam = subConam;
    }

    public void setThisPosition(String thisPosition) {
        this.thisPosition = thisPosition;
    }

    /**
     * title has a setter and getter but no entry in the field sample, so its value comes from code
     * that builds or labels rows.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Sets both display fields in one call, overwriting any earlier values.
     * PersonInvestPositionBean calls it with false for every row of a non-empty section.
     */
    public void updateDetail(String title, boolean isEmpty){
        this.title = title;
        this.isEmpty = isEmpty;
    }
}
