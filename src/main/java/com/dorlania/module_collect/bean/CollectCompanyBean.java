/*
 * Mutable holder for one collected company: its address, name, group id and name, product type,
 * two date strings, plus UI state for the row's view type, checked flag and styled text. All
 * fields are public, so code can read and write them directly or through the matching accessors
 * with the same effect. Nothing here derives one field from another; span, viewType and isCheck
 * stay at their defaults until something sets them.
 */
package com.dorlania.module_collect.bean;

import android.text.SpannableString;

import cn.daldavel.core.bean.enums.PermissionEnum;

public class CollectCompanyBean {

    /**
     * Pre-built styled text for display; null until setSpan is called.
     */
    public SpannableString span;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Row kind for a list adapter; 0 by default.
     */
    public int viewType;
    public String  address;
    public String  companyName;
    public String  frName;
    /**
     * Typed as PermissionEnum, not a raw string.
     */
    public PermissionEnum productType;
    public String  groupDetailId;
    /**
     * An int here, while CollectCompanyRequest carries its group id as a String.
     */
    public int     groupId;
    public String  groupName;
    /**
     * Dates are kept as unparsed strings.
     */
    public String  latestDt;
    public String  regDt;
    /**
     * The accessors for this field are isCheck() and setCheck(); it starts false.
     */
    public boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getAddress() {
        return address;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getFrName() {
        return frName;
    }


    public String getGroupDetailId() {
        return groupDetailId;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLatestDt() {
        return latestDt;
    }

    public PermissionEnum getProductType() {
        return productType;
    }

    public String getRegDt() {
        return regDt;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setFrName(String frName) {
        this.frName = frName;
    }

    public void setGroupDetailId(String groupDetailId) {
        this.groupDetailId = groupDetailId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLatestDt(String latestDt) {
        this.latestDt = latestDt;
    }

    public void setProductType(PermissionEnum productType) {
        this.productType = productType;
    }

    public void setRegDt(String regDt) {
        this.regDt = regDt;
    }


    public SpannableString getSpan() {
        return span;
    }

    public void setSpan(SpannableString span) {
        this.span = span;
    }
}
