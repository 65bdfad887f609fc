/*
 * Holds one inspection record of a company as eight nullable strings and sends it through a
 * Parcel. The Parcel constructor and writeToParcel must list the fields in the same order, or
 * values land in the wrong fields.
 */
package cn.daldavel.tower.sc.models.event;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class CorpCheckBean implements Parcelable {

    private String Date;
    private String Type;
    private String initialInfo;
    private String seqNo;
    private String checkDate;
    private String checkType;
    private String institution;
    private String checkResult;

    /**
     * Package-private, so only code in this package can build an empty record; other callers get
     * instances from CREATOR.
     */
    CorpCheckBean() {}

    protected CorpCheckBean(Parcel in) {
        Date = in.readString();
        Type = in.readString();
        initialInfo = in.readString();
        seqNo = in.readString();
        checkDate = in.readString();
        checkType = in.readString();
        institution = in.readString();
        checkResult = in.readString();
    }

    public static final Creator<CorpCheckBean> CREATOR = new Creator<CorpCheckBean>() {
        @Override
        public CorpCheckBean createFromParcel(Parcel in) {
            return new CorpCheckBean(in);
        }

        @Override
        public CorpCheckBean[] newArray(int size) {
            return new CorpCheckBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Date goes first and checkResult last, matching the reads in the Parcel constructor.
        dest.writeString(Date);
        dest.writeString(Type);
        dest.writeString(initialInfo);
        dest.writeString(seqNo);
        dest.writeString(checkDate);
        dest.writeString(checkType);
        dest.writeString(institution);
        dest.writeString(checkResult);
    }
}
