/*
 * Holds five borrowing-risk counters and parcels them as five ints in declaration order.
 * PersonnelRiskStatisticBean writes it as a nested Parcelable and adds the five together.
 */
package cn.daldavel.module_anti_fraud.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class RiskBorrowStatistic implements Parcelable {

    public int loanApplicationCount;
    public int loanCount;
    public int loanRejecCount;
    public int overduePlatformCount;
    public int registerCount;

    public int getLoanApplicationCount() {
        return loanApplicationCount;
    }

    public int getLoanCount() {
        return loanCount;
    }

    public int getLoanRejecCount() {
        return loanRejecCount;
    }

    public int getOverduePlatformCount() {
        return overduePlatformCount;
    }

    public int getRegisterCount() {
        return registerCount;
    }

    /**
     * Reads the ints in exactly the order writeToParcel writes them. Swapping two lines would
     * quietly put, for example, the loan count into loanApplicationCount.
     */
    public RiskBorrowStatistic(Parcel in) {
        loanApplicationCount = in.readInt();
        loanCount = in.readInt();
        loanRejecCount = in.readInt();
        overduePlatformCount = in.readInt();
        registerCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(loanApplicationCount);
        dest.writeInt(loanCount);
        dest.writeInt(loanRejecCount);
        dest.writeInt(overduePlatformCount);
        dest.writeInt(registerCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this static CREATOR when readParcelable rebuilds the object. newArray returns a
     * typed array of the requested size.
     */
    public static final Creator<RiskBorrowStatistic> CREATOR = new Creator<RiskBorrowStatistic>() {
        @Override
        public RiskBorrowStatistic createFromParcel(Parcel in) {
            return new RiskBorrowStatistic(in);
        }

        @Override
        public RiskBorrowStatistic[] newArray(int size) {
            return new RiskBorrowStatistic[size];
        }
    };
}
