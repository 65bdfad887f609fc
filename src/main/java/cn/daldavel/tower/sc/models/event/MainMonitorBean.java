/*
 * Carries a numeric id, a relationship label and a company name, with Lombok accessors. It makes a
 * Parcel round trip through writeToParcel and the constructor that CREATOR calls.
 */
package cn.daldavel.tower.sc.models.event;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class MainMonitorBean implements Parcelable {

    private long mainMonitorId;
    private String mainRelationShip;
    private String mainMonitorComName;

    /**
     * Needed explicitly because declaring the Parcel constructor removes Java's default one.
     */
    public MainMonitorBean() {
    }

    protected MainMonitorBean(Parcel in) {
        // readLong must pair with writeLong in the same position; because the id is a primitive,
        // an unset value is 0 rather than null.
        mainMonitorId = in.readLong();
        mainRelationShip = in.readString();
        mainMonitorComName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mainMonitorId);
        dest.writeString(mainRelationShip);
        dest.writeString(mainMonitorComName);
    }

    @Override
    public int describeContents() {
        // Zero because the contents include no file descriptors.
        return 0;
    }

    public static final Creator<MainMonitorBean> CREATOR = new Creator<MainMonitorBean>() {
        @Override
        public MainMonitorBean createFromParcel(Parcel in) {
            return new MainMonitorBean(in);
        }

        @Override
        public MainMonitorBean[] newArray(int size) {
            return new MainMonitorBean[size];
        }
    };
}
