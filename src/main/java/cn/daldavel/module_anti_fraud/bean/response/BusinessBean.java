/*
 * Flat record of one risk-list entry: nineteen nullable strings with plain getters and setters. It
 * implements Android's Parcelable so that instances can travel in an Intent or Bundle.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * rebuilds instances through that constructor.
 */
package cn.daldavel.module_anti_fraud.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessBean implements Parcelable {

    /**
     * Every field is public, so it can be set either directly or through its setter. Both routes
     * store the value unchanged.
     */
    public String frId;

    public String frName;

    public String frIdType;

    public String listType;

    public String riskType;

    public String validity;

    public String riskLevel;

    public String uploadTime;

    public String validityType;

    public String area;

    public String scId;

    public String reason;

    public String eventType;

    public String reasonUrl;

    public String onlineTime;

    public String companyName;

    public String problemTime;

    public String platformName;

    public String crawlerSource;

    /**
     * This explicit no-arg constructor is needed because declaring the Parcel constructor removes
     * Java's implicit default one.
     */
    public BusinessBean() {
    }

    /**
     * The getters return the stored value as is, including null. No defaults are applied, unlike
     * StatusBean.getRiskRank.
     */
    public String getArea() {
        return area;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCrawlerSource() {
        return crawlerSource;
    }

    public String getEventType() {
        return eventType;
    }

    public String getFrId() {
        return frId;
    }

    public String getFrIdType() {
        return frIdType;
    }

    public String getFrName() {
        return frName;
    }

    public String getListType() {
        return listType;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getProblemTime() {
        return problemTime;
    }

    public String getReason() {
        return reason;
    }

    public String getReasonUrl() {
        return reasonUrl;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public String getRiskType() {
        return riskType;
    }

    public String getScId() {
        return scId;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public String getValidity() {
        return validity;
    }

    public String getValidityType() {
        return validityType;
    }

    /**
     * The setters store their argument without validation or trimming. A null argument clears the
     * field, and writeString carries that null through a parcel.
     */
    public void setArea(String area) {
        this.area = area;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCrawlerSource(String crawlerSource) {
        this.crawlerSource = crawlerSource;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setFrId(String frId) {
        this.frId = frId;
    }

    public void setFrIdType(String frIdType) {
        this.frIdType = frIdType;
    }

    public void setFrName(String frName) {
        this.frName = frName;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setProblemTime(String problemTime) {
        this.problemTime = problemTime;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReasonUrl(String reasonUrl) {
        this.reasonUrl = reasonUrl;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setRiskType(String riskType) {
        this.riskType = riskType;
    }

    public void setScId(String scId) {
        this.scId = scId;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setValidityType(String validityType) {
        this.validityType = validityType;
    }

    /**
     * Android looks up this public static CREATOR field when unparcelling. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * whose slots are all null.
     */
    public static final Creator<BusinessBean> CREATOR = new Creator<BusinessBean>() {
        @Override
        public BusinessBean createFromParcel(Parcel in) {
            return new BusinessBean(in);
        }

        @Override
        public BusinessBean[] newArray(int size) {
            return new BusinessBean[size];
        }
    };

    /**
     * Returns 0 because only strings are written and no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nineteen fields in a fixed order, starting with frId and ending with
     * crawlerSource. writeString accepts null, so null fields survive a round trip. A new field
     * needs a write here and a read at the same position in the constructor. Otherwise every later
     * field is shifted, and crawlerSource would receive the wrong value. The flags argument is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(frId);
        dest.writeString(frName);
        dest.writeString(frIdType);
        dest.writeString(listType);
        dest.writeString(riskType);
        dest.writeString(validity);
        dest.writeString(riskLevel);
        dest.writeString(uploadTime);
        dest.writeString(validityType);
        dest.writeString(area);
        dest.writeString(scId);
        dest.writeString(reason);
        dest.writeString(eventType);
        dest.writeString(reasonUrl);
        dest.writeString(onlineTime);
        dest.writeString(companyName);
        dest.writeString(problemTime);
        dest.writeString(platformName);
        dest.writeString(crawlerSource);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: the first read string
     * becomes frId, the second frName, and so on. If these reads were reordered without matching
     * the writes, values would silently move between fields rather than cause an error.
     */
    public BusinessBean(Parcel in) {
        frId = in.readString();
        frName = in.readString();
        frIdType = in.readString();
        listType = in.readString();
        riskType = in.readString();
        validity = in.readString();
        riskLevel = in.readString();
        uploadTime = in.readString();
        validityType = in.readString();
        area = in.readString();
        scId = in.readString();
        reason = in.readString();
        eventType = in.readString();
        reasonUrl = in.readString();
        onlineTime = in.readString();
        companyName = in.readString();
        problemTime = in.readString();
        platformName = in.readString();
        crawlerSource = in.readString();
    }
}
