/*
 * Holds one abnormal-operation listing record as thirteen strings and moves all of them through an
 * Android Parcel. Fields that differ only by case, Date/date and Type/type, are separate values.
 * The upper-case pair has getters and setters. Lower-case date can only be read through getNewDate
 * or the public field, and lower-case type only through the field. writeToParcel and the Parcel
 * constructor share one fixed field order that both must keep.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

public class CorpAbnormal implements Parcelable {
    /**
     * getDate and getOldDate both return this upper-case Date. The lower-case date below has no
     * setter, so it is filled only by direct assignment or by reading a parcel.
     */
    public String Date;
    public String date;        // 移除后日期
    public String Type;
    public String type;        // 移除后类型
    public String seqNo;
    /**
     * reTime and retime also differ only in case. Each has its own getter and setter, so mixing up
     * the two accessors reads or writes the wrong value.
     */
    public String reTime;      // 列入时间
    public String institution; // 列入机关
    public String decorg;      // 移除机关；
    public String retime;      // 移除时间
    public String abntime;     // 经营异常名录表中相对应的列入时间
    public String recause;     // 移除原因代码
    public String specause;    // 列入经营异常名录原因类型
    public String specauseno;  // 列入经营异常名录原因代码


    public CorpAbnormal() {
    }

    public String getAbntime() {
        return abntime;
    }

    public String getDate() {
        return Date;
    }

    public String getDecorg() {
        return decorg;
    }

    public String getInstitution() {
        return institution;
    }

    /**
     * Returns lower-case date. setDate writes the upper-case field instead, so calling setDate
     * never changes what this method returns.
     */
    public String getNewDate() {
        return date;
    }

    public String getOldDate() {
        return Date;
    }

    public String getReTime() {
        return reTime;
    }

    public String getRecause() {
        return recause;
    }

    public String getRetime() {
        return retime;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getSpecause() {
        return specause;
    }

    public String getSpecauseno() {
        return specauseno;
    }

    /**
     * Returns upper-case Type. setType writes the same field, and lower-case type has no accessor
     * at all.
     */
    public String getType() {
        return Type;
    }

    public void setAbntime(String abntime) {
        this.abntime = abntime;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public void setDecorg(String decorg) {
        this.decorg = decorg;
    }

    public void setInstitution(String institution) {
        this.institution = institution;
    }

    public void setReTime(String reTime) {
        this.reTime = reTime;
    }

    public void setRecause(String recause) {
        this.recause = recause;
    }

    public void setRetime(String retime) {
        this.retime = retime;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setSpecause(String specause) {
        this.specause = specause;
    }

    public void setSpecauseno(String specauseno) {
        this.specauseno = specauseno;
    }

    public void setType(String Type) {
        this.Type = Type;
    }


    public static final Creator<CorpAbnormal> CREATOR = new Creator<CorpAbnormal>() {
        @Override
        public CorpAbnormal createFromParcel(Parcel in) {
            return new CorpAbnormal(in);
        }

        @Override
        public CorpAbnormal[] newArray(int size) {
            return new CorpAbnormal[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every entry is a string, so if this order and the reading constructor's order ever
        // differ, no error is raised and values silently land in the wrong fields. For example,
        // swapping the first two reads would turn Date into date.
        dest.writeString(this.Date);
        dest.writeString(this.date);
        dest.writeString(this.Type);
        dest.writeString(this.type);
        dest.writeString(this.seqNo);
        dest.writeString(this.reTime);
        dest.writeString(this.institution);
        dest.writeString(this.decorg);
        dest.writeString(this.retime);
        dest.writeString(this.abntime);
        dest.writeString(this.recause);
        dest.writeString(this.specause);
        dest.writeString(this.specauseno);
    }

    public CorpAbnormal(Parcel in) {
        this.Date = in.readString();
        this.date = in.readString();
        this.Type = in.readString();
        this.type = in.readString();
        this.seqNo = in.readString();
        this.reTime = in.readString();
        this.institution = in.readString();
        this.decorg = in.readString();
        this.retime = in.readString();
        this.abntime = in.readString();
        this.recause = in.readString();
        this.specause = in.readString();
        this.specauseno = in.readString();
    }
}
