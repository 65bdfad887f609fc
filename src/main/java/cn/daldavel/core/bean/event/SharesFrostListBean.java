/*
 * Carries one share-freeze entry as thirteen string fields and makes it Parcelable so it can be
 * passed between Android components. writeToParcel and the Parcel constructor move the fields in
 * the same fixed order, and CREATOR connects the platform's unmarshalling to that constructor. Any
 * field added or reordered must change both sides together.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

public class SharesFrostListBean implements Parcelable {

    public String freDocId;
    public String freFromDate;
    public String freMoney;
    public String freOrgName;
    public String freRatio;
    public String freToDate;
    public String unfreDate;
    public String unfreDocId;
    public String unfreInfo;
    public String unfreOrgName;
    public String seqNo;
    public String institution;
    /**
     * Kept apart from freMoney; nothing in this class derives one from the other, and it is the
     * last string written and read in the parcel.
     */
    public String mappedFreMoney;

    /**
     * This is the only constructor, so every instance comes from a Parcel. Reads must follow
     * writeToParcel exactly, because a parcel holds no field names: two swapped reads would
     * silently put, for example, freMoney into freOrgName.
     */
    public SharesFrostListBean(Parcel in) {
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

    /**
     * The platform uses this to rebuild instances; newArray only allocates an array of the given
     * size with null slots.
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

    public String getFreDocId() {
        return freDocId;
    }

    public String getFreFromDate() {
        return freFromDate;
    }

    public String getFreMoney() {
        return freMoney;
    }

    public String getFreOrgName() {
        return freOrgName;
    }

    public String getFreRatio() {
        return freRatio;
    }

    public String getFreToDate() {
        return freToDate;
    }

    public String getUnfreDate() {
        return unfreDate;
    }

    public String getUnfreDocId() {
        return unfreDocId;
    }

    public String getUnfreInfo() {
        return unfreInfo;
    }

    public String getUnfreOrgName() {
        return unfreOrgName;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getInstitution() {
        return institution;
    }

    public void setFreDocId(String freDocId) {
        this.freDocId = freDocId;
    }

    public void setFreFromDate(String freFromDate) {
        this.freFromDate = freFromDate;
    }

    public void setFreMoney(String freMoney) {
        this.freMoney = freMoney;
    }

    public void setFreOrgName(String freOrgName) {
        this.freOrgName = freOrgName;
    }

    public void setFreRatio(String freRatio) {
        this.freRatio = freRatio;
    }

    public void setFreToDate(String freToDate) {
        this.freToDate = freToDate;
    }

    public void setUnfreDate(String unfreDate) {
        this.unfreDate = unfreDate;
    }

    public void setUnfreDocId(String unfreDocId) {
        this.unfreDocId = unfreDocId;
    }

    public void setUnfreInfo(String unfreInfo) {
        this.unfreInfo = unfreInfo;
    }

    public void setUnfreOrgName(String unfreOrgName) {
        this.unfreOrgName = unfreOrgName;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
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
     * 0 means the parcel carries no file descriptors, which holds because only strings are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not consulted; all thirteen strings, nulls included, are written in
     * the order the constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(freDocId);
        parcel.writeString(freFromDate);
        parcel.writeString(freMoney);
        parcel.writeString(freOrgName);
        parcel.writeString(freRatio);
        parcel.writeString(freToDate);
        parcel.writeString(unfreDate);
        parcel.writeString(unfreDocId);
        parcel.writeString(unfreInfo);
        parcel.writeString(unfreOrgName);
        parcel.writeString(seqNo);
        parcel.writeString(institution);
        parcel.writeString(mappedFreMoney);
    }
}
