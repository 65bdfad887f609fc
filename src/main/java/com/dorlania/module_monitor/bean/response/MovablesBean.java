/*
 * Holds one movable-property mortgage record: ten string fields plus five nested Parcelable
 * objects for register-person, secured claim, guarantee, change and cancellation details. It moves
 * through an Android Parcel with the ten strings written first and the five nested objects after,
 * and the Parcel constructor reads them back in that same order. Each nested object is written
 * with its class, so it can be rebuilt through that class's CREATOR. A null nested object comes
 * back as null after the round trip.
 */
package com.dorlania.module_monitor.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/*
*
* 动产抵押明细详情
* */

public class MovablesBean implements Parcelable {

    /**
     * The nested objects are declared first but go into the Parcel last; what must match is the
     * Parcel order, not the declaration order.
     */
    public MortregpersonInfo mortregpersonInfo;//动产抵押登记信息详情
    public MortCreditorRightInfo mortCreditorRightInfo;//被担保主债权信息
    public MortGuaranteeInfo mortGuaranteeInfo;//动产抵押登记信息
    public MortAltItemInfo mortAltItemInfo;//动产抵押variation变更信息
    public MortRegCancelInfo mortRegCancelInfo; //动产抵押注销
    public String morRegCNo;//	登记编号
    public String regiDate;//	登记日期
    public String regOrgCN;//登记机关名称
    public String priClaSecAm; //被担保主债权数额
    public String regCapCurCn; //币种cn表
    public String type;//	状态（1：有效登记，2：已注销）
    public String publicDate;//	公示日期
    public String morCanReaCN;//	注销原因
    public String canDate;//	注销日期
    public String scDataId; //	变更编号

    public String getMorRegCNo() {
        return morRegCNo;
    }

    public String getRegiDate() {
        return regiDate;
    }

    public String getRegOrgCN() {
        return regOrgCN;
    }

    public String getPriClaSecAm() {
        return priClaSecAm;
    }

    public String getRegCapCurCn() {
        return regCapCurCn;
    }

    public String getType() {
        return type;
    }

    public String getPublicDate() {
        return publicDate;
    }

    public String getMorCanReaCN() {
        return morCanReaCN;
    }

    public String getCanDate() {
        return canDate;
    }

    public String getScDataId() {
        return scDataId;
    }

    public MortregpersonInfo getMortregpersonInfo() {
        return mortregpersonInfo;
    }

    public MortCreditorRightInfo getMortCreditorRightInfo() {
        return mortCreditorRightInfo;
    }

    public MortGuaranteeInfo getMortGuaranteeInfo() {
        return mortGuaranteeInfo;
    }

    public MortAltItemInfo getMortAltItemInfo() {
        return mortAltItemInfo;
    }

    public MortRegCancelInfo getMortRegCancelInfo() {
        return mortRegCancelInfo;
    }

    /**
     * Leaves every field null, so an instance can be built without a Parcel.
     */
    public MovablesBean() {
    }

    /**
     * Ten readString calls come first, in the same order as the ten writeString calls in
     * writeToParcel, followed by five readParcelable calls. Moving or adding one read without the
     * matching write shifts every later field.
     */
    public MovablesBean(Parcel in) {
        morRegCNo = in.readString();
        regiDate = in.readString();
        regOrgCN = in.readString();
        priClaSecAm = in.readString();
        regCapCurCn = in.readString();
        type = in.readString();
        publicDate = in.readString();
        morCanReaCN = in.readString();
        canDate = in.readString();
        scDataId = in.readString();
        // Each nested class's own class loader is passed so that the class name stored in the
        // Parcel can be resolved to that type.
        mortregpersonInfo = in.readParcelable(MortregpersonInfo.class.getClassLoader());
        mortCreditorRightInfo = in.readParcelable(MortCreditorRightInfo.class.getClassLoader());
        mortGuaranteeInfo = in.readParcelable(MortGuaranteeInfo.class.getClassLoader());
        mortAltItemInfo = in.readParcelable(MortAltItemInfo.class.getClassLoader());
        mortRegCancelInfo = in.readParcelable(MortRegCancelInfo.class.getClassLoader());
    }

    public static final Creator<MovablesBean> CREATOR = new Creator<MovablesBean>() {
        @Override
        public MovablesBean createFromParcel(Parcel in) {
            return new MovablesBean(in);
        }

        @Override
        public MovablesBean[] newArray(int size) {
            return new MovablesBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(morRegCNo);
        dest.writeString(regiDate);
        dest.writeString(regOrgCN);
        dest.writeString(priClaSecAm);
        dest.writeString(regCapCurCn);
        dest.writeString(type);
        dest.writeString(publicDate);
        dest.writeString(morCanReaCN);
        dest.writeString(canDate);
        dest.writeString(scDataId);
        // writeParcelable stores the class name before the object's own writeToParcel output. When
        // the field is null it writes a null marker instead, which readParcelable turns back into
        // null.
        dest.writeParcelable(mortregpersonInfo, flags);
        dest.writeParcelable(mortCreditorRightInfo, flags);
        dest.writeParcelable(mortGuaranteeInfo, flags);
        dest.writeParcelable(mortAltItemInfo, flags);
        dest.writeParcelable(mortRegCancelInfo, flags);
    }
}
