/*
 * Carries app update details (version, download URL, detail text and a force flag) and lets
 * Android pass them between components as a Parcel. writeToParcel and the Parcel constructor must
 * agree on field order, and the platform calls CREATOR to rebuild an instance.
 */
package cn.daldavel.tower.sc.models.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateApkInfo implements Parcelable {
    private String androidVersion;//最新版本号
    private String androidDownloadUrl;//下载路径
    private boolean androidForceUpgrade;//是否强制更新

    private String androidUpdateDetail;

    public String getAndroidUpdateDetail() {
        return androidUpdateDetail;
    }

    public void setAndroidUpdateDetail(String androidUpdateDetail) {
        this.androidUpdateDetail = androidUpdateDetail;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getAndroidDownloadUrl() {
        return androidDownloadUrl;
    }

    public void setAndroidDownloadUrl(String androidDownloadUrl) {
        this.androidDownloadUrl = androidDownloadUrl;
    }

    public boolean isAndroidForceUpgrade() {
        return androidForceUpgrade;
    }

    public void setAndroidForceUpgrade(boolean androidForceUpgrade) {
        this.androidForceUpgrade = androidForceUpgrade;
    }


    /**
     * 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is version, URL, detail, then the flag, which differs from declaration
        // order. The Parcel constructor reads in this same order, so reordering one side without
        // the other corrupts every field after the change.
        dest.writeString(this.androidVersion);
        dest.writeString(this.androidDownloadUrl);
        dest.writeString(this.androidUpdateDetail);
        // The boolean goes out as one byte, 1 for true and 0 for false, and reading treats any
        // nonzero byte as true.
        dest.writeByte(this.androidForceUpgrade ? (byte) 1 : (byte) 0);
    }

    public UpdateApkInfo() {
    }

    protected UpdateApkInfo(Parcel in) {
        this.androidVersion = in.readString();
        this.androidDownloadUrl = in.readString();
        this.androidUpdateDetail = in.readString();
        this.androidForceUpgrade = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UpdateApkInfo> CREATOR = new Parcelable.Creator<UpdateApkInfo>() {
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
