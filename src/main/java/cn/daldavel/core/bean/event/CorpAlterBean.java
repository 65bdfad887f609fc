/*
 * Holds one change record as the strings altAf, altBe, altDate, altItem, alterType and nowNewest,
 * an untyped eventId, a boolean flog and an int textLineCount, and can pass through an Android
 * Parcel. The parcel carries altAf, altBe, altDate, altItem and nowNewest, in that order. The
 * other four fields come only from the eight-argument constructor, the setters or direct field
 * access.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

public class CorpAlterBean implements Parcelable {
    public String altAf;
    public String altBe;
    public String altDate;
    public String altItem;
    public String alterType;
    /**
     * Declared as Object, so any value can be stored here, and callers have to cast it to whatever
     * type they put in.
     */
    public Object eventId;
    public String nowNewest;
    public boolean flog;
    /**
     * Without explicit assignment, flog defaults to false and textLineCount to 0.
     */
    public int textLineCount;

    public CorpAlterBean() {
    }

    public String getAltAf() {
        return altAf;
    }

    public String getAltBe() {
        return altBe;
    }

    public String getAltDate() {
        return altDate;
    }

    public String getAltItem() {
        return altItem;
    }

    public String getAlterType() {
        return alterType;
    }

    public Object getEventId() {
        return eventId;
    }

    public String getNowNewest() {
        return nowNewest;
    }

    public boolean isFlog() {
        return flog;
    }

    public int getTextLineCount() {
        return textLineCount;
    }

    public void setAltAf(String altAf) {
        this.altAf = altAf;
    }

    public void setAltBe(String altBe) {
        this.altBe = altBe;
    }

    public void setAltDate(String altDate) {
        this.altDate = altDate;
    }

    public void setAltItem(String altItem) {
        this.altItem = altItem;
    }

    public void setAlterType(String alterType) {
        this.alterType = alterType;
    }

    public void setEventId(Object eventId) {
        this.eventId = eventId;
    }

    public void setFlog(boolean flog) {
        this.flog = flog;
    }

    public void setNowNewest(String nowNewest) {
        this.nowNewest = nowNewest;
    }

    public void setTextLineCount(int textLineCount) {
        this.textLineCount = textLineCount;
    }



    public static final Creator<CorpAlterBean> CREATOR = new Creator<CorpAlterBean>() {
        @Override
        public CorpAlterBean createFromParcel(Parcel in) {
            return new CorpAlterBean(in);
        }

        @Override
        public CorpAlterBean[] newArray(int size) {
            return new CorpAlterBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes five strings in this fixed sequence. The Parcel constructor reads the same five
        // back in the same sequence, and because all of them are strings a reordering would shift
        // values between fields without any error.
        dest.writeString(this.altAf);
        dest.writeString(this.altBe);
        dest.writeString(this.altDate);
        dest.writeString(this.altItem);
        dest.writeString(this.nowNewest);
    }

    /**
     * Assigns every field except alterType, which stays null until setAlterType or a direct
     * assignment sets it.
     */
    public CorpAlterBean(String altAf, String altBe, String altDate, String altItem, Object eventId, String nowNewest,boolean flog,int textLineCount) {
        this.altAf = altAf;
        this.altBe = altBe;
        this.altDate = altDate;
        this.altItem = altItem;
        this.eventId = eventId;
        this.nowNewest = nowNewest;
        this.flog=flog;
        this.textLineCount=textLineCount;
    }

    /**
     * Fields not read here, namely alterType, eventId, flog and textLineCount, keep the Java
     * defaults of null, null, false and 0.
     */
    public CorpAlterBean(Parcel in) {
        this.altAf = in.readString();
        this.altBe = in.readString();
        this.altDate = in.readString();
        this.altItem = in.readString();
        this.nowNewest = in.readString();
    }
}
