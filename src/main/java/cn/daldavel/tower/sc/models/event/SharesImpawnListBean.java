/*
 * Carries one impawn record of nine nullable strings and makes it Parcelable so it can be passed
 * between Android components. CREATOR rebuilds it through the Parcel constructor, and
 * writeToParcel emits the fields in the same fixed order; only that shared order ties the two
 * together. Otherwise values change only through the setters, which store their argument
 * unchecked.
 */
package cn.daldavel.tower.sc.models.event;

import android.os.Parcel;
import android.os.Parcelable;

public class SharesImpawnListBean implements Parcelable {
    private String imporg;

    private String imporgAmount;

    private String imporgAthOrg;

    private String imporgDate;

    private String imporgRecordDate;

    private String imporgTo;

    private String imporgType;

    private String seqNo;//序号

    /**
     * Stored independently of imporgAmount; this class never derives one from the other, so
     * whoever sets imporgAmount must also set this one if both are to match.
     */
    private String mappedImporgAmount;//处理后的值

    /**
     * Reads the nine strings positionally, mirroring writeToParcel; inserting a field here but not
     * there misaligns every later field without raising any error.
     */
    protected SharesImpawnListBean(Parcel in) {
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


    public String getImporg() {
        return imporg;
    }

    public void setImporg(String imporg) {
        this.imporg = imporg;
    }

    public String getImporgAmount() {
        return imporgAmount;
    }

    public void setImporgAmount(String imporgAmount) {
        this.imporgAmount = imporgAmount;
    }

    public String getImporgAthOrg() {
        return imporgAthOrg;
    }

    public void setImporgAthOrg(String imporgAthOrg) {
        this.imporgAthOrg = imporgAthOrg;
    }

    public String getImporgDate() {
        return imporgDate;
    }

    public void setImporgDate(String imporgDate) {
        this.imporgDate = imporgDate;
    }

    public String getImporgRecordDate() {
        return imporgRecordDate;
    }

    public void setImporgRecordDate(String imporgRecordDate) {
        this.imporgRecordDate = imporgRecordDate;
    }

    public String getImporgTo() {
        return imporgTo;
    }

    public void setImporgTo(String imporgTo) {
        this.imporgTo = imporgTo;
    }

    public String getImporgType() {
        return imporgType;
    }

    public void setImporgType(String imporgType) {
        this.imporgType = imporgType;
    }

    public String getSeqNo() {
        return seqNo;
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

    /**
     * createFromParcel yields a fresh instance per call; newArray only allocates a null-filled
     * array of the given size.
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

    /**
     * Zero, since no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used; the write order must stay in step with the Parcel constructor, and null
     * strings round-trip as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imporg);
        dest.writeString(imporgAmount);
        dest.writeString(imporgAthOrg);
        dest.writeString(imporgDate);
        dest.writeString(imporgRecordDate);
        dest.writeString(imporgTo);
        dest.writeString(imporgType);
        dest.writeString(seqNo);
        dest.writeString(mappedImporgAmount);
    }


}
