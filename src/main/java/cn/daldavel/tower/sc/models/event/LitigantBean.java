/*
 * Represents one party to a judgment as five string fields, with Lombok-generated accessors. It
 * serialises itself to a Parcel so that JudgmentBean can nest a typed list of these objects
 * through CREATOR.
 */
package cn.daldavel.tower.sc.models.event;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class LitigantBean implements Parcelable {

    private String litigantName;
    private String litigantType;
    private String litigantTypeAlias;
    private String industryCode;
    private String scDataId;

    /**
     * The only declared constructor; it reads the strings in the order writeToParcel writes them,
     * and any mismatch would assign every following value to the wrong field.
     */
    protected LitigantBean(Parcel in) {
        litigantName = in.readString();
        litigantType = in.readString();
        litigantTypeAlias = in.readString();
        industryCode = in.readString();
        scDataId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(litigantName);
        dest.writeString(litigantType);
        dest.writeString(litigantTypeAlias);
        dest.writeString(industryCode);
        dest.writeString(scDataId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * JudgmentBean passes this creator to createTypedArrayList to rebuild its litigant list
     * element by element.
     */
    public static final Creator<LitigantBean> CREATOR = new Creator<LitigantBean>() {
        @Override
        public LitigantBean createFromParcel(Parcel in) {
            return new LitigantBean(in);
        }

        @Override
        public LitigantBean[] newArray(int size) {
            return new LitigantBean[size];
        }
    };
}
