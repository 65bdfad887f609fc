/*
 * A Parcelable holder of seven strings about a secured main claim. The only constructor rebuilds
 * it from a Parcel, and writeToParcel writes the same seven fields back.
 */
package com.dorlania.module_monitor.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class MortCreditorRightInfo implements Parcelable {
    public String priClaSecKindCN;//债权种类
    public String priClaSecAm; //	债权数额
    public String regCapCurCN; //	币种cn表
    public String warCov;//	担保范围
    public String pefPerForm;//	债务人履行债务的期限自
    public String pefPerTo;//	债务人履行债务的期限至
    public String remark;//	备注

    /**
     * Reads in the order priClaSecKindCN, priClaSecAm, regCapCurCN, warCov, pefPerForm, pefPerTo,
     * remark. writeToParcel must use exactly this order, because a Parcel stores values only by
     * position and a swap would put text in the wrong field.
     */
    public MortCreditorRightInfo(Parcel in){
        priClaSecKindCN = in.readString();
        priClaSecAm = in.readString();
        regCapCurCN = in.readString();
        warCov = in.readString();
        pefPerForm = in.readString();
        pefPerTo = in.readString();
        remark = in.readString();
    }

    public String getPriClaSecKindCN() {
        return priClaSecKindCN;
    }

    public String getPriClaSecAm() {
        return priClaSecAm;
    }

    public String getRegCapCurCN() {
        return regCapCurCN;
    }

    public String getWarCov() {
        return warCov;
    }

    public String getPefPerForm() {
        return pefPerForm;
    }

    public String getPefPerTo() {
        return pefPerTo;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Lets the platform rebuild instances and arrays when the object is unparcelled, for example
     * when MovablesBean reads it by class.
     */
    public static final Creator<MortCreditorRightInfo> CREATOR = new Creator<MortCreditorRightInfo>() {
        @Override
        public MortCreditorRightInfo createFromParcel(Parcel in) {
            return new MortCreditorRightInfo(in);
        }

        @Override
        public MortCreditorRightInfo[] newArray(int size) {
            return new MortCreditorRightInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields come back as null after the round trip.
        dest.writeString(priClaSecKindCN);
        dest.writeString(priClaSecAm);
        dest.writeString(regCapCurCN);
        dest.writeString(warCov);
        dest.writeString(pefPerForm);
        dest.writeString(pefPerTo);
        dest.writeString(remark);
    }
}
