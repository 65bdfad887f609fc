/*
 * Holds an alert time, company name and relationship string together with one JudgmentBean and one
 * DishonestyBean for a single page.
 */
package com.dorlania.module_monitor.bean.alert;

import cn.daldavel.core.bean.event.DishonestyBean;
import cn.daldavel.core.bean.event.JudgmentBean;
import cn.daldavel.core.utils.StringUtils;

import java.util.List;

public class SystemPageOneBean {
    public String alertTime;
    public String companyName;
    /**
     * No direct setter exists for this field; it is filled by setRelation or by writing the public
     * field.
     */
    public String relationShips;
    public JudgmentBean judgmentBean;
    public DishonestyBean dishonestyBean;

    public String getAlertTime() {
        return alertTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public DishonestyBean getDishonestyBean() {
        return dishonestyBean;
    }

    public JudgmentBean getJudgmentBean() {
        return judgmentBean;
    }

    public String getRelationShips() {
        return relationShips;
    }

    public void setAlertTime(String alertTime) {
        this.alertTime = alertTime;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDishonestyBean(DishonestyBean dishonestyBean) {
        this.dishonestyBean = dishonestyBean;
    }

    public void setJudgmentBean(JudgmentBean judgmentBean) {
        this.judgmentBean = judgmentBean;
    }

    /**
     * Passes the list and the "/" separator to StringUtils.joinList and stores the returned
     * string, replacing any earlier value. The list itself is not kept, and there is no matching
     * getter.
     */
    public void setRelation(List<String> relation) {
        this.relationShips = StringUtils.joinList(relation, "/");
    }
}
