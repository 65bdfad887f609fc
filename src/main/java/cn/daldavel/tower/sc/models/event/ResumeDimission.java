/*
 * Holds a keyed list of name and value pairs and parcels them; DimissionsBean is the Parcelable
 * element type, each writing one string and one int. The outer class writes its key and then the
 * typed list, and rebuilds the list with DimissionsBean.CREATOR, so both classes' read and write
 * orders must stay in step.
 */
package cn.daldavel.tower.sc.models.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ResumeDimission implements Parcelable {

    private String key;
    private List<DimissionsBean> dimissions;

    protected ResumeDimission(Parcel in) {
        this.key = in.readString();
        // A null list written by writeTypedList comes back null here; the getter covers that case.
        this.dimissions = in.createTypedArrayList(DimissionsBean.CREATOR);
    }

    public static final Creator<ResumeDimission> CREATOR = new Creator<ResumeDimission>() {
        @Override
        public ResumeDimission createFromParcel(Parcel in) {
            return new ResumeDimission(in);
        }

        @Override
        public ResumeDimission[] newArray(int size) {
            return new ResumeDimission[size];
        }
    };

    public ResumeDimission() {

    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<DimissionsBean> getDimissions() {
        // Never returns null: when the field is null a new empty ArrayList is returned but not
        // stored, so adding to it leaves the bean's own list still null.
        return dimissions == null ? new ArrayList<>() : dimissions;
    }

    public void setDimissions(List<DimissionsBean> dimissions) {
        this.dimissions = dimissions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeTypedList(this.dimissions);
    }

    /**
     * Its only constructor is the protected Parcel one, so outside the package and subclasses an
     * element comes from CREATOR.
     */
    public static class DimissionsBean implements Parcelable {

        private String name;
        private int value;

        protected DimissionsBean(Parcel in) {
            this.name = in.readString();
            // The int is read right after the string, matching writeToParcel's writeString then
            // writeInt; swapping the order would misread the bytes.
            this.value = in.readInt();
        }

        public static final Creator<DimissionsBean> CREATOR = new Creator<DimissionsBean>() {
            @Override
            public DimissionsBean createFromParcel(Parcel in) {
                return new DimissionsBean(in);
            }

            @Override
            public DimissionsBean[] newArray(int size) {
                return new DimissionsBean[size];
            }
        };

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeInt(this.value);
        }
    }
}
