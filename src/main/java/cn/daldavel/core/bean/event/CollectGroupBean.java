/*
 * Carries one group's id, name, item count and a selection flag, and copies them into and out of
 * an Android Parcel so the object can be passed between components. writeToParcel and the Parcel
 * constructor must handle the four values in the same order, and CREATOR is the static hook the
 * platform uses to rebuild instances.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

public class CollectGroupBean implements Parcelable {

    public static final Creator<CollectGroupBean> CREATOR = new Creator<CollectGroupBean>() {
        @Override
        public CollectGroupBean createFromParcel(Parcel source) {
            return new CollectGroupBean(source);
        }

        @Override
        public CollectGroupBean[] newArray(int size) {
            // The new array's slots all start as null; the platform fills them afterwards.
            return new CollectGroupBean[size];
        }
    };
    public int count;
    public int groupId;
    public String groupName;
    /**
     * Starts false for beans made with the no-argument constructor. Because it is written to the
     * parcel too, the selection survives a round trip.
     */
    public boolean isSelected = false;

    public CollectGroupBean() {
    }

    public int getCount() {
        return count;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeInt(this.groupId);
        dest.writeString(this.groupName);
        // The flag travels as a single byte, written as 1 for true and 0 for false. The reader
        // turns any nonzero byte back into true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public CollectGroupBean(Parcel in) {
        this.count = in.readInt();
        this.groupId = in.readInt();
        this.groupName = in.readString();
        this.isSelected = in.readByte() != 0;
    }
}
