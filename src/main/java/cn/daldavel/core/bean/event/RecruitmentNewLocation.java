/*
 * Groups a key, a list of location strings and a list of RecruitmentDataListBean entries, and
 * marshals the three in that order through a Parcel. The nested entries are written and read by
 * delegating to RecruitmentDataListBean, so that class's field order defines part of this layout.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecruitmentNewLocation implements Parcelable {
    public String                   key;
    public List<String>                   locations;
    public List<RecruitmentDataListBean> recruitmentDataList;

    public String getKey() {
        return key;
    }

    public List<String> getLocations() {
        return locations;
    }

    public List<RecruitmentDataListBean> getRecruitmentDataList() {
        return recruitmentDataList;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLocations(List<String> locations) {
        this.locations = locations;
    }

    public void setRecruitmentDataList(List<RecruitmentDataListBean> recruitmentDataList) {
        this.recruitmentDataList = recruitmentDataList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeStringList and writeTypedList record a null list as a marker, so a null field comes
     * back null, not empty, after unmarshalling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeStringList(this.locations);
        dest.writeTypedList(this.recruitmentDataList);
    }

    public RecruitmentNewLocation() {
    }

    /**
     * The rebuilt lists are always ArrayList instances, whatever List type was set before writing.
     */
    public RecruitmentNewLocation(Parcel in) {
        this.key = in.readString();
        this.locations = in.createStringArrayList();
        this.recruitmentDataList = in.createTypedArrayList(RecruitmentDataListBean.CREATOR);
    }

    public static final Parcelable.Creator<RecruitmentNewLocation> CREATOR = new Parcelable.Creator<RecruitmentNewLocation>() {
        @Override
        public RecruitmentNewLocation createFromParcel(Parcel source) {
            return new RecruitmentNewLocation(source);
        }

        @Override
        public RecruitmentNewLocation[] newArray(int size) {
            return new RecruitmentNewLocation[size];
        }
    };
}
