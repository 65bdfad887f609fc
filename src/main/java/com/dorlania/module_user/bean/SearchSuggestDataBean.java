/*
 * Holds one search suggestion: a company string, a highlighted form of it and an int type. It
 * offers a no-argument constructor, an all-fields constructor, and plain getters and setters.
 */
package com.dorlania.module_user.bean;

/**
 * 描述: 搜索建议 bean.
 */

public class SearchSuggestDataBean {

    public String company;
    public String companyHighlight;
    public int type;

    public SearchSuggestDataBean() {
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyHighlight() {
        return companyHighlight;
    }

    public int getType() {
        return type;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyHighlight(String companyHighlight) {
        this.companyHighlight = companyHighlight;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets all three fields at once; the no-argument constructor instead leaves both strings null
     * and type 0.
     */
    public SearchSuggestDataBean(String company, String companyHighlight, int type){
        this.company = company;
        this.companyHighlight = companyHighlight;
        this.type = type;
    }
}
