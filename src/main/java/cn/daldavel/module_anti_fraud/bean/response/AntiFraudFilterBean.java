/*
 * Holds the lists of string options for several anti-fraud filters. Each list is public, also
 * reachable through a getter and setter, and stays null until something assigns it.
 */
package cn.daldavel.module_anti_fraud.bean.response;

import java.util.List;

public class AntiFraudFilterBean {

    public List<String> amountTypes;
    public List<String> aseReasons;
    public List<String> identities;
    public List<String> pledgeAmountTypes;
    public List<String> years;

    /**
     * Getters return the stored list itself, not a copy, so a caller that changes it changes this
     * bean.
     */
    public List<String> getAmountTypes() {
        return amountTypes;
    }

    public List<String> getAseReasons() {
        return aseReasons;
    }

    public List<String> getIdentities() {
        return identities;
    }

    public List<String> getPledgeAmountTypes() {
        return pledgeAmountTypes;
    }

    public List<String> getYears() {
        return years;
    }

    /**
     * Setters keep the reference passed in, so later changes to that list show up here.
     */
    public void setAmountTypes(List<String> amountTypes) {
        this.amountTypes = amountTypes;
    }

    public void setAseReasons(List<String> aseReasons) {
        this.aseReasons = aseReasons;
    }

    public void setIdentities(List<String> identities) {
        this.identities = identities;
    }

    public void setPledgeAmountTypes(List<String> pledgeAmountTypes) {
        this.pledgeAmountTypes = pledgeAmountTypes;
    }

    public void setYears(List<String> years) {
        this.years = years;
    }
}
