/*
 * Response model for an added investigation record: an id, id number, date, mobile, name and
 * status, with accessors and Parcelable support so it can be passed between Android components.
 * writeToParcel and the Parcel constructor must handle the same six fields in the same order, id
 * first as a long, then four strings, then status.
 */
package cn.daldavel.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.daldavel.core.bean.enums.InvestigationStatus;

/**
 * 添加清调响应
 */
public class AddInvestigationResponse implements Parcelable {

    public long id;
    public String idNo;
    public String investDate;
    public String mobile;
    public String name;
    /**
     * Written to the parcel as a Serializable and cast back on read, so the enum type must stay
     * Serializable-compatible.
     */
    public InvestigationStatus status;

    public long getId() {
        return id;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getInvestDate() {
        return investDate;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public InvestigationStatus getStatus() {
        return status;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setInvestDate(String investDate) {
        this.investDate = investDate;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(InvestigationStatus status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.idNo);
        dest.writeString(this.investDate);
        dest.writeString(this.mobile);
        dest.writeString(this.name);
        dest.writeSerializable(this.status);
    }

    public AddInvestigationResponse() {
    }

    public AddInvestigationResponse(Parcel in) {
        this.id = in.readLong();
        this.idNo = in.readString();
        this.investDate = in.readString();
        this.mobile = in.readString();
        this.name = in.readString();
        this.status = (InvestigationStatus) in.readSerializable();
    }

    /**
     * Used by the Android Parcelable machinery to rebuild instances and typed arrays.
     */
    public static final Parcelable.Creator<AddInvestigationResponse> CREATOR = new Parcelable.Creator<AddInvestigationResponse>() {
        @Override
        public AddInvestigationResponse createFromParcel(Parcel source) {
            return new AddInvestigationResponse(source);
        }

        @Override
        public AddInvestigationResponse[] newArray(int size) {
            return new AddInvestigationResponse[size];
        }
    };
}
