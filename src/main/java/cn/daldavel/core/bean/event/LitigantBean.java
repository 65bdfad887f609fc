/*
 * Describes one party entry and carries it through Parcels, for example as an element of
 * JudgmentBean's litigant list. Two parallel sets of fields exist: a short one (name, type,
 * typeAlias) and a litigant-prefixed one. getName, getType and getTypeAlias return the short field
 * unless it is null, and then they return the prefixed one. Only a Parcel constructor is declared,
 * so the class has no no-argument constructor.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

public class LitigantBean implements Parcelable {
    public String name;
    public String type;
    public String typeAlias;
    public String result;
    public String litigantName;
    public String litigantType;
    public String litigantTypeAlias;
    public String typeMapping;
    public String industryCode;

    public String getIndustryCode() {
        return industryCode;
    }

    public String getLitigantName() {
        return litigantName;
    }

    public String getLitigantType() {
        return litigantType;
    }

    public String getLitigantTypeAlias() {
        return litigantTypeAlias;
    }

    /**
     * With name null and litigantName "B" it returns "B". A non-null name, even an empty one, wins
     * whatever litigantName holds.
     */
    public String getName() {
        return name == null ? litigantName : name;
    }

    public String getResult() {
        return result;
    }

    public String getType() {
        return type == null ? litigantType : type;
    }

    public String getTypeAlias() {
        return typeAlias == null ? litigantTypeAlias : typeAlias;
    }

    public String getTypeMapping() {
        return typeMapping;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public void setLitigantName(String litigantName) {
        this.litigantName = litigantName;
    }

    public void setLitigantType(String litigantType) {
        this.litigantType = litigantType;
    }

    public void setLitigantTypeAlias(String litigantTypeAlias) {
        this.litigantTypeAlias = litigantTypeAlias;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeAlias(String typeAlias) {
        this.typeAlias = typeAlias;
    }

    public void setTypeMapping(String type_mapping) {
        this.typeMapping = type_mapping;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all nine fields as strings in declaration order. The Parcel constructor reads them in
     * the same order, and JudgmentBean's typed-list handling relies on the two agreeing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.typeAlias);
        dest.writeString(this.result);
        dest.writeString(this.litigantName);
        dest.writeString(this.litigantType);
        dest.writeString(this.litigantTypeAlias);
        dest.writeString(this.typeMapping);
        dest.writeString(this.industryCode);
    }

    /**
     * Reads back the nine strings written by writeToParcel, including the prefixed fields, so the
     * fallbacks in the getters still work after a round trip.
     */
    public LitigantBean(Parcel in) {
        this.name = in.readString();
        this.type = in.readString();
        this.typeAlias = in.readString();
        this.result = in.readString();
        this.litigantName = in.readString();
        this.litigantType = in.readString();
        this.litigantTypeAlias = in.readString();
        this.typeMapping = in.readString();
        this.industryCode = in.readString();
    }

    /**
     * JudgmentBean passes this to createTypedArrayList to rebuild each list element.
     */
    public static final Parcelable.Creator<LitigantBean> CREATOR = new Parcelable.Creator<LitigantBean>() {
        @Override
        public LitigantBean createFromParcel(Parcel source) {
            return new LitigantBean(source);
        }

        @Override
        public LitigantBean[] newArray(int size) {
            return new LitigantBean[size];
        }
    };


}
