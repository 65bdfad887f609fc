/*
 * Holds three independent boolean flags with plain accessors; a newly built instance has all three
 * false, and nothing here ties one flag to another.
 */
package cn.daldavel.core.bean;

public class UserPermission {

    /**
     * audited : true false
     * business : true false
     * companyCertify : true false
    * */

    public boolean audited;
    public boolean business;
    public boolean companyCertify;

    public boolean isAudited() {
        return audited;
    }

    public boolean isBusiness() {
        return business;
    }

    public boolean isCompanyCertify() {
        return companyCertify;
    }

    public void setAudited(boolean audited) {
        this.audited = audited;
    }

    public void setBusiness(boolean business) {
        this.business = business;
    }

    public void setCompanyCertify(boolean companyCertify) {
        this.companyCertify = companyCertify;
    }
}
