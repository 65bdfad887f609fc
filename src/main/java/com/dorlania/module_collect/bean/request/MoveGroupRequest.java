/*
 * Request body that moves the listed company names into one group, whose id is an int here.
 */
package com.dorlania.module_collect.bean.request;

import java.util.List;

public class MoveGroupRequest {
    public List<String> companyNames;
    public int          targetGroupId;

    public List<String> getCompanyNames() {
        return companyNames;
    }

    public int getTargetGroupId() {
        return targetGroupId;
    }

    public void setCompanyNames(List<String> companyNames) {
        this.companyNames = companyNames;
    }

    public void setTargetGroupId(int targetGroupId) {
        this.targetGroupId = targetGroupId;
    }
}
