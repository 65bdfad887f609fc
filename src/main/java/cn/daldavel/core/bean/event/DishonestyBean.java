/*
 * Carries one dishonesty record as twenty-four String fields and moves it through Android Parcel.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor, which CREATOR
 * calls, reads them back in that same order. The two lists must therefore stay aligned line for
 * line: a single swap silently shifts every following value into the wrong field and raises no
 * error. Getters and setters are plain field access with no validation or defaulting, and the
 * public fields can also be written directly.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Because every field is a String, the parcel format is a flat run of twenty-four strings with no
 * type markers between them.
 */
public class DishonestyBean implements Parcelable {

    /**
     * The first value both written and read; it must stay first in writeToParcel and in the Parcel
     * constructor.
     */
    public String eventId;
    public String companyName;
    public String orgCode;
    public String caseCode;
    public String frName;
    public String courtName;
    public String areaName;
    public String partyTypeName;
    public String gistId;
    public String regDate;
    public String gistUnit;
    public String duty;
    public String performance;
    public String performedPart;
    public String unPerformPart;
    public String disruptTypeName;
    public String publishDate;
    /**
     * Stored as a String here, so it goes through writeString and readString; changing its type
     * would require changing both of those calls.
     */
    public String id;
    public String scDataId;
    public String caseStatus;
    public String relatedZhixingId;
    public String relatedZbEndDate;
    public String relatedZbMoney;
    public String relatedJudgedocId;

    /**
     * Leaves every field null; an instance parceled in this state round-trips with all fields
     * still null, since writeString and readString carry null through.
     */
    public DishonestyBean() {}

    public String getCourtName() {
        return courtName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCaseCode() {
        return caseCode;
    }

    public String getCaseStatus() {
        return caseStatus;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDisruptTypeName() {
        return disruptTypeName;
    }

    public String getDuty() {
        return duty;
    }

    public String getEventId() {
        return eventId;
    }

    public String getFrName() {
        return frName;
    }

    public String getGistId() {
        return gistId;
    }

    public String getGistUnit() {
        return gistUnit;
    }

    public String getId() {
        return id;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getPartyTypeName() {
        return partyTypeName;
    }

    public String getPerformance() {
        return performance;
    }

    public String getPerformedPart() {
        return performedPart;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRelatedJudgedocId() {
        return relatedJudgedocId;
    }

    public String getRelatedZbEndDate() {
        return relatedZbEndDate;
    }

    public String getRelatedZbMoney() {
        return relatedZbMoney;
    }

    public String getRelatedZhixingId() {
        return relatedZhixingId;
    }

    public String getScDataId() {
        return scDataId;
    }

    public String getUnPerformPart() {
        return unPerformPart;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCaseCode(String caseCode) {
        this.caseCode = caseCode;
    }

    public void setCaseStatus(String caseStatus) {
        this.caseStatus = caseStatus;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCourtName(String courtName) {
        this.courtName = courtName;
    }

    public void setDisruptTypeName(String disruptTypeName) {
        this.disruptTypeName = disruptTypeName;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setFrName(String frName) {
        this.frName = frName;
    }

    public void setGistId(String gistId) {
        this.gistId = gistId;
    }

    public void setGistUnit(String gistUnit) {
        this.gistUnit = gistUnit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setPartyTypeName(String partyTypeName) {
        this.partyTypeName = partyTypeName;
    }

    public void setPerformance(String performance) {
        this.performance = performance;
    }

    public void setPerformedPart(String performedPart) {
        this.performedPart = performedPart;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setRelatedJudgedocId(String relatedJudgedocId) {
        this.relatedJudgedocId = relatedJudgedocId;
    }

    public void setRelatedZbEndDate(String relatedZbEndDate) {
        this.relatedZbEndDate = relatedZbEndDate;
    }

    public void setRelatedZbMoney(String relatedZbMoney) {
        this.relatedZbMoney = relatedZbMoney;
    }

    public void setRelatedZhixingId(String relatedZhixingId) {
        this.relatedZhixingId = relatedZhixingId;
    }

    public void setScDataId(String scDataId) {
        this.scDataId = scDataId;
    }

    public void setUnPerformPart(String unPerformPart) {
        this.unPerformPart = unPerformPart;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 24 strings in declaration order; the flags argument is not consulted because no
     * field is itself Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventId);
        dest.writeString(companyName);
        dest.writeString(orgCode);
        dest.writeString(caseCode);
        dest.writeString(frName);
        dest.writeString(courtName);
        dest.writeString(areaName);
        dest.writeString(partyTypeName);
        dest.writeString(gistId);
        dest.writeString(regDate);
        dest.writeString(gistUnit);
        dest.writeString(duty);
        dest.writeString(performance);
        dest.writeString(performedPart);
        dest.writeString(unPerformPart);
        dest.writeString(disruptTypeName);
        dest.writeString(publishDate);
        dest.writeString(id);
        dest.writeString(scDataId);
        dest.writeString(caseStatus);
        dest.writeString(relatedZhixingId);
        dest.writeString(relatedZbEndDate);
        dest.writeString(relatedZbMoney);
        // This is the last value in the parcel, so a new field must be written after this line and
        // read after the matching line at the end of the Parcel constructor.
        dest.writeString(relatedJudgedocId);
    }

    /**
     * Declared before the constructor it calls, which is legal because the anonymous class body
     * runs only when createFromParcel is invoked; newArray returns an array whose slots are all
     * null.
     */
    public static final Creator<DishonestyBean> CREATOR = new Creator<DishonestyBean>() {
        @Override
        public DishonestyBean createFromParcel(Parcel in) {
            return new DishonestyBean(in);
        }

        @Override
        public DishonestyBean[] newArray(int size) {
            return new DishonestyBean[size];
        }
    };

    /**
     * Mirrors writeToParcel with one call per field. Reading more or fewer strings than were
     * written misaligns the rest of the parcel: for example, dropping the orgCode read would put
     * the written orgCode value into caseCode and the caseCode value into frName.
     */
    public DishonestyBean(Parcel in) {
        eventId = in.readString();
        companyName = in.readString();
        orgCode = in.readString();
        caseCode = in.readString();
        frName = in.readString();
        courtName = in.readString();
        areaName = in.readString();
        partyTypeName = in.readString();
        gistId = in.readString();
        regDate = in.readString();
        gistUnit = in.readString();
        duty = in.readString();
        performance = in.readString();
        performedPart = in.readString();
        unPerformPart = in.readString();
        disruptTypeName = in.readString();
        publishDate = in.readString();
        // Read as a string, matching writeString(id) on the write side.
        id = in.readString();
        scDataId = in.readString();
        caseStatus = in.readString();
        relatedZhixingId = in.readString();
        relatedZbEndDate = in.readString();
        relatedZbMoney = in.readString();
        relatedJudgedocId = in.readString();
    }
}
