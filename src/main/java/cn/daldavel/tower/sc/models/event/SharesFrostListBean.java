/*
 * Holds one frost record as thirteen nullable strings and lets it travel between Android
 * components as a Parcelable. The framework rebuilds an instance through CREATOR, which calls the
 * protected Parcel constructor, and writeToParcel produces the matching stream. Both sides walk
 * the fields in one fixed order with no names or tags, so that order alone defines the parcel
 * format. Outside the Parcel constructor, values change only through the setters, and no method
 * derives one field from another.
 */
package cn.daldavel.tower.sc.models.event;

import android.os.Parcel;
import android.os.Parcelable;

public class SharesFrostListBean implements Parcelable {
    /**
     * Every field is a plain String with no format check, so the dates, amounts and ratio are kept
     * exactly as given and may be null.
     */
    private String freDocId;

    private String freFromDate;

    private String freMoney;

    private String freOrgName;

    private String freRatio;

    private String freToDate;

    private String unfreDate;

    private String unfreDocId;

    private String unfreInfo;

    private String unfreOrgName;

    private String seqNo;//序号

    private String institution;

    /**
     * Kept beside freMoney rather than replacing it; nothing in this class computes it from
     * freMoney, so the two can disagree unless the caller sets both.
     */
    private String mappedFreMoney;


    /**
     * Reads the thirteen strings in the same order writeToParcel wrote them; a field added or
     * moved on one side only shifts every later value into the wrong field instead of failing,
     * e.g. dropping freFromDate on write would put freMoney into freFromDate.
     */
    protected SharesFrostListBean(Parcel in) {
        freDocId = in.readString();
        freFromDate = in.readString();
        freMoney = in.readString();
        freOrgName = in.readString();
        freRatio = in.readString();
        freToDate = in.readString();
        unfreDate = in.readString();
        unfreDocId = in.readString();
        unfreInfo = in.readString();
        unfreOrgName = in.readString();
        seqNo = in.readString();
        institution = in.readString();
        mappedFreMoney = in.readString();
    }


    public String getFreDocId() {
        return freDocId;
    }

    public void setFreDocId(String freDocId) {
        this.freDocId = freDocId;
    }

    public String getFreFromDate() {
        return freFromDate;
    }

    public void setFreFromDate(String freFromDate) {
        this.freFromDate = freFromDate;
    }

    public String getFreMoney() {
        return freMoney;
    }

    public void setFreMoney(String freMoney) {
        this.freMoney = freMoney;
    }

    public String getFreOrgName() {
        return freOrgName;
    }

    public void setFreOrgName(String freOrgName) {
        this.freOrgName = freOrgName;
    }

    public String getFreRatio() {
        return freRatio;
    }

    public void setFreRatio(String freRatio) {
        this.freRatio = freRatio;
    }

    public String getFreToDate() {
        return freToDate;
    }

    public void setFreToDate(String freToDate) {
        this.freToDate = freToDate;
    }

    public String getUnfreDate() {
        return unfreDate;
    }

    public void setUnfreDate(String unfreDate) {
        this.unfreDate = unfreDate;
    }

    public String getUnfreDocId() {
        return unfreDocId;
    }

    public void setUnfreDocId(String unfreDocId) {
        this.unfreDocId = unfreDocId;
    }

    public String getUnfreInfo() {
        return unfreInfo;
    }

    public void setUnfreInfo(String unfreInfo) {
        this.unfreInfo = unfreInfo;
    }

    public String getUnfreOrgName() {
        return unfreOrgName;
    }

    public void setUnfreOrgName(String unfreOrgName) {
        this.unfreOrgName = unfreOrgName;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getInstitution() {
        return institution;
    }

    public void setInstitution(String institution) {
        this.institution = institution;
    }

    public String getMappedFreMoney() {
        return mappedFreMoney;
    }

    public void setMappedFreMoney(String mappedFreMoney) {
        this.mappedFreMoney = mappedFreMoney;
    }

    /**
     * createFromParcel builds one instance per call from the current parcel position; newArray
     * only allocates an array of the given length whose slots stay null.
     */
    public static final Creator<SharesFrostListBean> CREATOR = new Creator<SharesFrostListBean>() {
        @Override
        public SharesFrostListBean createFromParcel(Parcel in) {
            return new SharesFrostListBean(in);
        }

        @Override
        public SharesFrostListBean[] newArray(int size) {
            return new SharesFrostListBean[size];
        }
    };

    /**
     * Returns 0 because only strings are written, so the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; writeString also records null, so a null field reads back as null, and
     * this order must stay identical to the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(freDocId);
        dest.writeString(freFromDate);
        dest.writeString(freMoney);
        dest.writeString(freOrgName);
        dest.writeString(freRatio);
        dest.writeString(freToDate);
        dest.writeString(unfreDate);
        dest.writeString(unfreDocId);
        dest.writeString(unfreInfo);
        dest.writeString(unfreOrgName);
        dest.writeString(seqNo);
        dest.writeString(institution);
        dest.writeString(mappedFreMoney);
    }
}
