/*
 * Carries one job listing as six String fields and marshals them to and from an Android Parcel in
 * the order url, salary, address, position, requireNum, updateTime. It is nested inside
 * RecruitmentNewLocation and RecruitmentNewPost, whose typed-list calls run this class's
 * writeToParcel and CREATOR for each element.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

public class RecruitmentDataListBean implements Parcelable {
    public String url;
    /**
     * salary and requireNum are text, not numbers, so any arithmetic on them needs parsing by the
     * caller.
     */
    public String salary;
    public String address;
    public String position;
    public String requireNum;
    public String updateTime;

    public String getAddress() {
        return address;
    }

    public String getPosition() {
        return position;
    }

    public String getRequireNum() {
        return requireNum;
    }

    public String getSalary() {
        return salary;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRequireNum(String requireNum) {
        this.requireNum = requireNum;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here and the read order in the Parcel constructor must stay identical, since
     * values are matched by position only.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.salary);
        dest.writeString(this.address);
        dest.writeString(this.position);
        dest.writeString(this.requireNum);
        dest.writeString(this.updateTime);
    }

    /**
     * The only declared constructor takes a Parcel, so Java code cannot create an instance with a
     * plain no-argument new.
     */
    public RecruitmentDataListBean(Parcel in) {
        this.url = in.readString();
        this.salary = in.readString();
        this.address = in.readString();
        this.position = in.readString();
        this.requireNum = in.readString();
        this.updateTime = in.readString();
    }

    public static final Parcelable.Creator<RecruitmentDataListBean> CREATOR = new Parcelable.Creator<RecruitmentDataListBean>() {
        @Override
        public RecruitmentDataListBean createFromParcel(Parcel source) {
            return new RecruitmentDataListBean(source);
        }

        @Override
        public RecruitmentDataListBean[] newArray(int size) {
            return new RecruitmentDataListBean[size];
        }
    };
}
