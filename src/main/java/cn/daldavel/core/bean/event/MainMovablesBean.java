/*
 * Pairs a company name and a name type with one MovablesBeanV2 detail record. Unlike that detail,
 * it does not implement Parcelable, so only the detail can be written to a Parcel directly.
 */
package cn.daldavel.core.bean.event;

public class MainMovablesBean {
    public String companyName;
    public MovablesBeanV2 detail;
    public String companyNameType;

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyNameType() {
        return companyNameType;
    }

    public MovablesBeanV2 getDetail() {
        return detail;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyNameType(String companyNameType) {
        this.companyNameType = companyNameType;
    }

    public void setDetail(MovablesBeanV2 detail) {
        this.detail = detail;
    }
}
