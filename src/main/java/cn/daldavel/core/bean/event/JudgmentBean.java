/*
 * Holds one record with text fields, a boolean flag, a list of LitigantBean entries and a list of
 * related ids, and moves it across Android Parcel boundaries. writeToParcel flattens every field
 * in a fixed order and the Parcel constructor reads it back by position. Each nested party entry
 * goes through LitigantBean's own writeToParcel and CREATOR. Apart from getLitigantType, which
 * falls back to identity, the accessors return their fields unchanged, so null passes straight
 * through to callers.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class JudgmentBean implements Parcelable {


    public String eventId;

    public String caseResult;
    public String scDate;

    public String caseType;
    public String title;
    public String caseCode;
    public boolean financeRelated;
    public String judgeProcess;
    public String docId;
    public String caseReason;
    public String publishDate;
    public String docType;
    public String court;
    public String createTime;
    public String url;
    public String detail;
    public String litigantResult;
    public String updateTime;
    public String litigantType;
    public String trailDate;
    public String identity;
    /**
     * Declared as a List, but a copy read from a Parcel is an ArrayList or null, since
     * createTypedArrayList builds that type.
     */
    public List<LitigantBean> litigant;
    public ArrayList<String> relatedId;


    public String getCaseCode() {
        return caseCode;
    }

    public String getCaseReason() {
        return caseReason;
    }

    public String getCaseResult() {
        return caseResult;
    }

    public String getCaseType() {
        return caseType;
    }

    public String getCourt() {
        return court;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDetail() {
        return detail;
    }

    public String getDocId() {
        return docId;
    }

    public String getDocType() {
        return docType;
    }

    public String getEventId() {
        return eventId;
    }

    public String getIdentity() {
        return identity;
    }

    public String getJudgeProcess() {
        return judgeProcess;
    }

    public List<LitigantBean> getLitigant() {
        return litigant;
    }

    public String getLitigantResult() {
        return litigantResult;
    }

    /**
     * Falls back to identity when litigantType is null. With litigantType null and identity "A" it
     * returns "A". An empty litigantType is not null, so it is returned as is.
     */
    public String getLitigantType() {
        return litigantType == null ? identity : litigantType;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public ArrayList<String> getRelatedId() {
        return relatedId;
    }

    public String getScDate() {
        return scDate;
    }

    public String getTitle() {
        return title;
    }

    public String getTrailDate() {
        return trailDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFinanceRelated() {
        return financeRelated;
    }

    public void setCaseCode(String caseCode) {
        this.caseCode = caseCode;
    }

    public void setCaseReason(String caseReason) {
        this.caseReason = caseReason;
    }

    public void setCaseResult(String caseResult) {
        this.caseResult = caseResult;
    }

    public void setCaseType(String caseType) {
        this.caseType = caseType;
    }

    public void setCourt(String court) {
        this.court = court;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setFinanceRelated(boolean financeRelated) {
        this.financeRelated = financeRelated;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setJudgeProcess(String judgeProcess) {
        this.judgeProcess = judgeProcess;
    }

    public void setLitigant(List<LitigantBean> litigant) {
        this.litigant = litigant;
    }

    public void setLitigantResult(String litigantResult) {
        this.litigantResult = litigantResult;
    }

    public void setLitigantType(String litigantType) {
        this.litigantType = litigantType;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setRelatedId(ArrayList<String> relatedId) {
        this.relatedId = relatedId;
    }

    public void setScDate(String scDate) {
        this.scDate = scDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrailDate(String trailDate) {
        this.trailDate = trailDate;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must mirror the Parcel constructor line for line, since reads are positional.
     * The boolean sits in the middle and the two lists come at the end, so a mismatch there
     * corrupts everything read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.eventId);
        dest.writeString(this.caseResult);
        dest.writeString(this.scDate);
        dest.writeString(this.caseType);
        dest.writeString(this.title);
        dest.writeString(this.caseCode);
        // Stores the flag as one byte, 1 for true and 0 for false; the constructor turns any
        // nonzero byte back into true.
        dest.writeByte(this.financeRelated ? (byte) 1 : (byte) 0);
        dest.writeString(this.judgeProcess);
        dest.writeString(this.docId);
        dest.writeString(this.caseReason);
        dest.writeString(this.publishDate);
        dest.writeString(this.docType);
        dest.writeString(this.court);
        dest.writeString(this.createTime);
        dest.writeString(this.url);
        dest.writeString(this.detail);
        dest.writeString(this.litigantResult);
        dest.writeString(this.updateTime);
        dest.writeString(this.litigantType);
        dest.writeString(this.trailDate);
        dest.writeString(this.identity);
        // writeTypedList writes the list size, or a null marker, and then each LitigantBean
        // through its writeToParcel, so a null list comes back as null rather than empty.
        dest.writeTypedList(this.litigant);
        // Writes the string count first and then each string; a null relatedId reads back as null.
        dest.writeStringList(this.relatedId);
    }

    /**
     * Empty constructor; every reference field starts null and financeRelated starts false.
     */
    public JudgmentBean() {
    }

    public JudgmentBean(Parcel in) {
        this.eventId = in.readString();
        this.caseResult = in.readString();
        this.scDate = in.readString();
        this.caseType = in.readString();
        this.title = in.readString();
        this.caseCode = in.readString();
        // Any nonzero byte counts as true, matching the 1 or 0 written in writeToParcel.
        this.financeRelated = in.readByte() != 0;
        this.judgeProcess = in.readString();
        this.docId = in.readString();
        this.caseReason = in.readString();
        this.publishDate = in.readString();
        this.docType = in.readString();
        this.court = in.readString();
        this.createTime = in.readString();
        this.url = in.readString();
        this.detail = in.readString();
        this.litigantResult = in.readString();
        this.updateTime = in.readString();
        this.litigantType = in.readString();
        this.trailDate = in.readString();
        this.identity = in.readString();
        // Uses LitigantBean.CREATOR to rebuild each element, so LitigantBean's own write order and
        // read order must also agree for this list to decode.
        this.litigant = in.createTypedArrayList(LitigantBean.CREATOR);
        // Produces a new ArrayList of strings, or null if null was written.
        this.relatedId = in.createStringArrayList();
    }

    /**
     * Entry point the Android framework uses to rebuild instances from a Parcel; it delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<JudgmentBean> CREATOR = new Parcelable.Creator<JudgmentBean>() {
        @Override
        public JudgmentBean createFromParcel(Parcel source) {
            return new JudgmentBean(source);
        }

        @Override
        public JudgmentBean[] newArray(int size) {
            return new JudgmentBean[size];
        }
    };
}
