/*
 * Holds one record of eighteen text fields and lets Android pass it between components inside a
 * Parcel. writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds an instance
 * through the Parcel constructor, which reads them back in that same order. Lombok's @Data
 * generates the getters, setters, equals, hashCode and toString from the fields.
 */
package cn.daldavel.tower.sc.models.event;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class DishonestyBean implements Parcelable {
    private String age;
    private String sex;
    private String duty;
    private String frName;
    private String gistId;
    private String orgCode;
    private String regDate;
    private String areaName;
    private String caseCode;
    private String gistUnit;
    private String courtName;
    private String companyName;
    private String performance;
    private String publishDate;
    private String partyTypeName;
    private String performedPart;
    private String unPerformPart;
    private String disruptTypeName;

    /**
     * Android finds this static field by name when it rebuilds instances from a Parcel. newArray
     * only allocates an array of the given size, filled with nulls.
     */
    public static final Creator<DishonestyBean> CREATOR = new Creator<DishonestyBean>() {
        @Override
        public DishonestyBean createFromParcel(Parcel in) {
            return new DishonestyBean(in);
        }

        @Override
        public DishonestyBean[] newArray(int size) {
            return new DishonestyBean[size];
        }
    };

    /**
     * Declaring the Parcel constructor removes the implicit no-argument one, so this restores it
     * for ordinary construction. All fields start as null.
     */
    public DishonestyBean() {
    }

    /**
     * A Parcel stores values with no field names, so this must read in exactly the order
     * writeToParcel writes. Moving or adding a field on only one side shifts every later value
     * into the wrong field. A null string comes back as null.
     */
    protected DishonestyBean(Parcel in) {
        age = in.readString();
        sex = in.readString();
        duty = in.readString();
        frName = in.readString();
        gistId = in.readString();
        orgCode = in.readString();
        regDate = in.readString();
        areaName = in.readString();
        caseCode = in.readString();
        gistUnit = in.readString();
        courtName = in.readString();
        companyName = in.readString();
        performance = in.readString();
        publishDate = in.readString();
        partyTypeName = in.readString();
        performedPart = in.readString();
        unPerformPart = in.readString();
        disruptTypeName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(age);
        dest.writeString(sex);
        dest.writeString(duty);
        dest.writeString(frName);
        dest.writeString(gistId);
        dest.writeString(orgCode);
        dest.writeString(regDate);
        dest.writeString(areaName);
        dest.writeString(caseCode);
        dest.writeString(gistUnit);
        dest.writeString(courtName);
        dest.writeString(companyName);
        dest.writeString(performance);
        dest.writeString(publishDate);
        dest.writeString(partyTypeName);
        dest.writeString(performedPart);
        dest.writeString(unPerformPart);
        dest.writeString(disruptTypeName);
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
