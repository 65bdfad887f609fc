/*
 * Holds one abnormal-status record of a company as eleven nullable strings and passes it between
 * Android components through a Parcel. Lombok's @Data supplies the accessors. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so the two lists
 * must change together.
 */
package cn.daldavel.tower.sc.models.event;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class CorpAbnormal implements Parcelable {

    private String Date;
    private String Type;
    private String seqNo;
    private String reTime;
    private String institution;
    private String decorg;
    private String retime;
    private String abntime;
    private String recause;
    private String specause;
    private String specauseno;

    CorpAbnormal() {}

    /**
     * reTime and retime differ only in case, and Lombok skips generating a getter whose name
     * matches an existing method when case is ignored, so both getters are written by hand to keep
     * each field reachable.
     */
    public String getReTime() {
        return reTime;
    }

    public String getRetime() {
        return retime;
    }

    /**
     * Each readString takes the next value written, so adding or moving one line shifts every
     * later field.
     */
    protected CorpAbnormal(Parcel in) {
        Date = in.readString();
        Type = in.readString();
        seqNo = in.readString();
        reTime = in.readString();
        institution = in.readString();
        decorg = in.readString();
        retime = in.readString();
        abntime = in.readString();
        recause = in.readString();
        specause = in.readString();
        specauseno = in.readString();
    }

    public static final Creator<CorpAbnormal> CREATOR = new Creator<CorpAbnormal>() {
        @Override
        public CorpAbnormal createFromParcel(Parcel in) {
            return new CorpAbnormal(in);
        }

        @Override
        public CorpAbnormal[] newArray(int size) {
            return new CorpAbnormal[size];
        }
    };

    /**
     * Zero, because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Date);
        dest.writeString(Type);
        dest.writeString(seqNo);
        dest.writeString(reTime);
        dest.writeString(institution);
        dest.writeString(decorg);
        dest.writeString(retime);
        dest.writeString(abntime);
        dest.writeString(recause);
        dest.writeString(specause);
        dest.writeString(specauseno);
    }
}
