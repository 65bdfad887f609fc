/*
 * Represents one selectable filter option: position, key, display text, a count held as a string,
 * and a parent. It implements Parcelable so it can be placed in a Bundle or Intent. writeToParcel
 * and the private Parcel constructor must handle the fields in the same order. CREATOR is what
 * Parcel calls to rebuild instances, including each element of the typed list FilterPageBean
 * writes.
 */
package cn.daldavel.core.bean.filter;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterBean implements Parcelable {
    public int position;
    public String key;
    public String text;
    public String count;
    public String parent;

    public String getCount() {
        return count;
    }

    public String getKey() {
        return key;
    }

    public String getParent() {
        return parent;
    }

    public int getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Lists the fields in a different order than the parcel does. It is for logging only and has
     * no part in serialization.
     */
    @Override
    public String toString() {
        return "FilterBean{" +
                "position=" + position +
                ", parent='" + parent + '\'' +
                ", key='" + key + '\'' +
                ", count='" + count + '\'' +
                ", text='" + text + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is position, key, text, count, parent. Parcel.writeString accepts null, so null
     * strings come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.position);
        dest.writeString(this.key);
        dest.writeString(this.text);
        dest.writeString(this.count);
        dest.writeString(this.parent);
    }

    public FilterBean() {
    }

    /**
     * Reads must mirror writeToParcel one for one. A field added in only one place makes every
     * later read pick up shifted data.
     */
    private FilterBean(Parcel in) {
        this.position = in.readInt();
        this.key = in.readString();
        this.text = in.readString();
        this.count = in.readString();
        this.parent = in.readString();
    }

    /**
     * Required by the Parcelable contract. newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<FilterBean> CREATOR = new Parcelable.Creator<FilterBean>() {
        @Override
        public FilterBean createFromParcel(Parcel source) {
            return new FilterBean(source);
        }

        @Override
        public FilterBean[] newArray(int size) {
            return new FilterBean[size];
        }
    };
}
