/*
 * Carries an identity number, mobile number and name between Android components by flattening them
 * into a Parcel and rebuilding them through CREATOR. writeToParcel and the Parcel constructor must
 * keep the same field order (idNo, then mobile, then name), or values read back into the wrong
 * fields.
 */
package cn.daldavel.investigation.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddInvestigationRequest implements Parcelable {

    private String idNo;
    private String mobile;
    private String name;

    public AddInvestigationRequest(String idNo, String mobile, String name) {
        this.idNo = idNo;
        this.mobile = mobile;
        this.name = name;
    }

    /**
     * Leaves idNo and mobile null; Parcel.writeString accepts null, so such an object still
     * parcels and reads back those nulls.
     */
    public AddInvestigationRequest(String name) {
        this.name = name;
    }

    protected AddInvestigationRequest(Parcel in) {
        idNo = in.readString();
        mobile = in.readString();
        name = in.readString();
    }

    public static final Creator<AddInvestigationRequest> CREATOR = new Creator<AddInvestigationRequest>() {
        @Override
        public AddInvestigationRequest createFromParcel(Parcel in) {
            return new AddInvestigationRequest(in);
        }

        @Override
        public AddInvestigationRequest[] newArray(int size) {
            return new AddInvestigationRequest[size];
        }
    };

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idNo);
        dest.writeString(mobile);
        dest.writeString(name);
    }
}
