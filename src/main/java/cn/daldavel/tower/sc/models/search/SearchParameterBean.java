/*
 * Mutable holder for five string search parameters, read and written only through plain getters
 * and setters with no checks or conversions.
 */
package cn.daldavel.tower.sc.models.search;

public class SearchParameterBean {
    /**
     * Kept as a String rather than a number, so any arithmetic needs a parse by the caller.
     */
    private String total;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * These four fields, like total, stay null until their setters are called, so readers must
     * allow for null.
     */
    private String mixId;
    private String companyName;
    private String others;
    private String contacts;

    public String getMixId() {
        return mixId;
    }

    public void setMixId(String mixId) {
        this.mixId = mixId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }
}
