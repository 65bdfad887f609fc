/*
 * Holds one court notice record, including its litigants and related departments, and lets Android
 * carry it between components as a Parcelable. writeToParcel writes every field in a fixed order.
 * The Parcel constructor, reached through CREATOR, reads them back in exactly that order, so any
 * field added, removed or moved must change in both places together. Lombok's @Data supplies the
 * accessors, equals, hashCode and toString.
 */
package cn.daldavel.tower.sc.models.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class CourtNoticeBean implements Parcelable {
    private String role;
    private String scId;
    private String companyName;
    private String companyNameType;
    /**
     * Typed as Object, so it goes through writeValue/readValue, which store a type tag; it must
     * hold a type Parcel supports or writing throws at runtime.
     */
    private Object eventId;
    private String scDataId;
    private String subCourt;
    private String url;
    private String province;
    private String caseTyhpe;
    private String simHash;
    private String chiefJudge;
    private String rawDataId;
    private String s3Path;
    private String publishTime;
    private String updateAt;
    private String createAt;
    private String detail;
    private List<LitigantBean> litigant;
    private String court;
    private String title;
    private String areaName;
    private String caseCode;
    private String judgeTime;
    private String publishDate;
    private String caseReason;
    private String identity;
    private List<String> relevantDepartments;

    /**
     * Android looks up this static field by name to rebuild instances; newArray returns an array
     * of the given size filled with nulls.
     */
    public static final Creator<CourtNoticeBean> CREATOR = new Creator<CourtNoticeBean>() {
        @Override
        public CourtNoticeBean createFromParcel(Parcel in) {
            return new CourtNoticeBean(in);
        }

        @Override
        public CourtNoticeBean[] newArray(int size) {
            return new CourtNoticeBean[size];
        }
    };

    /**
     * Leaves every field null, including both lists.
     */
    CourtNoticeBean() {}

    protected CourtNoticeBean(Parcel in) {
        role = in.readString();
        scId = in.readString();
        companyName = in.readString();
        companyNameType = in.readString();
        // Uses this class's loader so that parcelable or serializable values stored in eventId can
        // be resolved when read back.
        eventId = in.readValue(CourtNoticeBean.class.getClassLoader());
        scDataId = in.readString();
        subCourt = in.readString();
        url = in.readString();
        province = in.readString();
        caseTyhpe = in.readString();
        simHash = in.readString();
        chiefJudge = in.readString();
        rawDataId = in.readString();
        s3Path = in.readString();
        publishTime = in.readString();
        updateAt = in.readString();
        createAt = in.readString();
        detail = in.readString();
        // Pairs with writeTypedList below; a null list is written as a marker and comes back as
        // null rather than empty.
        litigant = in.createTypedArrayList(LitigantBean.CREATOR);
        court = in.readString();
        title = in.readString();
        areaName = in.readString();
        caseCode = in.readString();
        judgeTime = in.readString();
        publishDate = in.readString();
        caseReason = in.readString();
        identity = in.readString();
        // Pairs with writeStringList; a null list likewise round-trips as null.
        relevantDepartments = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(role);
        dest.writeString(scId);
        dest.writeString(companyName);
        dest.writeString(companyNameType);
        dest.writeValue(eventId);
        dest.writeString(scDataId);
        dest.writeString(subCourt);
        dest.writeString(url);
        dest.writeString(province);
        dest.writeString(caseTyhpe);
        dest.writeString(simHash);
        dest.writeString(chiefJudge);
        dest.writeString(rawDataId);
        dest.writeString(s3Path);
        dest.writeString(publishTime);
        dest.writeString(updateAt);
        dest.writeString(createAt);
        dest.writeString(detail);
        dest.writeTypedList(litigant);
        dest.writeString(court);
        dest.writeString(title);
        dest.writeString(areaName);
        dest.writeString(caseCode);
        dest.writeString(judgeTime);
        dest.writeString(publishDate);
        dest.writeString(caseReason);
        dest.writeString(identity);
        dest.writeStringList(relevantDepartments);
    }
}
