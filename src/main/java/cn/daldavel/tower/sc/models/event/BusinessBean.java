/*
 * Holds one business or risk event record made of nineteen strings and passes it between Android
 * components as a Parcel. Lombok @Data supplies the accessors, equals, hashCode and toString. The
 * Parcel constructor and writeToParcel both walk the fields in their declared order. CREATOR
 * rebuilds instances through that constructor.
 */
package cn.daldavel.tower.sc.models.event;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class BusinessBean implements Parcelable {

    private String frId;
    private String frName;
    private String frIdType;
    private String listType;
    private String riskType;
    private String validity;
    private String riskLevel;
    private String uploadTime;
    private String validityType;
    private String area;
    private String scId;
    private String reason;
    private String eventType;
    private String reasonUrl;
    private String onlineTime;
    private String companyName;
    private String problemTime;
    private String platformName;
    private String crawlerSource;

    /**
     * This constructor is the only one declared, so Lombok generates no other. Code outside the
     * package or its subclasses obtains instances through CREATOR. Each readString must line up
     * with the writeString at the same position.
     */
    protected BusinessBean(Parcel in) {
        frId = in.readString();
        frName = in.readString();
        frIdType = in.readString();
        listType = in.readString();
        riskType = in.readString();
        validity = in.readString();
        riskLevel = in.readString();
        uploadTime = in.readString();
        validityType = in.readString();
        area = in.readString();
        scId = in.readString();
        reason = in.readString();
        eventType = in.readString();
        reasonUrl = in.readString();
        onlineTime = in.readString();
        companyName = in.readString();
        problemTime = in.readString();
        platformName = in.readString();
        crawlerSource = in.readString();
    }

    /**
     * Nineteen writes in declared order. A field added here must be added at the same position in
     * the constructor, or every later field is read shifted by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(frId);
        dest.writeString(frName);
        dest.writeString(frIdType);
        dest.writeString(listType);
        dest.writeString(riskType);
        dest.writeString(validity);
        dest.writeString(riskLevel);
        dest.writeString(uploadTime);
        dest.writeString(validityType);
        dest.writeString(area);
        dest.writeString(scId);
        dest.writeString(reason);
        dest.writeString(eventType);
        dest.writeString(reasonUrl);
        dest.writeString(onlineTime);
        dest.writeString(companyName);
        dest.writeString(problemTime);
        dest.writeString(platformName);
        dest.writeString(crawlerSource);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel and Intent extras to rebuild an instance. newArray returns an array whose
     * entries are all null.
     */
    public static final Creator<BusinessBean> CREATOR = new Creator<BusinessBean>() {
        @Override
        public BusinessBean createFromParcel(Parcel in) {
            return new BusinessBean(in);
        }

        @Override
        public BusinessBean[] newArray(int size) {
            return new BusinessBean[size];
        }
    };
}
