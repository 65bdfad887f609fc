/*
 * A Parcelable holder of four strings (more, bLicTypeCN, bLicNo, address). Its only constructor
 * rebuilds it from a Parcel, and writeToParcel writes it back.
 */
package com.dorlania.module_monitor.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class MortregpersonInfo implements Parcelable {
    public String more;//登记证号
    public String bLicTypeCN; //证照/证件类型
    public String bLicNo; //证照/证件号码
    public String address; //地址

    /**
     * The four reads follow the same order as the writes, so a new field must be added at the same
     * position in both places.
     */
    public MortregpersonInfo(Parcel in) {
        more = in.readString();
        bLicTypeCN = in.readString();
        bLicNo = in.readString();
        address = in.readString();
    }

    public String getMore() {
        return more;
    }

    public String getbLicTypeCN() {
        return bLicTypeCN;
    }

    public String getbLicNo() {
        return bLicNo;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The platform needs this to rebuild the class when MovablesBean calls readParcelable on it.
     */
    public static final Creator<MortregpersonInfo> CREATOR = new Creator<MortregpersonInfo>() {
        @Override
        public MortregpersonInfo createFromParcel(Parcel in) {
            return new MortregpersonInfo(in);
        }

        @Override
        public MortregpersonInfo[] newArray(int size) {
            return new MortregpersonInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(more);
        dest.writeString(bLicTypeCN);
        dest.writeString(bLicNo);
        dest.writeString(address);
    }
}
