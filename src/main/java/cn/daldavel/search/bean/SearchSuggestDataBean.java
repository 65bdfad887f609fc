/*
 * Holds one search suggestion: a plain company name, a highlighted form of that name, and an int
 * type; either constructor can build it.
 */
package cn.daldavel.search.bean;

public class SearchSuggestDataBean {

    public String company ;
    public String companyHighlight ;
    public int type ;

    /**
     * The no-arg constructor leaves both strings null and type at 0, so fields must be filled by
     * setters or by the three-argument constructor.
     */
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
     * Sets all three fields at once, storing the strings exactly as given.
     */
    public SearchSuggestDataBean(String company, String companyHighlight, int type) {
        this.company = company;
        this.companyHighlight = companyHighlight;
        this.type = type;
    }
}
