/*
 * Holds one record of eight text fields plus a MovablesSourceType value and moves it across
 * Android Parcel boundaries. writeToParcel and the Parcel constructor handle the fields in the
 * same positional order: the strings first, then sourceType last through Java serialization. The
 * no-argument constructor and the setters let callers build an instance by hand. sourceType has
 * only a getter, so it is assigned through the public field.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

import cn.daldavel.core.bean.enums.MovablesSourceType;

public class MovablesBeanV2 implements Parcelable {

    public String mortRegNo;
    public String detailId;
    public String warAm;
    public String status;
    public String publicDate;
    public String regDate;
    public String moreName;
    public String regOrg;
    /**
     * Must be Serializable for writeSerializable to accept it; it is the only field not written as
     * a string.
     */
    public MovablesSourceType sourceType;

    public MovablesBeanV2() {
    }

    public String getDetailId() {
        return detailId;
    }

    public String getMoreName() {
        return moreName;
    }

    public String getMortRegNo() {
        return mortRegNo;
    }

    public String getPublicDate() {
        return publicDate;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegOrg() {
        return regOrg;
    }

    public MovablesSourceType getSourceType() {
        return sourceType;
    }

    public String getStatus() {
        return status;
    }

    public String getWarAm() {
        return warAm;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setMoreName(String moreName) {
        this.moreName = moreName;
    }

    public void setMortRegNo(String mortRegNo) {
        this.mortRegNo = mortRegNo;
    }

    public void setPublicDate(String publicDate) {
        this.publicDate = publicDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setRegOrg(String regOrg) {
        this.regOrg = regOrg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWarAm(String warAm) {
        this.warAm = warAm;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order differs from the field declarations. The Parcel constructor reads in this
        // same order, so any change must be made in both places.
        dest.writeString(this.detailId);
        dest.writeString(this.mortRegNo);
        dest.writeString(this.publicDate);
        dest.writeString(this.regDate);
        dest.writeString(this.regOrg);
        dest.writeString(this.status);
        dest.writeString(this.warAm);
        dest.writeString(this.moreName);
        // Written last through Java serialization; a null sourceType is written as null and reads
        // back as null.
        dest.writeSerializable(this.sourceType);
    }

    public MovablesBeanV2(Parcel in) {
        this.detailId = in.readString();
        this.mortRegNo = in.readString();
        this.publicDate = in.readString();
        this.regDate = in.readString();
        this.regOrg = in.readString();
        this.status = in.readString();
        this.warAm = in.readString();
        this.moreName = in.readString();
        // The cast is needed because readSerializable returns a plain Serializable. This read must
        // come after the eight string reads to line up with writeToParcel.
        this.sourceType = (MovablesSourceType) in.readSerializable();
    }

    public static final Parcelable.Creator<MovablesBeanV2> CREATOR = new Parcelable.Creator<MovablesBeanV2>() {
        @Override
        public MovablesBeanV2 createFromParcel(Parcel source) {
            return new MovablesBeanV2(source);
        }

        @Override
        public MovablesBeanV2[] newArray(int size) {
            return new MovablesBeanV2[size];
        }
    };
}
