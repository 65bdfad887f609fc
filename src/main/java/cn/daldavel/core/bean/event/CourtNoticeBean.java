/*
 * Holds one court notice record as a set of string fields plus a list of LitigantBean entries, and
 * moves it across Android components through Parcel. writeToParcel writes the values in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in exactly that
 * order. Any field added, removed or moved must be changed in both places together, or every later
 * value lands in the wrong field. The getters and setters read and replace the public fields
 * directly with no checks, so any field may be null.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Implementing Parcelable requires the static CREATOR field below, which the platform looks up by
 * name when unparceling an instance.
 */
public class CourtNoticeBean implements Parcelable {
    public String scDataId;
    public String caseCode;
    public String caseReason;
    public String court;
    public String subCourt;
    public String url;
    public String province;
    public String caseTyhpe;
    public String simHash;
    public String chiefJudge;
    public String rawDataId;
    public String s3Path;
    public String publishTime;
    public String judgeTime;
    public String updateAt;
    public String createAt;
    public String detail;
    /**
     * Parceled last, after identity, even though it is declared before it; what the read and write
     * sides must agree on is the parcel order, not the declaration order.
     */
    public List<LitigantBean> litigant;
    public String identity;

    /**
     * Leaves every field null, so code that builds an instance by hand must set whatever it needs.
     */
    public CourtNoticeBean() {}

    /**
     * Reads nineteen values in the same sequence writeToParcel wrote them: eighteen strings via
     * readString, which gives back null wherever null was written, then the litigant list.
     */
    public CourtNoticeBean(Parcel in) {
        scDataId = in.readString();
        caseCode = in.readString();
        caseReason = in.readString();
        court = in.readString();
        subCourt = in.readString();
        url = in.readString();
        province = in.readString();
        caseTyhpe = in.readString();
        simHash = in.readString();
        chiefJudge = in.readString();
        rawDataId = in.readString();
        s3Path = in.readString();
        publishTime = in.readString();
        judgeTime = in.readString();
        updateAt = in.readString();
        createAt = in.readString();
        detail = in.readString();
        identity = in.readString();
        // createTypedArrayList rebuilds each element through LitigantBean.CREATOR, so LitigantBean
        // must itself be Parcelable; a list that was written as null comes back as null rather
        // than as an empty list.
        litigant = in.createTypedArrayList(LitigantBean.CREATOR);
    }

    /**
     * The platform calls createFromParcel, which delegates to the Parcel constructor; newArray
     * only allocates an array whose slots are all null.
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

    public String getCaseCode() {
        return caseCode;
    }

    public String getCaseReason() {
        return caseReason;
    }

    public String getCaseTyhpe() {
        return caseTyhpe;
    }

    public String getChiefJudge() {
        return chiefJudge;
    }

    public String getCourt() {
        return court;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getDetail() {
        return detail;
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

    public String getProvince() {
        return province;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getRawDataId() {
        return rawDataId;
    }

    public String getS3Path() {
        return s3Path;
    }

    public String getScDataId() {
        return scDataId;
    }

    public String getSimHash() {
        return simHash;
    }

    public String getSubCourt() {
        return subCourt;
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

    public void setCaseTyhpe(String caseTyhpe) {
        this.caseTyhpe = caseTyhpe;
    }

    public void setChiefJudge(String chiefJudge) {
        this.chiefJudge = chiefJudge;
    }

    public void setCourt(String court) {
        this.court = court;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setDetail(String detail) {
        this.detail = detail;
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

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRawDataId(String rawDataId) {
        this.rawDataId = rawDataId;
    }

    public void setS3Path(String s3Path) {
        this.s3Path = s3Path;
    }

    public void setScDataId(String scDataId) {
        this.scDataId = scDataId;
    }

    public void setSimHash(String simHash) {
        this.simHash = simHash;
    }

    public void setSubCourt(String subCourt) {
        this.subCourt = subCourt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scDataId);
        dest.writeString(caseCode);
        dest.writeString(caseReason);
        dest.writeString(court);
        dest.writeString(subCourt);
        dest.writeString(url);
        dest.writeString(province);
        dest.writeString(caseTyhpe);
        dest.writeString(simHash);
        dest.writeString(chiefJudge);
        dest.writeString(rawDataId);
        dest.writeString(s3Path);
        dest.writeString(publishTime);
        dest.writeString(judgeTime);
        dest.writeString(updateAt);
        dest.writeString(createAt);
        dest.writeString(detail);
        dest.writeString(identity);
        // writeTypedList writes a count followed by each LitigantBean's own writeToParcel output;
        // it must stay after identity to match the order of the reads in the Parcel constructor.
        dest.writeTypedList(litigant);
    }
}
