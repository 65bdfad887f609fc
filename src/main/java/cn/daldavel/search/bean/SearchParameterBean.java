/*
 * Plain holder for the search text fields sent as the params of a SearchFilterRequest, with one
 * String per field, each null until set.
 */
package cn.daldavel.search.bean;

public class SearchParameterBean {

    public String companyName;
    public String contacts;
    public String mixId;
    public String others;
    /**
     * total is kept as a String like the other fields; nothing here parses or checks it as a
     * number.
     */
    public String total;

    public String getCompanyName() {
        return companyName;
    }

    public String getContacts() {
        return contacts;
    }

    public String getMixId() {
        return mixId;
    }

    public String getOthers() {
        return others;
    }

    public String getTotal() {
        return total;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setMixId(String mixId) {
        this.mixId = mixId;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
