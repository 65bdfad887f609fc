/*
 * Holds a record made of an id, a default flag, a name and a list of tag ids, and passes it
 * between Android components as a Parcelable.
 */
package cn.daldavel.business.bean.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TagsTemplatePageBean implements Parcelable {

    public long id;
    public boolean isDefault;
    public String name;
    public ArrayList<Long> tagsIds;

    public TagsTemplatePageBean() {
    }

    public TagsTemplatePageBean(Parcel in) {
        id = in.readLong();
        isDefault = in.readByte() != 0;
        name = in.readString();
        // The tag id list is written as one Serializable and cast back unchecked. Fields are read
        // in the same order writeToParcel writes them.
        tagsIds = (ArrayList<Long>) in.readSerializable();
    }

    public static final Creator<TagsTemplatePageBean> CREATOR = new Creator<TagsTemplatePageBean>() {
        @Override
        public TagsTemplatePageBean createFromParcel(Parcel in) {
            return new TagsTemplatePageBean(in);
        }

        @Override
        public TagsTemplatePageBean[] newArray(int size) {
            return new TagsTemplatePageBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Long> getTagsIds() {
        // A null list, as left by the empty constructor, yields a new empty list that is not
        // stored on the bean.
        return tagsIds == null ? new ArrayList<>() : tagsIds;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeByte((byte) (isDefault ? 1 : 0));
        parcel.writeString(name);
        parcel.writeSerializable(tagsIds);
    }
}
