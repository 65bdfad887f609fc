/*
 * Holds one row of a bond list as plain strings, each reachable both as a public field and through
 * a getter and setter that just read or assign that field.
 */
package cn.daldavel.core.bean.event;

/**
 * 债券列表信息
 */
public class BoundShowInfoBean {
    /**
     * Kept apart from bondCode; the same field name is carried by BoundShowInfoDetailBean and
     * BondAnnouncementInfo.
     */
    public String bondCodeId;
    public String bondCode;
    public String bondAbbreviation;
    public String bondType;
    /**
     * Kept as text, so any numeric use needs parsing and must handle null or non-numeric values.
     */
    public String circulation;
    /**
     * Bond and subject ratings are separate strings.
     */
    public String bondRating;
    public String subjectRating;
    /**
     * Both dates stay as unparsed strings; comparing them as strings orders them by characters,
     * not by time.
     */
    public String interestBeginDate;
    public String interestOverDate;

    public String getBondAbbreviation() {
        return bondAbbreviation;
    }

    public String getBondCode() {
        return bondCode;
    }

    public String getBondCodeId() {
        return bondCodeId;
    }

    public String getBondRating() {
        return bondRating;
    }

    public String getBondType() {
        return bondType;
    }

    public String getCirculation() {
        return circulation;
    }

    public String getInterestBeginDate() {
        return interestBeginDate;
    }

    public String getInterestOverDate() {
        return interestOverDate;
    }

    public String getSubjectRating() {
        return subjectRating;
    }

    public void setBondAbbreviation(String bondAbbreviation) {
        this.bondAbbreviation = bondAbbreviation;
    }

    public void setBondCode(String bondCode) {
        this.bondCode = bondCode;
    }

    public void setBondCodeId(String bondCodeId) {
        this.bondCodeId = bondCodeId;
    }

    public void setBondRating(String bondRating) {
        this.bondRating = bondRating;
    }

    public void setBondType(String bondType) {
        this.bondType = bondType;
    }

    public void setCirculation(String circulation) {
        this.circulation = circulation;
    }

    public void setInterestBeginDate(String interestBeginDate) {
        this.interestBeginDate = interestBeginDate;
    }

    public void setInterestOverDate(String interestOverDate) {
        this.interestOverDate = interestOverDate;
    }

    public void setSubjectRating(String subjectRating) {
        this.subjectRating = subjectRating;
    }
}
