/*
 * A Parcelable holder of four strings about a pledged item, moved through a Parcel as guaName,
 * own, guaDes, remark.
 */
package com.dorlania.module_monitor.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class MortGuaranteeInfo implements Parcelable {
    public String guaName;//抵押物名称
    public String own; //所有权或使用权归属
    public String guaDes;//抵押物概况
    public String remark; //备注

    /**
     * The only constructor reads the Parcel, and its four reads must stay in the same order as the
     * writes below, or values shift between fields.
     */
    public MortGuaranteeInfo(Parcel in) {
        guaName = in.readString();
        own = in.readString();
        guaDes = in.readString();
        remark = in.readString();
    }

    public String getGuaName() {
        return guaName;
    }

    public String getOwn() {
        return own;
    }

    public String getGuaDes() {
        return guaDes;
    }

    public String getRemark() {
        return remark;
    }

    public static final Creator<MortGuaranteeInfo> CREATOR = new Creator<MortGuaranteeInfo>() {
        @Override
        public MortGuaranteeInfo createFromParcel(Parcel in) {
            return new MortGuaranteeInfo(in);
        }

        @Override
        public MortGuaranteeInfo[] newArray(int size) {
            return new MortGuaranteeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flag is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each string, null included, takes one slot in the Parcel.
        dest.writeString(guaName);
        dest.writeString(own);
        dest.writeString(guaDes);
        dest.writeString(remark);
    }
}
