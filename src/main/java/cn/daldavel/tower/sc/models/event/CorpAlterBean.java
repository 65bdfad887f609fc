/*
 * Carries one change record of a company (before and after values, date and item) and passes it
 * through a Parcel. Only the five string fields are written to the Parcel. eventId, flog and
 * textLineCount are not, so a copy made by CREATOR has null, false and 0 there.
 */
package cn.daldavel.tower.sc.models.event;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-arguments constructor takes its fields in declaration order, so textLineCount is the
 * last argument, after flog.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CorpAlterBean implements Parcelable {

    private String altAf;
    private String altBe;
    private String altDate;
    private String altItem;
    private Object eventId;
    private String nowNewest;
 private boolean  flog;

    public int getTextLineCount() {
        return textLineCount;
    }

    public void setTextLineCount(int textLineCount) {
        this.textLineCount = textLineCount;
    }

    private int textLineCount;

    public boolean isFlog() {
        return flog;
    }

    public void setFlog(boolean flog) {
        this.flog = flog;
    }



    /**
     * Reads the same five strings in the order writeToParcel writes them. The other three fields
     * keep their Java defaults.
     */
    protected CorpAlterBean(Parcel in) {
        altAf = in.readString();
        altBe = in.readString();
        altDate = in.readString();
        altItem = in.readString();
        nowNewest = in.readString();
    }

    public static final Creator<CorpAlterBean> CREATOR = new Creator<CorpAlterBean>() {
        @Override
        public CorpAlterBean createFromParcel(Parcel in) {
            return new CorpAlterBean(in);
        }

        @Override
        public CorpAlterBean[] newArray(int size) {
            return new CorpAlterBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(altAf);
        dest.writeString(altBe);
        dest.writeString(altDate);
        dest.writeString(altItem);
        dest.writeString(nowNewest);
    }
}
