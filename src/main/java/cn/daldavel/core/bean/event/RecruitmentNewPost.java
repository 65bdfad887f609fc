/*
 * Has the same shape and Parcel layout as RecruitmentNewLocation, with a list of post strings in
 * place of locations: the key, then the string list, then the typed list of
 * RecruitmentDataListBean. Each class has its own CREATOR, so a parcel must be read back with the
 * class that wrote it.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecruitmentNewPost implements Parcelable {
    public String                   key;
    public List<String>                   posts;
    public List<RecruitmentDataListBean> recruitmentDataList;

    public String getKey() {
        return key;
    }

    public List<String> getPosts() {
        return posts;
    }

    public List<RecruitmentDataListBean> getRecruitmentDataList() {
        return recruitmentDataList;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPosts(List<String> posts) {
        this.posts = posts;
    }

    public void setRecruitmentDataList(List<RecruitmentDataListBean> recruitmentDataList) {
        this.recruitmentDataList = recruitmentDataList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order key, posts, recruitmentDataList must match the Parcel constructor. A null posts
     * list is written as a marker and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeStringList(this.posts);
        dest.writeTypedList(this.recruitmentDataList);
    }

    public RecruitmentNewPost() {
    }

    public RecruitmentNewPost(Parcel in) {
        this.key = in.readString();
        this.posts = in.createStringArrayList();
        // Uses RecruitmentDataListBean.CREATOR to rebuild each element, which reads exactly that
        // class's six strings per entry.
        this.recruitmentDataList = in.createTypedArrayList(RecruitmentDataListBean.CREATOR);
    }

    public static final Parcelable.Creator<RecruitmentNewPost> CREATOR = new Parcelable.Creator<RecruitmentNewPost>() {
        @Override
        public RecruitmentNewPost createFromParcel(Parcel source) {
            return new RecruitmentNewPost(source);
        }

        @Override
        public RecruitmentNewPost[] newArray(int size) {
            return new RecruitmentNewPost[size];
        }
    };
}
