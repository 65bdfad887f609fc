/*
 * Holds one administrative-penalty record as twenty-three strings covering the offence, the
 * decision, the amounts and the follow-up, and moves all of them through an Android Parcel. Each
 * field is public and has a getter. Every field except lower-case date also has a setter, and date
 * is reached through getNewDate or the field. Amounts and flags stay as unparsed text. The parcel
 * order differs from the declaration order, so writing and reading must both follow the
 * writeToParcel sequence rather than the field list.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

public class CorpIllegalBean implements Parcelable {
    /**
     * Date and date are separate fields. getDate and getOldDate return Date, getNewDate returns
     * date, and setDate writes only Date.
     */
    public String Date;
    public String date;
    public String illegalTypes;            //违法类型
    public String discoverIllegalWays;     //发现违法行为方式
    public String qualitativeBasis;        //定性依据
    public String punishmentCategory;      //处罚类别
    public String penaltyResult;           //处罚结果
    public String penaltyDate;             //处罚日期
    public String illegalActivities;       //违法行为

    public String seqNo;
    public String illegalIncome;           //违法所得
    public String punishmentExecution;     // 没收违法所得、非法财物的执行情况
    public String penaltyOrg;              //作出处罚决定机关名称
    public String penaltyNo;               //行政处罚决定书文号


    public String reconsideration;         // 复议决定结果
    public String lawsuit;                 //诉讼进展情况
    /**
     * The cancel flag is kept as a string, not a boolean, so any check on it has to compare text.
     */
    public String isCancel;                // 撤销标志
    public String transferJudicialOrg;     // 移送司法机关名称
    public String illegalFacts;            //违法事实
    /**
     * penaltyAmount, forfeitureAmount and illegalIncome are strings that are never parsed here.
     * Arithmetic needs conversion by the caller, who must also handle null when the value was
     * never set.
     */
    public String penaltyAmount;           //处罚金额
    public String forfeitureAmount;        //没收金额 或没收财物的证券估算金额
    public String changeAmount;            //变更没收财物等内容说明
    public String punishmentBasis;         //处罚依据
    /**
     * The class declares only the Parcel constructor, so Java adds no no-argument constructor and
     * a plain new expression must supply a Parcel.
     */
    public String getChangeAmount() {
        return changeAmount;
    }

    public String getDate() {
        return Date;
    }

    public String getDiscoverIllegalWays() {
        return discoverIllegalWays;
    }

    public String getForfeitureAmount() {
        return forfeitureAmount;
    }

    public String getIllegalActivities() {
        return illegalActivities;
    }

    public String getIllegalFacts() {
        return illegalFacts;
    }

    public String getIllegalIncome() {
        return illegalIncome;
    }

    public String getIllegalTypes() {
        return illegalTypes;
    }

    public String getIsCancel() {
        return isCancel;
    }

    public String getLawsuit() {
        return lawsuit;
    }

    /**
     * Returns lower-case date, which no setter writes. It changes only through the public field or
     * by reading a parcel.
     */
    public String getNewDate() {
        return date;
    }

    public String getOldDate() {
        return Date;
    }

    public String getPenaltyAmount() {
        return penaltyAmount;
    }

    public String getPenaltyDate() {
        return penaltyDate;
    }

    public String getPenaltyNo() {
        return penaltyNo;
    }

    public String getPenaltyOrg() {
        return penaltyOrg;
    }

    public String getPenaltyResult() {
        return penaltyResult;
    }

    public String getPunishmentBasis() {
        return punishmentBasis;
    }

    public String getPunishmentCategory() {
        return punishmentCategory;
    }

    public String getPunishmentExecution() {
        return punishmentExecution;
    }

    public String getQualitativeBasis() {
        return qualitativeBasis;
    }

    public String getReconsideration() {
        return reconsideration;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getTransferJudicialOrg() {
        return transferJudicialOrg;
    }

    public void setChangeAmount(String changeAmount) {
        this.changeAmount = changeAmount;
    }

    /**
     * Assigns upper-case Date only, so getNewDate is unaffected.
     */
    public void setDate(String Date) {
        this.Date = Date;
    }

    public void setDiscoverIllegalWays(String discoverIllegalWays) {
        this.discoverIllegalWays = discoverIllegalWays;
    }

    public void setForfeitureAmount(String forfeitureAmount) {
        this.forfeitureAmount = forfeitureAmount;
    }

    public void setIllegalActivities(String illegalActivities) {
        this.illegalActivities = illegalActivities;
    }

    public void setIllegalFacts(String illegalFacts) {
        this.illegalFacts = illegalFacts;
    }

    public void setIllegalIncome(String illegalIncome) {
        this.illegalIncome = illegalIncome;
    }

    public void setIllegalTypes(String illegalTypes) {
        this.illegalTypes = illegalTypes;
    }

    public void setIsCancel(String isCancel) {
        this.isCancel = isCancel;
    }

    public void setLawsuit(String lawsuit) {
        this.lawsuit = lawsuit;
    }

    public void setPenaltyAmount(String penaltyAmount) {
        this.penaltyAmount = penaltyAmount;
    }

    public void setPenaltyDate(String penaltyDate) {
        this.penaltyDate = penaltyDate;
    }

    public void setPenaltyNo(String penaltyNo) {
        this.penaltyNo = penaltyNo;
    }

    public void setPenaltyOrg(String penaltyOrg) {
        this.penaltyOrg = penaltyOrg;
    }

    public void setPenaltyResult(String penaltyResult) {
        this.penaltyResult = penaltyResult;
    }

    public void setPunishmentBasis(String punishmentBasis) {
        this.punishmentBasis = punishmentBasis;
    }

    public void setPunishmentCategory(String punishmentCategory) {
        this.punishmentCategory = punishmentCategory;
    }

    public void setPunishmentExecution(String punishmentExecution) {
        this.punishmentExecution = punishmentExecution;
    }

    public void setQualitativeBasis(String qualitativeBasis) {
        this.qualitativeBasis = qualitativeBasis;
    }

    public void setReconsideration(String reconsideration) {
        this.reconsideration = reconsideration;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setTransferJudicialOrg(String transferJudicialOrg) {
        this.transferJudicialOrg = transferJudicialOrg;
    }


    /**
     * Android finds this public static CREATOR by name when unparcelling. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<CorpIllegalBean> CREATOR = new Creator<CorpIllegalBean>() {
        @Override
        public CorpIllegalBean createFromParcel(Parcel in) {
            return new CorpIllegalBean(in);
        }

        @Override
        public CorpIllegalBean[] newArray(int size) {
            return new CorpIllegalBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // illegalTypes is written first, not Date. Any new field has to go at the same position
        // here and in the Parcel constructor.
        dest.writeString(this.illegalTypes);
        dest.writeString(this.discoverIllegalWays);
        dest.writeString(this.qualitativeBasis);
        dest.writeString(this.punishmentCategory);
        dest.writeString(this.penaltyResult);
        dest.writeString(this.penaltyDate);
        dest.writeString(this.illegalActivities);
        dest.writeString(this.seqNo);
        // Date and date travel in eighth and ninth position here, after illegalActivities and
        // seqNo, even though they are declared first in the class.
        dest.writeString(this.Date);
        dest.writeString(this.date);
        dest.writeString(this.illegalIncome);
        dest.writeString(this.punishmentExecution);
        dest.writeString(this.penaltyOrg);
        dest.writeString(this.penaltyNo);
        dest.writeString(this.reconsideration);
        dest.writeString(this.lawsuit);
        dest.writeString(this.isCancel);
        dest.writeString(this.transferJudicialOrg);
        dest.writeString(this.illegalFacts);
        dest.writeString(this.penaltyAmount);
        dest.writeString(this.forfeitureAmount);
        dest.writeString(this.changeAmount);
        dest.writeString(this.punishmentBasis);
    }

    /**
     * Reads the twenty-three strings in exactly the order writeToParcel wrote them. Since every
     * value is a string, a mismatch raises no error and instead shifts text into neighbouring
     * fields. For example, reading date before Date would swap the two dates.
     */
    public CorpIllegalBean(Parcel in) {
        this.illegalTypes = in.readString();
        this.discoverIllegalWays = in.readString();
        this.qualitativeBasis = in.readString();
        this.punishmentCategory = in.readString();
        this.penaltyResult = in.readString();
        this.penaltyDate = in.readString();
        this.illegalActivities = in.readString();
        this.seqNo = in.readString();
        this.Date = in.readString();
        this.date = in.readString();
        this.illegalIncome = in.readString();
        this.punishmentExecution = in.readString();
        this.penaltyOrg = in.readString();
        this.penaltyNo = in.readString();
        this.reconsideration = in.readString();
        this.lawsuit = in.readString();
        this.isCancel = in.readString();
        this.transferJudicialOrg = in.readString();
        this.illegalFacts = in.readString();
        this.penaltyAmount = in.readString();
        this.forfeitureAmount = in.readString();
        this.changeAmount = in.readString();
        this.punishmentBasis = in.readString();
    }
}
