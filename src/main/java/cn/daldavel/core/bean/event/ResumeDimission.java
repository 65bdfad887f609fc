/*
 * Pairs a key with a list of name and integer value entries, and marshals both through an Android
 * Parcel, delegating each entry to the nested DimissionsBean. getDimissions hides a null list by
 * returning an empty one.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ResumeDimission implements Parcelable {
    public String          key;
    public List<DimissionsBean> dimissions;

    /**
     * When the field is null, a new empty ArrayList is returned but not stored, so items added to
     * it do not reach this bean. When the field is set, the stored list itself is returned, and
     * changes to it affect this bean.
     */
    public List<DimissionsBean> getDimissions() {
        if (null == dimissions)
        {
            return new ArrayList<>();
        }
        return dimissions;
    }

    public String getKey() {
        return key;
    }

    public void setDimissions(List<DimissionsBean> dimissions) {
        this.dimissions = dimissions;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null dimissions list is written as a marker and read back as null, which getDimissions
     * still reports as empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeTypedList(this.dimissions);
    }

    public ResumeDimission() {
    }

    public ResumeDimission(Parcel in) {
        this.key = in.readString();
        this.dimissions = in.createTypedArrayList(DimissionsBean.CREATOR);
    }

    public static final Parcelable.Creator<ResumeDimission> CREATOR = new Parcelable.Creator<ResumeDimission>() {
        @Override
        public ResumeDimission createFromParcel(Parcel source) {
            return new ResumeDimission(source);
        }

        @Override
        public ResumeDimission[] newArray(int size) {
            return new ResumeDimission[size];
        }
    };

    /**
     * Nested entry of a name and an int. value defaults to 0 when unset, and the only constructor
     * takes a Parcel.
     */
    public static class DimissionsBean implements Parcelable {
        public String name;
        public int    value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes name then value; the Parcel constructor reads a string then an int in the same
         * order, so swapping them here would misread both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeInt(this.value);
        }

        public DimissionsBean(Parcel in) {
            this.name = in.readString();
            this.value = in.readInt();
        }

        public static final Parcelable.Creator<DimissionsBean> CREATOR = new Parcelable.Creator<DimissionsBean>() {
            @Override
            public DimissionsBean createFromParcel(Parcel source) {
                return new DimissionsBean(source);
            }

            @Override
            public DimissionsBean[] newArray(int size) {
                return new DimissionsBean[size];
            }
        };
    }
}
