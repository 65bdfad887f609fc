/*
 * Holds the common fields of one monitoring timeline event and lets it pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor move twelve of the fourteen
 * fields in one fixed order; pattern and ruleSimpleResponses are not part of that stream, so a
 * rebuilt copy has them null. CREATOR is the hook Android uses to rebuild single instances and
 * arrays.
 */
package com.dorlania.module_monitor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.daldavel.core.bean.MainMonitorBean;
import cn.daldavel.core.bean.event.Pattern;

import java.util.List;

public class BaseContentBean implements Parcelable {
    public String alterDt;//变更时间
    public String companyName;//主体名称
    public String createTs;//生成时间
    public String dimGroupName;
    public String dimName;
    public String dimensionGroup;
    public long eventId;//事件id
    public long monitorId;//监控id
    public List<MainMonitorBean> monitorBeanList;
    public String relatedCompanyName;//关联企业名称
    public String relatedMonitorId;//关联监控id
    public String relationship;
    public Pattern pattern;
    public List<RuleSimpleResponse> ruleSimpleResponses;

    /**
     * Leaves every reference null and both ids at 0; fields are then filled through the setters or
     * directly, since all are public.
     */
    public BaseContentBean() {
    }

    public String getAlterDt() {
        return alterDt;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreateTs() {
        return createTs;
    }

    public String getDimGroupName() {
        return dimGroupName;
    }

    public String getDimName() {
        return dimName;
    }

    public String getDimensionGroup() {
        return dimensionGroup;
    }

    public long getEventId() {
        return eventId;
    }

    public List<MainMonitorBean> getMonitorBeanList() {
        return monitorBeanList;
    }

    public long getMonitorId() {
        return monitorId;
    }

    public Pattern getPattern() {
        return pattern;
    }

    public String getRelatedCompanyName() {
        return relatedCompanyName;
    }

    public String getRelatedMonitorId() {
        return relatedMonitorId;
    }

    public String getRelationship() {
        return relationship;
    }

    public List<RuleSimpleResponse> getRuleSimpleResponses() {
        return ruleSimpleResponses;
    }

    public void setAlterDt(String alterDt) {
        this.alterDt = alterDt;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateTs(String createTs) {
        this.createTs = createTs;
    }

    public void setDimGroupName(String dimGroupName) {
        this.dimGroupName = dimGroupName;
    }

    public void setDimName(String dimName) {
        this.dimName = dimName;
    }

    public void setDimensionGroup(String dimensionGroup) {
        this.dimensionGroup = dimensionGroup;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setMonitorBeanList(List<MainMonitorBean> monitorBeanList) {
        this.monitorBeanList = monitorBeanList;
    }

    public void setMonitorId(long monitorId) {
        this.monitorId = monitorId;
    }

    public void setPattern(Pattern pattern) {
        this.pattern = pattern;
    }

    public void setRelatedCompanyName(String relatedCompanyName) {
        this.relatedCompanyName = relatedCompanyName;
    }

    public void setRelatedMonitorId(String relatedMonitorId) {
        this.relatedMonitorId = relatedMonitorId;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setRuleSimpleResponses(List<RuleSimpleResponse> ruleSimpleResponses) {
        this.ruleSimpleResponses = ruleSimpleResponses;
    }

    /**
     * Returns 0 because no field here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in BaseContentBean(Parcel) exactly, because a
     * Parcel holds values by position, not by name; adding a field in only one of the two places
     * shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alterDt);
        dest.writeString(companyName);
        dest.writeString(createTs);
        dest.writeString(dimGroupName);
        dest.writeString(dimName);
        dest.writeString(dimensionGroup);
        // Both ids go out as longs and must come back through readLong; reading either as an int
        // would misalign every value after it.
        dest.writeLong(eventId);
        dest.writeLong(monitorId);
        // A null list is written as length -1, which createTypedArrayList turns back into null, so
        // null survives the round trip; each element is flattened by MainMonitorBean's own
        // writeToParcel.
        dest.writeTypedList(monitorBeanList);
        dest.writeString(relatedCompanyName);
        // relatedMonitorId is a String, unlike monitorId, so it travels with writeString.
        dest.writeString(relatedMonitorId);
        dest.writeString(relationship);
    }

    /**
     * Rebuilds a bean from a parcel through the Parcel constructor; newArray returns an array of
     * the given size with every slot null.
     */
    public static final Parcelable.Creator<BaseContentBean> CREATOR = new Parcelable.Creator<BaseContentBean>() {
        public BaseContentBean createFromParcel(Parcel in) {
            return new BaseContentBean(in);
        }

        public BaseContentBean[] newArray(int size) {
            return new BaseContentBean[size];
        }

    };

    /**
     * Reads values in the order writeToParcel wrote them: the first string read is alterDt because
     * it was written first, and the two longs sit between dimensionGroup and the list.
     */
    public BaseContentBean(Parcel in) {
        alterDt = in.readString();
        companyName = in.readString();
        createTs = in.readString();
        dimGroupName = in.readString();
        dimName = in.readString();
        dimensionGroup = in.readString();
        eventId = in.readLong();
        monitorId = in.readLong();
        // MainMonitorBean.CREATOR rebuilds each element; the result is an ArrayList, or null when
        // null was written.
        monitorBeanList = in.createTypedArrayList(MainMonitorBean.CREATOR);
        relatedCompanyName = in.readString();
        relatedMonitorId = in.readString();
        relationship = in.readString();
    }


}
