/*
 * Holds one company violation and penalty record as 22 string fields and makes it Parcelable so
 * Android components can pass it between each other. writeToParcel flattens the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order
 * to rebuild an equal object.
 */
package cn.daldavel.tower.sc.models.event;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field, so none are
 * written by hand.
 */
@Data
public class CorpIllegalBean implements Parcelable {
    private String illegalTypes;
    private String discoverIllegalWays;
    private String qualitativeBasis;
    private String punishmentCategory;
    private String penaltyResult;
    private String penaltyDate;
    private String illegalActivities;// 违法行为
    private String seqNo;
    private String Date;
    private String illegalIncome;
    private String punishmentExecution;
    private String penaltyOrg;
    private String penaltyNo;
    private String reconsideration;
    private String lawsuit;
    private String isCancel;
    private String transferJudicialOrg;
    private String illegalFacts;
    private String penaltyAmount;
    private String forfeitureAmount;
    private String changeAmount;
    private String punishmentBasis;

    /**
     * Reads the strings strictly in the order writeToParcel wrote them; adding, removing or
     * reordering a field on only one side shifts every later value into the wrong field.
     */
    protected CorpIllegalBean(Parcel in) {
        illegalTypes = in.readString();
        discoverIllegalWays = in.readString();
        qualitativeBasis = in.readString();
        punishmentCategory = in.readString();
        penaltyResult = in.readString();
        penaltyDate = in.readString();
        illegalActivities = in.readString();
        seqNo = in.readString();
        Date = in.readString();
        illegalIncome = in.readString();
        punishmentExecution = in.readString();
        penaltyOrg = in.readString();
        penaltyNo = in.readString();
        reconsideration = in.readString();
        lawsuit = in.readString();
        isCancel = in.readString();
        transferJudicialOrg = in.readString();
        illegalFacts = in.readString();
        penaltyAmount = in.readString();
        forfeitureAmount = in.readString();
        changeAmount = in.readString();
        punishmentBasis = in.readString();
    }

    /**
     * Android looks up this public static field by the exact name CREATOR to unparcel instances,
     * so it must not be renamed.
     */
    public static final Creator<CorpIllegalBean> CREATOR = new Creator<CorpIllegalBean>() {
        @Override
        public CorpIllegalBean createFromParcel(Parcel in) {
            return new CorpIllegalBean(in);
        }

        @Override
        public CorpIllegalBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, for the framework
            // to fill.
            return new CorpIllegalBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the record holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so an unset field round-trips as null rather than failing.
        dest.writeString(illegalTypes);
        dest.writeString(discoverIllegalWays);
        dest.writeString(qualitativeBasis);
        dest.writeString(punishmentCategory);
        dest.writeString(penaltyResult);
        dest.writeString(penaltyDate);
        dest.writeString(illegalActivities);
        dest.writeString(seqNo);
        dest.writeString(Date);
        dest.writeString(illegalIncome);
        dest.writeString(punishmentExecution);
        dest.writeString(penaltyOrg);
        dest.writeString(penaltyNo);
        dest.writeString(reconsideration);
        dest.writeString(lawsuit);
        dest.writeString(isCancel);
        dest.writeString(transferJudicialOrg);
        dest.writeString(illegalFacts);
        dest.writeString(penaltyAmount);
        dest.writeString(forfeitureAmount);
        dest.writeString(changeAmount);
        dest.writeString(punishmentBasis);
    }
}
