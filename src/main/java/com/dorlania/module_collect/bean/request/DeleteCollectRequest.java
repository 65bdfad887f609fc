/*
 * Holds a list of company names; the constructor and setter store the given list reference without
 * copying, and the getter returns that same list, possibly null.
 */
package com.dorlania.module_collect.bean.request;

import java.util.List;

public class DeleteCollectRequest {
    private List<String> companyNames;

    public DeleteCollectRequest(List<String> companyNames) {
        this.companyNames = companyNames;
    }

    public List<String> getCompanyNames() {
        return companyNames;
    }

    public void setCompanyNames(List<String> companyNames) {
        this.companyNames = companyNames;
    }
}
