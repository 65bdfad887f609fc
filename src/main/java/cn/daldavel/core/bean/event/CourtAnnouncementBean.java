/*
 * Holds one court announcement record as public fields with plain getters and setters, and makes
 * it Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor must walk the fields in exactly the same order, because a Parcel stores values by
 * position with no field names. CREATOR ties that constructor into the framework's unmarshalling.
 * String lists go through the string-list calls, and the litigant list through the typed-list
 * calls, which depend on LitigantBean.CREATOR.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourtAnnouncementBean implements Parcelable {
    public String date;
    public String scId;
    public String docType;
    public String scDataId;
    public String url;
    public String caseType;
    public String docTypeExt;
    public String simHash;
    public String rawDataId;
    public String s3Path;
    public String updateAt;
    public String createAt;
    /**
     * Each list field may be null, and the parcel round trip keeps null distinct from an empty
     * list: writeStringList records a null marker that createStringArrayList turns back into null.
     */
    public List<String> idCards;
    public String court;
    public String content;
    public String detail;
    public String caseCode;
    public String province;
    public String judgeTime;
    public String caseReason;
    public String publishTime;
    public String presidingJudge;
    public List<String> defendant;
    public List<String> plaintiff;
    public String typeName;
    public String identity;
    public List<String> relevantDepartments;
    /**
     * Nested records; parcelling this list needs LitigantBean to be Parcelable with a CREATOR, as
     * writeTypedList and createTypedArrayList below require.
     */
    public List<LitigantBean> litigant;

    /**
     * Builds an empty bean with every field null, to be filled through the setters or the public
     * fields.
     */
    public CourtAnnouncementBean() {
    }

    public String getCaseCode() {
        return caseCode;
    }

    public String getCaseReason() {
        return caseReason;
    }

    public String getCaseType() {
        return caseType;
    }

    public String getContent() {
        return content;
    }

    public String getCourt() {
        return court;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getDate() {
        return date;
    }

    /**
     * List getters hand back the stored list itself, not a copy, so changes made through the
     * returned list show up in this bean and in anything parcelled from it later.
     */
    public List<String> getDefendant() {
        return defendant;
    }

    public String getDetail() {
        return detail;
    }

    public String getDocType() {
        return docType;
    }

    public String getDocTypeExt() {
        return docTypeExt;
    }

    public List<String> getIdCards() {
        return idCards;
    }

    public String getIdentity() {
        return identity;
    }

    public String getJudgeTime() {
        return judgeTime;
    }

    public List<LitigantBean> getLitigant() {
        return litigant;
    }

    public List<String> getPlaintiff() {
        return plaintiff;
    }

    public String getPresidingJudge() {
        return presidingJudge;
    }

    public String getProvince() {
        return province;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getRawDataId() {
        return rawDataId;
    }

    public List<String> getRelevantDepartments() {
        return relevantDepartments;
    }

    public String getS3Path() {
        return s3Path;
    }

    public String getScDataId() {
        return scDataId;
    }

    public String getScId() {
        return scId;
    }

    public String getSimHash() {
        return simHash;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public String getUrl() {
        return url;
    }

    public void setCaseCode(String caseCode) {
        this.caseCode = caseCode;
    }

    public void setCaseReason(String caseReason) {
        this.caseReason = caseReason;
    }

    public void setCaseType(String caseType) {
        this.caseType = caseType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourt(String court) {
        this.court = court;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * List setters keep the caller's list by reference, so later changes the caller makes to that
     * list show through this bean.
     */
    public void setDefendant(List<String> defendant) {
        this.defendant = defendant;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public void setDocTypeExt(String docTypeExt) {
        this.docTypeExt = docTypeExt;
    }

    public void setIdCards(List<String> idCards) {
        this.idCards = idCards;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setJudgeTime(String judgeTime) {
        this.judgeTime = judgeTime;
    }

    public void setLitigant(List<LitigantBean> litigant) {
        this.litigant = litigant;
    }

    public void setPlaintiff(List<String> plaintiff) {
        this.plaintiff = plaintiff;
    }

    public void setPresidingJudge(String presidingJudge) {
        this.presidingJudge = presidingJudge;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRawDataId(String rawDataId) {
        this.rawDataId = rawDataId;
    }

    public void setRelevantDepartments(List<String> relevantDepartments) {
        this.relevantDepartments = relevantDepartments;
    }

    public void setS3Path(String s3Path) {
        this.s3Path = s3Path;
    }

    public void setScDataId(String scDataId) {
        this.scDataId = scDataId;
    }

    public void setScId(String scId) {
        this.scId = scId;
    }

    public void setSimHash(String simHash) {
        this.simHash = simHash;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors; every field is a string, a
        // string list or a typed list.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format. The Parcel constructor reads values back by
        // position, so inserting, removing or reordering a line here without the same change there
        // shifts every later value into the wrong field, or makes a string be read where a list
        // length was written. A null string is written as a null marker and comes back as null.
        dest.writeString(this.date);
        dest.writeString(this.scId);
        dest.writeString(this.docType);
        dest.writeString(this.scDataId);
        dest.writeString(this.url);
        dest.writeString(this.caseType);
        dest.writeString(this.docTypeExt);
        dest.writeString(this.simHash);
        dest.writeString(this.rawDataId);
        dest.writeString(this.s3Path);
        dest.writeString(this.updateAt);
        dest.writeString(this.createAt);
        // A list is written as its length followed by its elements; a null list writes only a
        // marker, so the read side returns null.
        dest.writeStringList(this.idCards);
        dest.writeString(this.court);
        dest.writeString(this.content);
        dest.writeString(this.detail);
        dest.writeString(this.caseCode);
        dest.writeString(this.province);
        dest.writeString(this.judgeTime);
        dest.writeString(this.caseReason);
        dest.writeString(this.publishTime);
        dest.writeString(this.presidingJudge);
        dest.writeStringList(this.defendant);
        dest.writeStringList(this.plaintiff);
        dest.writeString(this.typeName);
        dest.writeString(this.identity);
        dest.writeStringList(this.relevantDepartments);
        // Each element is flattened through its own writeToParcel, after a per-element marker that
        // lets null elements come back as null.
        dest.writeTypedList(this.litigant);
    }

    /**
     * Rebuilds a bean from data written by writeToParcel; the reads must follow the write order
     * exactly, because the parcel has no field names to check against.
     */
    public CourtAnnouncementBean(Parcel in) {
        this.date = in.readString();
        this.scId = in.readString();
        this.docType = in.readString();
        this.scDataId = in.readString();
        this.url = in.readString();
        this.caseType = in.readString();
        this.docTypeExt = in.readString();
        this.simHash = in.readString();
        this.rawDataId = in.readString();
        this.s3Path = in.readString();
        this.updateAt = in.readString();
        this.createAt = in.readString();
        // createStringArrayList returns a new ArrayList, or null when a null list was written.
        this.idCards = in.createStringArrayList();
        this.court = in.readString();
        this.content = in.readString();
        this.detail = in.readString();
        this.caseCode = in.readString();
        this.province = in.readString();
        this.judgeTime = in.readString();
        this.caseReason = in.readString();
        this.publishTime = in.readString();
        this.presidingJudge = in.readString();
        this.defendant = in.createStringArrayList();
        this.plaintiff = in.createStringArrayList();
        this.typeName = in.readString();
        this.identity = in.readString();
        this.relevantDepartments = in.createStringArrayList();
        // LitigantBean.CREATOR rebuilds each nested element in the order they were written.
        this.litigant = in.createTypedArrayList(LitigantBean.CREATOR);
    }

    /**
     * The Android framework looks up this field by name to recreate instances from a parcel, so it
     * must stay public, static, final and named CREATOR.
     */
    public static final Creator<CourtAnnouncementBean> CREATOR = new Creator<CourtAnnouncementBean>() {
        @Override
        public CourtAnnouncementBean createFromParcel(Parcel source) {
            return new CourtAnnouncementBean(source);
        }

        @Override
        public CourtAnnouncementBean[] newArray(int size) {
            // Allocates an array of the requested size with every slot null, for arrays of this
            // type read from a parcel.
            return new CourtAnnouncementBean[size];
        }
    };
}
