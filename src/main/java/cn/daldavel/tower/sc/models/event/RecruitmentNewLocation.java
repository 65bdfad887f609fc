/*
 * Groups recruitment entries under a key together with a list of location strings, and parcels all
 * three fields for transfer between Android components. writeToParcel and the Parcel constructor
 * must keep one order: key, then the string list, then the typed list.
 */
package cn.daldavel.tower.sc.models.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecruitmentNewLocation implements Parcelable {

    private String key;
    private List<String> locations;
    private List<RecruitmentDataListBean> recruitmentDataList;

    protected RecruitmentNewLocation(Parcel in) {
        key = in.readString();
        // A list written as null comes back as null, not empty, because writeStringList records a
        // null marker that createStringArrayList turns back into null.
        locations = in.createStringArrayList();
        // Needs RecruitmentDataListBean.CREATOR because writeTypedList stores no class names; each
        // element is rebuilt by that creator.
        recruitmentDataList = in.createTypedArrayList(RecruitmentDataListBean.CREATOR);
    }

    public static final Creator<RecruitmentNewLocation> CREATOR = new Creator<RecruitmentNewLocation>() {
        @Override
        public RecruitmentNewLocation createFromParcel(Parcel in) {
            return new RecruitmentNewLocation(in);
        }

        @Override
        public RecruitmentNewLocation[] newArray(int size) {
            return new RecruitmentNewLocation[size];
        }
    };

    /**
     * Lets code or a mapper build an empty instance and fill it through the setters.
     */
    public RecruitmentNewLocation() {

    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<String> getLocations() {
        return locations;
    }

    public void setLocations(List<String> locations) {
        this.locations = locations;
    }

    public List<RecruitmentDataListBean> getRecruitmentDataList() {
        return recruitmentDataList;
    }

    public void setRecruitmentDataList(List<RecruitmentDataListBean> recruitmentDataList) {
        this.recruitmentDataList = recruitmentDataList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeStringList(locations);
        dest.writeTypedList(recruitmentDataList);
    }
}
