/*
 * Wraps a parsed InvestigationRiskInfo and precomputes item counts for seven risk sections,
 * including dishonesty, executed-person, business-anomaly, tax-evasion, share-freeze and
 * administrative-penalty lists. The constructor derives the raw counts once, and the get*Size
 * methods turn them into row counts: a preview capped at three, the full count once the matching
 * set*Expand has been called, or one row for an empty section. The illegal section is a single
 * block with no expansion. Counts and expansion flags are written to a Parcel and read back in the
 * same fixed order.
 */
package cn.daldavel.investigation.module;

import android.os.Parcel;
import android.os.Parcelable;

import cn.daldavel.investigation.bean.InvestigationRiskInfo;

public class InvestigationRiskViewModel implements Parcelable {
    public InvestigationRiskInfo riskInfo;
    /**
     * The illegal count is 0 or 1 because the illegal record is one object, not a list.
     */
    public int illegalSize;//严重违法\失信数量
    public int dishonestySize;//失信数量
    public int executedSize;//被执行人数量
    public int businessLicenseBadSize;//经营异常数量
    public int evadeTaxSize;//偷逃税款数量
    public int shareFreezeSize;//股权冻结数量
    public int admPenalInfoSize;//行政处罚数量

    /**
     * No flag exists for the illegal section, since it never holds more than one row; the other
     * flags start false and are only set to true.
     */
    public boolean dishonestyExpand;
    public boolean executedExpand;
    public boolean businessLicenseBadExpand;
    public boolean evadeTaxExpand;
    public boolean shareFreezeExpand;
    public boolean admPenalInfoExpand;

    /**
     * Null lists count as 0, so a partial response yields empty sections instead of exceptions.
     */
    public InvestigationRiskViewModel(InvestigationRiskInfo riskInfo) {
        this.riskInfo = riskInfo;
        // With null info all counts stay 0, each has* method returns false and each size getter
        // reports 1.
        if (riskInfo == null)
            return;
        illegalSize = riskInfo.getIllegal() == null ? 0 : 1;
        dishonestySize = riskInfo.getDishonesty() == null ? 0 : riskInfo.getDishonesty().size();
        executedSize = riskInfo.getExecuted() == null ? 0 : riskInfo.getExecuted().size();
        businessLicenseBadSize = riskInfo.getBusinessLicenseBadList() == null ? 0 : riskInfo.getBusinessLicenseBadList().size();
        evadeTaxSize = riskInfo.getEvadeTaxList() == null ? 0 : riskInfo.getEvadeTaxList().size();
        shareFreezeSize = riskInfo.getShareFreezeList() == null ? 0 : riskInfo.getShareFreezeList().size();
        admPenalInfoSize = riskInfo.getAdmPenalInfoList() == null ? 0 : riskInfo.getAdmPenalInfoList().size();
    }

    public InvestigationRiskInfo getRiskInfo() {
        return riskInfo;
    }

    public boolean hasIllegal() {
        return illegalSize != 0;
    }

    /**
     * Returns 1 whether the record exists or not, so the section always takes one row; callers
     * tell the two cases apart with hasIllegal.
     */
    public int getIllegalSize() {
        return illegalSize == 0 ? 1 : illegalSize;
    }

    public boolean hasDishonesty() {
        return dishonestySize != 0;
    }

    public int getDishonestySize() {
        if (dishonestyExpand)
            return dishonestySize;
        // Collapsed row count: 7 entries give 3, 2 give 2, and 0 give 1, keeping a row for the
        // empty-section display.
        return dishonestySize > 3 ? 3 : (dishonestySize == 0 ? 1 : dishonestySize);
    }

    public boolean hasExecuted() {
        return executedSize != 0;
    }

    /**
     * Once expanded, the raw count is returned as it is, so an expanded empty list gives 0 rather
     * than 1; expanding is only offered when the count is above 3.
     */
    public int getExecutedSize() {
        if (executedExpand)
            return executedSize;
        return executedSize > 3 ? 3 : (executedSize == 0 ? 1 : executedSize);
    }

    public boolean hasBusinessLicenseBad() {
        return businessLicenseBadSize != 0;
    }

    public int getBusinessLicenseBadSize() {
        if (businessLicenseBadExpand)
            return businessLicenseBadSize;
        return businessLicenseBadSize > 3 ? 3 : (businessLicenseBadSize == 0 ? 1 : businessLicenseBadSize);
    }

    public boolean hasEvadeTax() {
        return evadeTaxSize != 0;
    }

    public int getEvadeTaxSize() {
        if (evadeTaxExpand)
            return evadeTaxSize;
        return evadeTaxSize > 3 ? 3 : (evadeTaxSize == 0 ? 1 : evadeTaxSize);
    }

    public boolean hasShareFreeze() {
        return shareFreezeSize != 0;
    }

