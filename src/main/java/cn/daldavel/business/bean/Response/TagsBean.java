/*
 * Carries a list of TagsNode trees between Android components as a Parcelable. The list is the
 * only state: writeToParcel writes it with writeTypedList, and the constructor reads it back with
 * createTypedArrayList through TagsNode.CREATOR.
 */
package cn.daldavel.business.bean.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TagsBean implements Parcelable {

    public ArrayList<TagsNode> tags;

    /**
     * The only constructor reads from a parcel, so instances are built through CREATOR rather than
     * empty.
     */
    public TagsBean(Parcel in) {
        tags = in.createTypedArrayList(TagsNode.CREATOR);
    }

    public ArrayList<TagsNode> getTags() {
        return tags;
    }

    public static final Creator<TagsBean> CREATOR = new Creator<TagsBean>() {
        @Override
        public TagsBean createFromParcel(Parcel in) {
            return new TagsBean(in);
        }

        @Override
        public TagsBean[] newArray(int size) {
            return new TagsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(tags);
    }
}
