/*
 * Holds three independent boolean flags with plain accessors. Each flag is false until its setter
 * is called, so an instance whose setters were never called reports every flag as false.
 */
package cn.daldavel.tower.sc.models.response;

public class UserPermission {

    private boolean audited;
    private boolean business;
    private boolean companyCertify;

    public boolean isAudited() {
        return audited;
    }

    public void setAudited(boolean audited) {
        this.audited = audited;
    }

    public boolean isBusiness() {
        return business;
    }

    public void setBusiness(boolean business) {
        this.business = business;
    }

    public boolean isCompanyCertify() {
        return companyCertify;
    }

    public void setCompanyCertify(boolean companyCertify) {
        this.companyCertify = companyCertify;
    }
}
