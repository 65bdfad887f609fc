/*
 * Describes one filter page: an optional hint, a key, a column count, the FilterBean options
 * shown, and whether the page is SEARCH or NORMAL. It travels through Parcel, with the option list
 * written as a typed list whose elements FilterBean.CREATOR rebuilds. The write and read sides
 * below must stay in the same field order.
 */
package cn.daldavel.core.bean.filter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FilterPageBean implements Parcelable {

    /**
     * Written to the parcel with writeSerializable rather than as an ordinal, so reading back
     * restores the constant by name.
     */
    public static enum FilterType {SEARCH, NORMAL}

    public String hint;//可以为null
    public String key;

    public int column;
    /**
     * May be null; writeTypedList and createTypedArrayList carry a null list through as null.
     */
    public ArrayList<FilterBean> values;
    public FilterType type;

    public FilterPageBean() {
    }

    public int getColumn() {
        return column;
    }

    public String getHint() {
        return hint;
    }

    public String getKey() {
        return key;
    }

    public FilterType getType() {
        return type;
    }

    public ArrayList<FilterBean> getValues() {
        return values;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(FilterType type) {
        this.type = type;
    }

    public void setValues(ArrayList<FilterBean> values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is hint, key, column, values, type, and the constructor below reads them in exactly
     * this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hint);
        dest.writeString(this.key);
        dest.writeInt(this.column);
        dest.writeTypedList(this.values);
        dest.writeSerializable(this.type);
    }

    /**
     * Public, unlike FilterBean's Parcel constructor. The cast succeeds only because writeToParcel
     * stores a FilterType, or null, in this slot.
     */
    public FilterPageBean(Parcel in) {
        this.hint = in.readString();
        this.key = in.readString();
        this.column = in.readInt();
        this.values = in.createTypedArrayList(FilterBean.CREATOR);
        this.type = (FilterType) in.readSerializable();
    }

    public static final Parcelable.Creator<FilterPageBean> CREATOR = new Parcelable.Creator<FilterPageBean>() {
        @Override
        public FilterPageBean createFromParcel(Parcel source) {
            return new FilterPageBean(source);
        }

        @Override
        public FilterPageBean[] newArray(int size) {
            return new FilterPageBean[size];
        }
    };
}
