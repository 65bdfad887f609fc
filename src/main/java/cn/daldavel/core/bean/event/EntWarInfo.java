/*
 * Holds several string values plus an optional nested instance of the same type in detail; it is
 * not Parcelable, so it has no fixed field order and is read and written only through its fields
 * and accessors.
 */
package cn.daldavel.core.bean.event;

public class EntWarInfo {

    public String warAm;
    public String mortgagor;
    public String warPeriod;
    public String pefPerTo;

    public String mortType;
    public String pefPerFrom;
    public String warType;
    /**
     * Refers to another EntWarInfo, so one instance can wrap a second; it is null when there is no
     * nested instance, and nothing limits a chain to a single level.
     */
    public EntWarInfo detail;

    public EntWarInfo getDetail() {
        return detail;
    }

    public String getMortType() {
        return mortType;
    }

    public String getMortgagor() {
        return mortgagor;
    }

    public String getPefPerFrom() {
        return pefPerFrom;
    }

    public String getPefPerTo() {
        return pefPerTo;
    }

    public String getWarAm() {
        return warAm;
    }

    public String getWarPeriod() {
        return warPeriod;
    }

    public String getWarType() {
        return warType;
    }

    public void setDetail(EntWarInfo detail) {
        this.detail = detail;
    }

    public void setMortType(String mortType) {
        this.mortType = mortType;
    }

    public void setMortgagor(String mortgagor) {
        this.mortgagor = mortgagor;
    }

    public void setPefPerFrom(String pefPerFrom) {
        this.pefPerFrom = pefPerFrom;
    }

    public void setPefPerTo(String pefPerTo) {
        this.pefPerTo = pefPerTo;
    }

    public void setWarAm(String warAm) {
        this.warAm = warAm;
    }

    public void setWarPeriod(String warPeriod) {
        this.warPeriod = warPeriod;
    }

    public void setWarType(String warType) {
        this.warType = warType;
    }
}
