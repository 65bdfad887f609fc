/*
 * A Parcelable holder of a cancellation date and a reason, both strings, copied through a Parcel
 * as canDate and then morCanReaCN.
 */
package com.dorlania.module_monitor.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class MortRegCancelInfo implements Parcelable {
    public String canDate;//注销日期
    public String morCanReaCN; //注销原因

    /**
     * The reads must mirror writeToParcel, canDate first and morCanReaCN second, because a Parcel
     * keeps no field names.
     */
    public MortRegCancelInfo(Parcel in) {
        canDate = in.readString();
        morCanReaCN = in.readString();
    }

    public String getCanDate() {
        return canDate;
    }

    public String getMorCanReaCN() {
        return morCanReaCN;
    }

    public static final Creator<MortRegCancelInfo> CREATOR = new Creator<MortRegCancelInfo>() {
        @Override
        public MortRegCancelInfo createFromParcel(Parcel in) {
            return new MortRegCancelInfo(in);
        }

        @Override
        public MortRegCancelInfo[] newArray(int size) {
            // Allocates an array of nulls of the requested size.
            return new MortRegCancelInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(canDate);
        dest.writeString(morCanReaCN);
    }
}
