/*
 * Holds the full detail of one bond as plain strings: names and codes, listing, issue and interest
 * dates, ratings and rating agencies, rate data, duration and circulation. Its fields include
 * every field of BoundShowInfoBean under the same names, plus detail-only ones such as
 * bondFullName, couponRate and baseRates. Each field is public and also has a getter and a setter
 * that only read or assign it, so both routes see the same value.
 */
package cn.daldavel.core.bean.event;

/**
 * 债券详情
 */
public class BoundShowInfoDetailBean {
    /**
     * Same name and type as bondCodeId in BoundShowInfoBean and BondAnnouncementInfo, and kept
     * apart from bondCode.
     */
    public String bondCodeId;
    public String bondFullName;
    public String bondCode;
    public String bondAbbreviation;
    /**
     * Listing, issue and interest dates are unparsed strings; string comparison orders them by
     * characters, not by time.
     */
    public String listingDate;
    public String issueDate;
    public String interestBeginDate;
    public String interestOverDate; //到期日期
    /**
     * Free text; nothing here derives interest from couponRate or baseRates.
     */
    public String interestsCalculation;
    public String bondRating; //债项评级
    /**
     * ratingOrganization and bondRatingAgency are two independent fields; setting one leaves the
     * other unchanged.
     */
    public String ratingOrganization;
    public String bondRatingAgency;
    /**
     * Stored apart from bondRating, and set by its own setter.
     */
    public String subjectRating;
    public String bondDuration;
    public String bondType;    //债券类型
    /**
     * couponRate, circulation and baseRates are text, so arithmetic needs parsing and must handle
     * null, empty or non-numeric strings.
     */
    public String couponRate;
    public String circulation;
    public String baseRates; //基础利率

    public String getBaseRates() {
        return baseRates;
    }

    public String getBondAbbreviation() {
        return bondAbbreviation;
    }

    public String getBondCode() {
        return bondCode;
    }

    public String getBondCodeId() {
        return bondCodeId;
    }

    public String getBondDuration() {
        return bondDuration;
    }

    public String getBondFullName() {
        return bondFullName;
    }

    public String getBondRating() {
        return bondRating;
    }

    public String getBondRatingAgency() {
        return bondRatingAgency;
    }

    public String getBondType() {
        return bondType;
    }

    public String getCirculation() {
        return circulation;
    }

    public String getCouponRate() {
        return couponRate;
    }

    public String getInterestBeginDate() {
        return interestBeginDate;
    }

    public String getInterestOverDate() {
        return interestOverDate;
    }

    public String getInterestsCalculation() {
        return interestsCalculation;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getListingDate() {
        return listingDate;
    }

    public String getRatingOrganization() {
        return ratingOrganization;
    }

    public String getSubjectRating() {
        return subjectRating;
    }

    /**
     * Setters do no checking, so null or any text is stored as given.
     */
    public void setBaseRates(String baseRates) {
        this.baseRates = baseRates;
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

    public void setBondDuration(String bondDuration) {
        this.bondDuration = bondDuration;
    }

    public void setBondFullName(String bondFullName) {
        this.bondFullName = bondFullName;
    }

    public void setBondRating(String bondRating) {
        this.bondRating = bondRating;
    }

    public void setBondRatingAgency(String bondRatingAgency) {
        this.bondRatingAgency = bondRatingAgency;
    }

    public void setBondType(String bondType) {
        this.bondType = bondType;
    }

    public void setCirculation(String circulation) {
        this.circulation = circulation;
    }

    public void setCouponRate(String couponRate) {
        this.couponRate = couponRate;
    }

    public void setInterestBeginDate(String interestBeginDate) {
        this.interestBeginDate = interestBeginDate;
    }

    public void setInterestOverDate(String interestOverDate) {
        this.interestOverDate = interestOverDate;
    }

    public void setInterestsCalculation(String interestsCalculation) {
        this.interestsCalculation = interestsCalculation;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setListingDate(String listingDate) {
        this.listingDate = listingDate;
    }

    public void setRatingOrganization(String ratingOrganization) {
        this.ratingOrganization = ratingOrganization;
    }

    public void setSubjectRating(String subjectRating) {
        this.subjectRating = subjectRating;
    }
}
