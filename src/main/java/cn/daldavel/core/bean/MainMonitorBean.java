/*
 * Carries a numeric monitor id, a relationship string and a company name, and is Parcelable so it
 * can travel between Android components. The no-argument constructor leaves the id at 0 and both
 * strings null until the setters fill them.
 */
package cn.daldavel.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MainMonitorBean implements Parcelable {
    /**
     * A primitive long, so an unset id reads as 0 rather than null.
     */
    public long mainMonitorId;
    public String mainRelationShip;
    public String mainMonitorComName;


    public MainMonitorBean() {
    }

    public String getMainMonitorComName() {
        return mainMonitorComName;
    }

    public long getMainMonitorId() {
        return mainMonitorId;
    }

    public String getMainRelationShip() {
        return mainRelationShip;
    }

    public void setMainMonitorComName(String mainMonitorComName) {
        this.mainMonitorComName = mainMonitorComName;
    }

    public void setMainMonitorId(long mainMonitorId) {
        this.mainMonitorId = mainMonitorId;
    }

    public void setMainRelationShip(String mainRelationShip) {
        this.mainRelationShip = mainRelationShip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (the long, then the two strings) must match the Parcel constructor;
        // changing one without the other misreads every later field.
        dest.writeLong(this.mainMonitorId);
        dest.writeString(this.mainRelationShip);
        dest.writeString(this.mainMonitorComName);
    }

    public MainMonitorBean(Parcel in) {
        this.mainMonitorId = in.readLong();
        this.mainRelationShip = in.readString();
        this.mainMonitorComName = in.readString();
    }

    /**
     * Lets the framework rebuild single beans, and arrays of them, from a Parcel.
     */
    public static final Creator<MainMonitorBean> CREATOR = new Creator<MainMonitorBean>() {
        @Override
        public MainMonitorBean createFromParcel(Parcel source) {
            return new MainMonitorBean(source);
        }

        @Override
        public MainMonitorBean[] newArray(int size) {
            return new MainMonitorBean[size];
        }
    };
}
