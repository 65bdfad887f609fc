/*
 * Holds a group's count, id and name, and lets Android pass it between components as a Parcel by
 * writing and reading these fields.
 */
package cn.daldavel.tower.sc.models.event;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class CollectGroupBean implements Parcelable {
    private int count;
    private int groupId;
    private String groupName;

    public CollectGroupBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes (count, groupId, groupName); changing one
     * order without the other assigns values to the wrong fields.
     */
    protected CollectGroupBean(Parcel in) {
        count = in.readInt();
        groupId = in.readInt();
        groupName = in.readString();
    }


    public static final Creator<CollectGroupBean> CREATOR = new Creator<CollectGroupBean>() {
        @Override
        public CollectGroupBean createFromParcel(Parcel in) {
            return new CollectGroupBean(in);
        }

        @Override
        public CollectGroupBean[] newArray(int size) {
            return new CollectGroupBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeInt(groupId);
        dest.writeString(groupName);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }
}
