/*
 * Carries per-category risk counts and an scId string, and passes them between Android components
 * through Parcel. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order. That order differs from the declaration order: riskBorrowCount comes after executeCount,
 * and scId comes before taxCount. The borrowing counts live in a nested RiskBorrowStatistic.
 * getRiskBorrowCount folds them into one number, while getTotalCount adds only the plain int
 * counters.
 */
package cn.daldavel.module_anti_fraud.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonnelRiskStatisticBean implements Parcelable {

    public int businessLicenseCount;
    public int dishonestyCount;
    public int executeCount;
    public int p2bCount;
    public int pledgeFreezeCount;
    public int punishCount;
    public RiskBorrowStatistic riskBorrowCount;
    public int taxCount;
    public String scId;

    public int getBusinessLicenseCount() {
        return businessLicenseCount;
    }

    public int getDishonestyCount() {
        return dishonestyCount;
    }

    public int getExecuteCount() {
        return executeCount;
    }

    public int getP2bCount() {
        return p2bCount;
    }

    public int getPledgeFreezeCount() {
        return pledgeFreezeCount;
    }

    public int getPunishCount() {
        return punishCount;
    }

    // Sum of all borrowing-risk categories, 0 when no statistic is present.
    public int getRiskBorrowCount() {
        // For example, counts of 1, 2, 0, 3 and 4 give 10. The sum is plain int addition, so it
        // wraps past Integer.MAX_VALUE.
        return riskBorrowCount == null ? 0 :
                riskBorrowCount.getLoanCount() +
                riskBorrowCount.getLoanApplicationCount() +
                riskBorrowCount.getLoanRejecCount() +
                riskBorrowCount.getOverduePlatformCount() +
                riskBorrowCount.getRegisterCount();
    }

    public String getScId() {
        return scId;
    }

    public int getTaxCount() {
        return taxCount;
    }

    /**
     * Adds the seven int counters and leaves out riskBorrowCount and scId. For example, p2bCount
     * 1, executeCount 2, taxCount 3 and the rest 0 give 6, whatever getRiskBorrowCount returns.
     */
    public int getTotalCount() {
        return p2bCount + dishonestyCount + executeCount + punishCount + taxCount
                + businessLicenseCount + pledgeFreezeCount;
    }

    /**
     * This is the only declared constructor, so code that calls new needs a Parcel. Each read must
     * mirror the write at the same position in writeToParcel, or every later field gets a shifted
     * value.
     */
    public PersonnelRiskStatisticBean(Parcel in) {
        businessLicenseCount = in.readInt();
        dishonestyCount = in.readInt();
        executeCount = in.readInt();
        // The class loader lets readParcelable find the nested RiskBorrowStatistic.CREATOR.
        riskBorrowCount = in.readParcelable(RiskBorrowStatistic.class.getClassLoader());
        p2bCount = in.readInt();
        pledgeFreezeCount = in.readInt();
        punishCount = in.readInt();
        scId = in.readString();
        taxCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(businessLicenseCount);
        dest.writeInt(dishonestyCount);
        dest.writeInt(executeCount);
        dest.writeParcelable(riskBorrowCount, flags);
        dest.writeInt(p2bCount);
        dest.writeInt(pledgeFreezeCount);
        dest.writeInt(punishCount);
        dest.writeString(scId);
        dest.writeInt(taxCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PersonnelRiskStatisticBean> CREATOR = new Creator<PersonnelRiskStatisticBean>() {
        @Override
        public PersonnelRiskStatisticBean createFromParcel(Parcel in) {
            return new PersonnelRiskStatisticBean(in);
        }

        @Override
        public PersonnelRiskStatisticBean[] newArray(int size) {
            return new PersonnelRiskStatisticBean[size];
        }
    };
}
