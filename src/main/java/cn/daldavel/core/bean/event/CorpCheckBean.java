/*
 * Holds one inspection record as ten strings and moves all of them through an Android Parcel.
 * Date/date and Type/type are case-twin pairs of separate fields. setDate and setType write the
 * upper-case pair. getDate and getOldDate both read Date, getNewDate reads date, and gettype reads
 * type. writeToParcel and the Parcel constructor handle the ten fields in one shared order.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

public class CorpCheckBean implements Parcelable {
    public String Date;
    public String date;
    public String Type;
    /**
     * Lower-case type has no setter, so it is filled only by direct field assignment or by reading
     * a parcel. It is read back through gettype.
     */
    public String type;
    public String initialInfo;//检查信息
    public String seqNo;
    public String checkDate;//检查时间
    public String checkType;//检查类型
    public String institution; // 检查机关
    public String checkResult;//检查结果


    public CorpCheckBean() {
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public String getCheckType() {
        return checkType;
    }

    public String getDate() {
        return Date;
    }

    public String getInitialInfo() {
        return initialInfo;
    }


    public String getInstitution() {
        return institution;
    }

    public String getNewDate() {
        return date;
    }

    public String getOldDate() {
        return Date;
    }

    public String getSeqNo() {
        return seqNo;
    }


    public String getType() {
        return Type;
    }


    /**
     * Differs from getType only by a lower-case t, and returns the lower-case type field rather
     * than Type.
     */
    public String gettype(){ return type; }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public void setInitialInfo(String initialInfo) {
        this.initialInfo = initialInfo;
    }

    public void setInstitution(String institution) {
        this.institution = institution;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    /**
     * Writes upper-case Type only, so the value returned by gettype does not change.
     */
    public void setType(String Type) {
        this.Type = Type;
    }


    public static final Creator<CorpCheckBean> CREATOR = new Creator<CorpCheckBean>() {
        @Override
        public CorpCheckBean createFromParcel(Parcel in) {
            return new CorpCheckBean(in);
        }

        @Override
        public CorpCheckBean[] newArray(int size) {
            return new CorpCheckBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Starts with the case-twin pairs, Date, date, Type and type, and then writes the other
        // six. The Parcel constructor reads in this exact order, so adding a field means inserting
        // it at the same position in both places.
        dest.writeString(this.Date);
        dest.writeString(this.date);
        dest.writeString(this.Type);
        dest.writeString(this.type);
        dest.writeString(this.initialInfo);
        dest.writeString(this.seqNo);
        dest.writeString(this.checkDate);
        dest.writeString(this.checkType);
        dest.writeString(this.institution);
        dest.writeString(this.checkResult);
    }

    public CorpCheckBean(Parcel in) {
        this.Date = in.readString();
        this.date = in.readString();
        this.Type = in.readString();
        this.type = in.readString();
        this.initialInfo = in.readString();
        this.seqNo = in.readString();
        this.checkDate = in.readString();
        this.checkType = in.readString();
        // institution is the ninth value read, matching its position in writeToParcel.
        this. institution= in.readString();
        this.checkResult = in.readString();
    }
}
