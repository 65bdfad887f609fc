/*
 * Gathers what one alert page shows for a company: the alert time, a relationship string and two
 * lists, one of named counts and one of CorpAlterBean entries. Setters store the given list
 * references as they are, and getters hand the same references back. Changing a returned list
 * therefore changes this bean's contents.
 */
package com.dorlania.module_monitor.bean.alert;

import cn.daldavel.core.bean.event.CorpAlterBean;

import java.util.List;

public class SystemPageBean {

    public String alertTime;
    public String companyName;
    /**
     * Unlike SystemPageOneBean, this class has a plain setter for the relationship string and does
     * no joining.
     */
    public String relationShips;

    public List<CasesBean> casesBeanList;
    public List<CorpAlterBean> corpAlterInfoList;

    public String getAlertTime() {
        return alertTime;
    }

    public List<CasesBean> getCasesBeanList() {
        return casesBeanList;
    }

    public String getCompanyName() {
        return companyName;
    }

    public List<CorpAlterBean> getCorpAlterInfoList() {
        return corpAlterInfoList;
    }

    public String getRelationShips() {
        return relationShips;
    }

    public void setAlertTime(String alertTime) {
        this.alertTime = alertTime;
    }

    public void setCasesBeanList(List<CasesBean> casesBeanList) {
        this.casesBeanList = casesBeanList;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCorpAlterInfoList(List<CorpAlterBean> corpAlterInfoList) {
        this.corpAlterInfoList = corpAlterInfoList;
    }

    public void setRelationShips(String relationShips) {
        this.relationShips = relationShips;
    }

    /**
     * A name with an int value that defaults to 0. It is its own type, separate from the CasesBean
     * nested in SystemRuleSevenBean.DetailBean, even though the fields match.
     */
    public static class CasesBean {

        public String name;
        public int value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
