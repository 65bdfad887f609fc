/*
 * Holds one court announcement record and lets Android pass it between components through a
 * Parcel, while Lombok's @Data generates its accessors, equals, hashCode and toString. A Parcel
 * carries no field names, so the Parcel constructor and writeToParcel must read and write the same
 * fields in the same order with matching types. CREATOR is what the framework calls to rebuild
 * instances from a Parcel.
 */
package cn.daldavel.tower.sc.models.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class CourtAnnouncementBean implements Parcelable {

    private String date;
    private String scId;
    private String docType;
    private String scDataId;
    private String url;
    private String caseType;
    private String docTypeExt;
    private String simHash;
    private String rawDataId;
    private String s3Path;
    private String updateAt;
    private String createAt;
    private List<String> idCards;
    /**
     * Declared here, but serialized last, after relevantDepartments, so its place in the Parcel
     * does not follow declaration order.
     */
    private List<LitigantBean> litigant;
    private String court;
    private String content;
    private String caseCode;
    private String province;
    private String judgeTime;
    private String caseReason;
    private String publishTime;
    private String presidingJudge;
    private List<String> defendant;
    private List<String> plaintiff;
    private String typeName;
    private String identity;
    private List<String> relevantDepartments;

    /**
     * Package-private, so code outside this package cannot make an empty instance this way, and
     * every field starts null.
     */
    CourtAnnouncementBean() {}

    /**
     * Reads values in exactly the sequence writeToParcel wrote them; createStringArrayList returns
     * null when a null list was written, so list fields can come back null.
     */
    protected CourtAnnouncementBean(Parcel in) {
        date = in.readString();
        scId = in.readString();
        docType = in.readString();
        scDataId = in.readString();
        url = in.readString();
        caseType = in.readString();
        docTypeExt = in.readString();
        simHash = in.readString();
        rawDataId = in.readString();
        s3Path = in.readString();
        updateAt = in.readString();
        createAt = in.readString();
        idCards = in.createStringArrayList();
        court = in.readString();
        content = in.readString();
        caseCode = in.readString();
        province = in.readString();
        judgeTime = in.readString();
        caseReason = in.readString();
        publishTime = in.readString();
        presidingJudge = in.readString();
        defendant = in.createStringArrayList();
        plaintiff = in.createStringArrayList();
        typeName = in.readString();
        identity = in.readString();
        relevantDepartments = in.createStringArrayList();
        // Must stay last to match writeTypedList at the end of writeToParcel; each element is
        // rebuilt through LitigantBean.CREATOR.
        litigant = in.createTypedArrayList(LitigantBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(scId);
        dest.writeString(docType);
        dest.writeString(scDataId);
        dest.writeString(url);
        dest.writeString(caseType);
        dest.writeString(docTypeExt);
        dest.writeString(simHash);
        dest.writeString(rawDataId);
        dest.writeString(s3Path);
        dest.writeString(updateAt);
        dest.writeString(createAt);
        dest.writeStringList(idCards);
        dest.writeString(court);
        dest.writeString(content);
        dest.writeString(caseCode);
        dest.writeString(province);
        dest.writeString(judgeTime);
        dest.writeString(caseReason);
        dest.writeString(publishTime);
        dest.writeString(presidingJudge);
        dest.writeStringList(defendant);
        dest.writeStringList(plaintiff);
        dest.writeString(typeName);
        dest.writeString(identity);
        dest.writeStringList(relevantDepartments);
        // Calls each LitigantBean's own writeToParcel, so that class must also keep its read and
        // write orders aligned.
        dest.writeTypedList(litigant);
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened data holds no file descriptors.
        return 0;
    }

    public static final Creator<CourtAnnouncementBean> CREATOR = new Creator<CourtAnnouncementBean>() {
        @Override
        public CourtAnnouncementBean createFromParcel(Parcel in) {
            return new CourtAnnouncementBean(in);
        }

        @Override
        public CourtAnnouncementBean[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new CourtAnnouncementBean[size];
        }
    };
}
