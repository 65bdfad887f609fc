/*
 * Pairs an ItemType style with a variable-length array of string values and can be sent through a
 * Parcel. writeToParcel writes the style as a Serializable and then the array, and the Parcel
 * constructor reads them back in that same order.
 */
package cn.daldavel.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.daldavel.core.bean.enums.ItemType;

public class ItemBean implements Parcelable{

    public ItemType styleType;

    /**
     * The varargs become the stored array directly; called with no values, it stores an empty
     * array, not null.
     */
    public ItemBean(ItemType styleType, String... values) {
        this.styleType = styleType;
        this.values = values;
    }

    public ItemType getStyleType() {
        return styleType;
    }

    public void setStyleType(ItemType styleType) {
        this.styleType = styleType;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    public String[] values;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.styleType);
        dest.writeStringArray(this.values);
    }

    public ItemBean(Parcel in) {
        this.styleType = (ItemType) in.readSerializable();
        this.values = in.createStringArray();
    }

    public static final Creator<ItemBean> CREATOR = new Creator<ItemBean>() {
        @Override
        public ItemBean createFromParcel(Parcel source) {
            return new ItemBean(source);
        }

        @Override
        public ItemBean[] newArray(int size) {
            return new ItemBean[size];
        }
    };
}