    public int getShareFreezeSize() {
        if (shareFreezeExpand)
            return shareFreezeSize;
        return shareFreezeSize > 3 ? 3 : (shareFreezeSize == 0 ? 1 : shareFreezeSize);
    }

    public boolean hasAdmPenalInfo() {
        return admPenalInfoSize != 0;
    }

    public int getAdmPenalInfoSize() {
        if (admPenalInfoExpand)
            return admPenalInfoSize;
        return admPenalInfoSize > 3 ? 3 : (admPenalInfoSize == 0 ? 1 : admPenalInfoSize);
    }

    public boolean isDishonestyExpand() {
        return dishonestyExpand;
    }

    public boolean isExecutedExpand() {
        return executedExpand;
    }

    public boolean isBusinessLicenseBadExpand() {
        return businessLicenseBadExpand;
    }

    public boolean isEvadeTaxExpand() {
        return evadeTaxExpand;
    }

    public boolean isShareFreezeExpand() {
        return shareFreezeExpand;
    }

    public boolean isAdmPenalInfoExpand() {
        return admPenalInfoExpand;
    }

    /**
     * Expansion is only worth offering above the preview cap of 3; a list of exactly 3 already
     * shows in full when collapsed.
     */
    public boolean canDishonestyExpand() {
        return dishonestySize > 3;
    }

    public boolean canExecutedExpand() {
        return executedSize > 3;
    }

    public boolean canBusinessLicenseBadExpand() {
        return businessLicenseBadSize > 3;
    }

    public boolean canEvadeTaxExpand() {
        return evadeTaxSize > 3;
    }

    public boolean canShareFreezeExpand() {
        return shareFreezeSize > 3;
    }

    public boolean canAdmPenalInfoExpand() {
        return admPenalInfoSize > 3;
    }

    /**
     * One-way switch with no matching call to collapse, so the full list stays shown for the life
     * of this instance and any copy made through the Parcel.
     */
    public void setDishonestyExpand() {
        dishonestyExpand = true;
    }

    public void setExecutedExpand() {
        executedExpand = true;
    }

    public void setBusinessLicenseBadExpand() {
        businessLicenseBadExpand = true;
    }

    public void setEvadeTaxExpand() {
        evadeTaxExpand = true;
    }

    public void setShareFreezeExpand() {
        shareFreezeExpand = true;
    }

    public void setAdmPenalInfoExpand() {
        admPenalInfoExpand = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field; reordering either side shifts every later value.
        dest.writeParcelable(this.riskInfo, flags);
        dest.writeInt(this.illegalSize);
        dest.writeInt(this.dishonestySize);
        dest.writeInt(this.executedSize);
        dest.writeInt(this.businessLicenseBadSize);
        dest.writeInt(this.evadeTaxSize);
        dest.writeInt(this.shareFreezeSize);
        dest.writeInt(this.admPenalInfoSize);
        // Each flag is stored as one byte, 1 or 0, and decoded as true for any nonzero byte.
        dest.writeByte(this.dishonestyExpand ? (byte) 1 : (byte) 0);
        dest.writeByte(this.executedExpand ? (byte) 1 : (byte) 0);
        dest.writeByte(this.businessLicenseBadExpand ? (byte) 1 : (byte) 0);
        dest.writeByte(this.evadeTaxExpand ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shareFreezeExpand ? (byte) 1 : (byte) 0);
        dest.writeByte(this.admPenalInfoExpand ? (byte) 1 : (byte) 0);
    }

    public InvestigationRiskViewModel(Parcel in) {
        // Counts are read back as stored rather than recomputed from riskInfo, so they reflect
        // what was written.
        this.riskInfo = in.readParcelable(InvestigationRiskInfo.class.getClassLoader());
        this.illegalSize = in.readInt();
        this.dishonestySize = in.readInt();
        this.executedSize = in.readInt();
        this.businessLicenseBadSize = in.readInt();
        this.evadeTaxSize = in.readInt();
        this.shareFreezeSize = in.readInt();
        this.admPenalInfoSize = in.readInt();
        this.dishonestyExpand = in.readByte() != 0;
        this.executedExpand = in.readByte() != 0;
        this.businessLicenseBadExpand = in.readByte() != 0;
        this.evadeTaxExpand = in.readByte() != 0;
        this.shareFreezeExpand = in.readByte() != 0;
        this.admPenalInfoExpand = in.readByte() != 0;
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Parcelable.Creator<InvestigationRiskViewModel> CREATOR = new Parcelable.Creator<InvestigationRiskViewModel>() {
        @Override
        public InvestigationRiskViewModel createFromParcel(Parcel source) {
            return new InvestigationRiskViewModel(source);
        }

        @Override
        public InvestigationRiskViewModel[] newArray(int size) {
            return new InvestigationRiskViewModel[size];
        }
    };
}
