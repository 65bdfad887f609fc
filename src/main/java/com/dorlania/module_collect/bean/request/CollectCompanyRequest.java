/*
 * Request body for changing a company's collection state: the flag, the company name and a String
 * group id, all set by the constructor and then changeable through setters.
 */
package com.dorlania.module_collect.bean.request;

public class CollectCompanyRequest {

    public boolean collection;
    public String  companyName;
    public String  groupId;

    /**
     * There is no no-argument constructor, so all three values must be given at creation.
     */
    public CollectCompanyRequest(boolean collection, String companyName, String groupId) {
        this.collection = collection;
        this.companyName = companyName;
        this.groupId = groupId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
