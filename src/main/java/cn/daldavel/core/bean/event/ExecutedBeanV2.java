/*
 * Holds one record of fifteen text fields and carries it across Android Parcel boundaries. Callers
 * fill it field by field, through the public fields or the setters, or all at once from a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel keeps no field names and is read back purely by position. The CREATOR field is what the
 * Android framework looks up to rebuild instances, and it delegates to the Parcel constructor.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

public class ExecutedBeanV2 implements Parcelable {


    /**
     * Every field is a public String, including the money and time values, so nothing here parses
     * or validates them, and any of them may be null.
     */
    public String caseCode;

    public String scDataId;
    public String caseCreateTime;
    public String pname;
    public String orgCode;
    public String id;
    public String execMoney;
    public String execCourtName;
    public String caseState;
    public String endTime;
    public String unperformanceMoney;
    public String caseStatus;
    public String eventId;
    public String relatedJudgedocId;
    public String relatedShixinId;

    public String getCaseCode() {
        return caseCode;
    }

    public String getCaseCreateTime() {
        return caseCreateTime;
    }

    public String getCaseState() {
        return caseState;
    }

    public String getCaseStatus() {
        return caseStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEventId() {
        return eventId;
    }

    public String getExecCourtName() {
        return execCourtName;
    }

    public String getExecMoney() {
        return execMoney;
    }

    public String getId() {
        return id;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getPname() {
        return pname;
    }

    public String getRelatedJudgedocId() {
        return relatedJudgedocId;
    }

    public String getRelatedShixinId() {
        return relatedShixinId;
    }

    public String getScDataId() {
        return scDataId;
    }

    public String getUnperformanceMoney() {
        return unperformanceMoney;
    }

    public void setCaseCode(String caseCode) {
        this.caseCode = caseCode;
    }

    public void setCaseCreateTime(String caseCreateTime) {
        this.caseCreateTime = caseCreateTime;
    }

    public void setCaseState(String caseState) {
        this.caseState = caseState;
    }

    public void setCaseStatus(String caseStatus) {
        this.caseStatus = caseStatus;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setExecCourtName(String execCourtName) {
        this.execCourtName = execCourtName;
    }

    public void setExecMoney(String execMoney) {
        this.execMoney = execMoney;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setRelatedJudgedocId(String relatedJudgedocId) {
        this.relatedJudgedocId = relatedJudgedocId;
    }

    public void setRelatedShixinId(String relatedShixinId) {
        this.relatedShixinId = relatedShixinId;
    }

    public void setScDataId(String scDataId) {
        this.scDataId = scDataId;
    }

    public void setUnperformanceMoney(String unperformanceMoney) {
        this.unperformanceMoney = unperformanceMoney;
    }

    /**
     * Returns 0 because the only content written is strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that differs from the declaration order. The Parcel
     * constructor reads them back in this exact order, so adding, removing or reordering a line
     * here needs the same change there; otherwise every later field shifts into the wrong slot.
     * Null values survive the trip because Parcel.writeString records null separately from an
     * empty string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.eventId);
        dest.writeString(this.caseCode);
        dest.writeString(this.execMoney);
        dest.writeString(this.caseState);
        dest.writeString(this.pname);
        dest.writeString(this.orgCode);
        dest.writeString(this.execCourtName);
        dest.writeString(this.caseCreateTime);
        dest.writeString(this.id);
        dest.writeString(this.scDataId);
        dest.writeString(this.endTime);
        dest.writeString(this.unperformanceMoney);
        dest.writeString(this.relatedJudgedocId);
        dest.writeString(this.caseStatus);
        dest.writeString(this.relatedShixinId);
    }

    /**
     * Empty constructor for building an instance by hand or through the setters; all fields start
     * as null.
     */
    public ExecutedBeanV2() {
    }

    /**
     * Reads the fifteen strings in the order writeToParcel wrote them. For example, the first
     * string read is eventId and the last is relatedShixinId, matching the first and last writes.
     */
    public ExecutedBeanV2(Parcel in) {
        this.eventId = in.readString();
        this.caseCode = in.readString();
        this.execMoney = in.readString();
        this.caseState = in.readString();
        this.pname = in.readString();
        this.orgCode = in.readString();
        this.execCourtName = in.readString();
        this.caseCreateTime = in.readString();
        this.id = in.readString();
        this.scDataId = in.readString();
        this.endTime = in.readString();
        this.unperformanceMoney = in.readString();
        this.relatedJudgedocId = in.readString();
        this.caseStatus = in.readString();
        this.relatedShixinId = in.readString();
    }

    /**
     * Lets Parcel readers rebuild instances; newArray only allocates an array of nulls of the
     * given size.
     */
    public static final Parcelable.Creator<ExecutedBeanV2> CREATOR = new Parcelable.Creator<ExecutedBeanV2>() {
        @Override
        public ExecutedBeanV2 createFromParcel(Parcel source) {
            return new ExecutedBeanV2(source);
        }

        @Override
        public ExecutedBeanV2[] newArray(int size) {
            return new ExecutedBeanV2[size];
        }
    };
}
