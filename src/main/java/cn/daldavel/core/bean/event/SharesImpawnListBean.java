/*
 * Carries one share-pledge entry as nine string fields and makes it Parcelable. Instances come
 * either from the empty constructor followed by setters, or from a Parcel through CREATOR.
 * writeToParcel and the Parcel constructor must list the fields in the same order.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

public class SharesImpawnListBean implements Parcelable {

    public String imporg;
    public String imporgAmount;
    public String imporgAthOrg;
    public String imporgDate;
    public String imporgRecordDate;
    public String imporgTo;
    public String imporgType;
    public String seqNo;
    /**
     * Stored apart from imporgAmount and never computed from it here; it travels as the last
     * string in the parcel.
     */
    public String mappedImporgAmount;

    /**
     * Leaves every field null until a setter or a direct field assignment fills it.
     */
    public SharesImpawnListBean() {
    }

    public String getImporg() {
        return imporg;
    }

    public String getImporgAmount() {
        return imporgAmount;
    }

    public String getImporgAthOrg() {
        return imporgAthOrg;
    }

    public String getImporgDate() {
        return imporgDate;
    }

    public String getImporgRecordDate() {
        return imporgRecordDate;
    }

    public String getImporgTo() {
        return imporgTo;
    }

    public String getImporgType() {
        return imporgType;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setImporg(String imporg) {
        this.imporg = imporg;
    }

    public void setImporgAmount(String imporgAmount) {
        this.imporgAmount = imporgAmount;
    }

    public void setImporgAthOrg(String imporgAthOrg) {
        this.imporgAthOrg = imporgAthOrg;
    }

    public void setImporgDate(String imporgDate) {
        this.imporgDate = imporgDate;
    }

    public void setImporgRecordDate(String imporgRecordDate) {
        this.imporgRecordDate = imporgRecordDate;
    }

    public void setImporgTo(String imporgTo) {
        this.imporgTo = imporgTo;
    }

    public void setImporgType(String imporgType) {
        this.imporgType = imporgType;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getMappedImporgAmount() {
        return mappedImporgAmount;
    }

    public void setMappedImporgAmount(String mappedImporgAmount) {
        this.mappedImporgAmount = mappedImporgAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; fields go out in declaration order, ending with seqNo and
     * mappedImporgAmount.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(imporg);
        parcel.writeString(imporgAmount);
        parcel.writeString(imporgAthOrg);
        parcel.writeString(imporgDate);
        parcel.writeString(imporgRecordDate);
        parcel.writeString(imporgTo);
        parcel.writeString(imporgType);
        parcel.writeString(seqNo);
        parcel.writeString(mappedImporgAmount);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; reading one string too few or too many
     * would shift every later field.
     */
    public SharesImpawnListBean(Parcel in) {
        imporg = in.readString();
        imporgAmount = in.readString();
        imporgAthOrg = in.readString();
        imporgDate = in.readString();
        imporgRecordDate = in.readString();
        imporgTo = in.readString();
        imporgType = in.readString();
        seqNo = in.readString();
        mappedImporgAmount = in.readString();
    }

    /**
     * Lets the platform rebuild instances from a Parcel and allocate typed arrays for them.
     */
    public static final Creator<SharesImpawnListBean> CREATOR = new Creator<SharesImpawnListBean>() {
        @Override
        public SharesImpawnListBean createFromParcel(Parcel in) {
            return new SharesImpawnListBean(in);
        }

        @Override
        public SharesImpawnListBean[] newArray(int size) {
            return new SharesImpawnListBean[size];
        }
    };
}
