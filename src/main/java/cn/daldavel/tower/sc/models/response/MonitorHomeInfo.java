/*
 * Holds expiry, last-modified and start-time strings, a CompanyMonitorStatus and a remaining-day
 * count, and can be passed through Android Parcels. writeToParcel and the Parcel constructor must
 * agree on the field order, which differs from the declaration order. CREATOR is the static entry
 * point Android uses to rebuild instances and arrays from a Parcel.
 */
package cn.daldavel.tower.sc.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.daldavel.tower.sc.models.enums.CompanyMonitorStatus;

public class MonitorHomeInfo implements Parcelable {
    private String expireDt;
    private String lastModifiedTs;
    private String startTm;
    private CompanyMonitorStatus monitorStatus;
    private int remainDay;

    public MonitorHomeInfo() {
    }

    public String getStartTm() {
        return startTm;
    }

    public void setStartTm(String startTm) {
        this.startTm = startTm;
    }

    public String getExpireDt() {
        return expireDt;
    }

    public void setExpireDt(String expireDt) {
        this.expireDt = expireDt;
    }

    public String getLastModifiedTs() {
        return lastModifiedTs;
    }

    public void setLastModifiedTs(String lastModifiedTs) {
        this.lastModifiedTs = lastModifiedTs;
    }

    public CompanyMonitorStatus getMonitorStatus() {
        return monitorStatus;
    }

    public void setMonitorStatus(CompanyMonitorStatus monitorStatus) {
        this.monitorStatus = monitorStatus;
    }

    public int getRemainDay() {
        return remainDay;
    }

    public void setRemainDay(int remainDay) {
        this.remainDay = remainDay;
    }

    /**
     * Reads values back in the exact sequence writeToParcel writes them: three strings, then the
     * int, then the enum. A new field must take the same position in both methods, or every later
     * read picks up the wrong value.
     */
    protected MonitorHomeInfo(Parcel in) {
        expireDt = in.readString();
        lastModifiedTs = in.readString();
        startTm = in.readString();
        remainDay = in.readInt();
        monitorStatus = (CompanyMonitorStatus) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(expireDt);
        dest.writeString(lastModifiedTs);
        dest.writeString(startTm);
        dest.writeInt(remainDay);
        // The enum goes through Java serialization, which works because every Java enum is
        // Serializable.
        dest.writeSerializable(monitorStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MonitorHomeInfo> CREATOR = new Parcelable.Creator<MonitorHomeInfo>() {
        @Override
        public MonitorHomeInfo createFromParcel(Parcel in) {
            return new MonitorHomeInfo(in);
        }

        @Override
        public MonitorHomeInfo[] newArray(int size) {
            return new MonitorHomeInfo[size];
        }
    };
}
