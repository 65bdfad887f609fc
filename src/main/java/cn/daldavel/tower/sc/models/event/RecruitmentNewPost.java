/*
 * Groups recruitment entries under a key together with a list of post strings and parcels them;
 * the Parcel constructor reads key, posts and the typed list in the same order writeToParcel
 * writes them.
 */
package cn.daldavel.tower.sc.models.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecruitmentNewPost implements Parcelable {

    private String key;
    private List<String> posts;
    private List<RecruitmentDataListBean> recruitmentDataList;

    protected RecruitmentNewPost(Parcel in) {
        key = in.readString();
        // Null stays null across parceling: writeStringList marks a null list and
        // createStringArrayList returns null for that mark rather than an empty list.
        posts = in.createStringArrayList();
        // Elements are rebuilt with RecruitmentDataListBean.CREATOR since writeTypedList writes
        // each element's fields without its class name.
        recruitmentDataList = in.createTypedArrayList(RecruitmentDataListBean.CREATOR);
    }

    public static final Creator<RecruitmentNewPost> CREATOR = new Creator<RecruitmentNewPost>() {
        @Override
        public RecruitmentNewPost createFromParcel(Parcel in) {
            return new RecruitmentNewPost(in);
        }

        @Override
        public RecruitmentNewPost[] newArray(int size) {
            return new RecruitmentNewPost[size];
        }
    };

    /**
     * Public no-argument constructor so an instance can be made empty and filled through setters.
     */
    public RecruitmentNewPost() {

    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<String> getPosts() {
        return posts;
    }

    public void setPosts(List<String> posts) {
        this.posts = posts;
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
        dest.writeStringList(posts);
        dest.writeTypedList(recruitmentDataList);
    }
}
