/*
 * A Parcelable holder of two strings that are written to an Android Parcel and read back in the
 * same fixed order.
 */
package com.dorlania.module_monitor.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class MortAltItemInfo implements Parcelable {
    public String altDate;   //交易日期
    public String alt; //	交易金额

    /**
     * Reads altDate and then alt; this order must match writeToParcel, or the two values swap.
     */
    public MortAltItemInfo(Parcel in) {
        altDate = in.readString();
        alt = in.readString();
    }

    public String getAltDate() {
        return altDate;
    }

    public String getAlt() {
        return alt;
    }

    public static final Creator<MortAltItemInfo> CREATOR = new Creator<MortAltItemInfo>() {
        @Override
        public MortAltItemInfo createFromParcel(Parcel in) {
            return new MortAltItemInfo(in);
        }

        @Override
        public MortAltItemInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size for the platform to fill.
            return new MortAltItemInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(altDate);
        dest.writeString(alt);
    }
}
