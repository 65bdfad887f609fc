/*
 * Holds the ten string fields nested as content in an ExpensesRecordBean, readable and writable
 * either directly through the public fields or through plain getters and setters that pass values
 * through unchanged.
 */
package com.dorlania.module_mine.bean.response;

public class ExpensesRecordContentBean {
    /**
     * All fields start as null and nothing here fills defaults, so any field left unset comes back
     * as null from its getter.
     */
    public String carNo;
    public String carType;
    public String checkPerson;
    public String checkPersonCard;
    public String companyName;
    public String personName;
    public String relationship;
    /**
     * taxIndex and taxYear are plain strings, so no range or format is enforced; any comparison or
     * arithmetic on them needs parsing by the caller.
     */
    public String taxIndex;
    public String taxYear;
    public String timeType;

    public String getCarNo() {
        return carNo;
    }

    public String getCarType() {
        return carType;
    }

    public String getCheckPerson() {
        return checkPerson;
    }

    public String getCheckPersonCard() {
        return checkPersonCard;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPersonName() {
        return personName;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getTaxIndex() {
        return taxIndex;
    }

    public String getTaxYear() {
        return taxYear;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCheckPerson(String checkPerson) {
        this.checkPerson = checkPerson;
    }

    /**
     * Setters accept null and empty strings alike, and no field is checked against another.
     */
    public void setCheckPersonCard(String checkPersonCard) {
        this.checkPersonCard = checkPersonCard;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setTaxIndex(String taxIndex) {
        this.taxIndex = taxIndex;
    }

    public void setTaxYear(String taxYear) {
        this.taxYear = taxYear;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }
}
