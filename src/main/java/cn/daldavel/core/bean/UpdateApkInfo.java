/*
 * Describes an available app update (a version string, a download location, update notes and a
 * force-upgrade flag) and is Parcelable so it can be handed between Android components.
 * writeToParcel and the Parcel constructor must agree on the order: the three strings first,
 * followed by the flag as one byte.
 */
package cn.daldavel.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateApkInfo implements Parcelable {

    /**
     * androidVersion : Android版本号(例: 3.1.2)
     * androidDownloadUrl : Android下载地址
     * androidUpdateDetail: 1,2,3
     * androidForceUpgrade : false
     */

    public String androidVersion;
    public String androidDownloadUrl;
    public String androidUpdateDetail;
    /**
     * A primitive boolean, so a missing value reads as false.
     */
    public boolean androidForceUpgrade;

    public String getAndroidDownloadUrl() {
        return androidDownloadUrl;
    }

    public String getAndroidUpdateDetail() {
        return androidUpdateDetail;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public boolean isAndroidForceUpgrade() {
        return androidForceUpgrade;
    }

    public void setAndroidDownloadUrl(String androidDownloadUrl) {
        this.androidDownloadUrl = androidDownloadUrl;
    }

    public void setAndroidForceUpgrade(boolean androidForceUpgrade) {
        this.androidForceUpgrade = androidForceUpgrade;
    }

    public void setAndroidUpdateDetail(String androidUpdateDetail) {
        this.androidUpdateDetail = androidUpdateDetail;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.androidVersion);
        dest.writeString(this.androidDownloadUrl);
        dest.writeString(this.androidUpdateDetail);
        // The boolean goes out as a single byte, 1 for true and 0 for false, and the reader below
        // treats any nonzero byte as true.
        dest.writeByte(this.androidForceUpgrade ? (byte) 1 : (byte) 0);
    }

    /**
     * Lets the bean be built empty and filled through setters, alongside the Parcel constructor.
     */
    public UpdateApkInfo() {
    }

    public UpdateApkInfo(Parcel in) {
        this.androidVersion = in.readString();
        this.androidDownloadUrl = in.readString();
        this.androidUpdateDetail = in.readString();
        this.androidForceUpgrade = in.readByte() != 0;
    }

    /**
     * Framework hook that turns a Parcel back into an UpdateApkInfo through the Parcel
     * constructor, and sizes arrays for bulk reads.
     */
    public static final Creator<UpdateApkInfo> CREATOR = new Creator<UpdateApkInfo>() {
        @Override
        public UpdateApkInfo createFromParcel(Parcel source) {
            return new UpdateApkInfo(source);
        }

        @Override
        public UpdateApkInfo[] newArray(int size) {
            return new UpdateApkInfo[size];
        }
    };
}
