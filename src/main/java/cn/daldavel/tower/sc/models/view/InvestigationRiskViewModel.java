/*
 * Summarizes a risk-investigation record for display as per-section row counts and presence
 * checks. The constructor reads each nullable part of the record once. Six list sections are
 * clamped to at most three rows until their expand setter is called and report 1 when empty. The
 * illegal section is at most one row and has no expand flag. All counts and flags round-trip
 * through a Parcel in a fixed order.
 */
package cn.daldavel.tower.sc.models.view;

import android.os.Parcel;
import android.os.Parcelable;

import cn.daldavel.tower.sc.models.response.InvestigationRiskInfo;

public class InvestigationRiskViewModel implements Parcelable {
    /**
     * May be null; the constructor then returns early and every count stays 0, so every has and
     * can check returns false.
     */
    private InvestigationRiskInfo riskInfo;
    private int illegalSize;
    private int dishonestySize;
    private int executedSize;
    private int businessLicenseBadSize;
    private int evadeTaxSize;
    private int shareFreezeSize;
    private int admPenalInfoSize;

    private boolean dishonestyExpand;
    private boolean executedExpand;
    private boolean businessLicenseBadExpand;
    private boolean evadeTaxExpand;
    private boolean shareFreezeExpand;
    private boolean admPenalInfoExpand;

    public InvestigationRiskViewModel(InvestigationRiskInfo riskInfo) {
        this.riskInfo = riskInfo;
        if (riskInfo == null) {
            return;
        }
        // The illegal record is a single object, not a list, so it counts as one row when present.
        illegalSize = riskInfo.getIllegal() == null ? 0 : 1;
        // A null list counts as 0, the same as an empty one.
        dishonestySize = riskInfo.getDishonesty() == null ? 0 : riskInfo.getDishonesty().size();
        executedSize = riskInfo.getExecuted() == null ? 0 : riskInfo.getExecuted().size();

        businessLicenseBadSize = riskInfo.getBusinessLicenseBadList() == null ? 0 : riskInfo.getBusinessLicenseBadList().size();
        evadeTaxSize = riskInfo.getEvadeTaxList() == null ? 0 : riskInfo.getEvadeTaxList().size();
        shareFreezeSize = riskInfo.getShareFreezeList() == null ? 0 : riskInfo.getShareFreezeList().size();
        admPenalInfoSize = riskInfo.getAdmPenalInfoList() == null ? 0 : riskInfo.getAdmPenalInfoList().size();
    }

    public boolean hasIllegal() {
        return illegalSize != 0;
    }

    public boolean hasDishonesty() {
        return dishonestySize != 0;
    }

    public boolean hasExecuted() {
        return executedSize != 0;
    }

    public boolean hasBusinessLicenseBad() {
        return businessLicenseBadSize != 0;
    }

    public boolean hasEvadeTax() {
        return evadeTaxSize != 0;
    }

    public boolean hasShareFreeze() {
        return shareFreezeSize != 0;
    }

    public boolean hasAdmPenalInfo() {
        return admPenalInfoSize != 0;
    }

    public InvestigationRiskInfo getRiskInfo() {
        return riskInfo;
    }

    /**
     * Never 0: an absent illegal record still reports one item.
     */
    public int getIllegalSize() {
        return illegalSize == 0 ? 1 : illegalSize;
    }

    /**
     * Collapsed: 0 gives 1, 3 gives 3 and 10 gives 3. Expanded: the raw count is returned, so 10
     * gives 10 and 0 gives 0.
     */
    public int getDishonestySize() {
        if (dishonestyExpand) {
            return dishonestySize;
        }
        return dishonestySize <= 3 ? ((dishonestySize == 0) ? 1 : dishonestySize) : 3;
    }

    public int getExecutedSize() {
        if (executedExpand) {
            return executedSize;
        }

        return executedSize <= 3 ? ((executedSize == 0) ? 1 : executedSize) : 3;
    }

    public int getBusinessLicenseBadSize() {
        if (businessLicenseBadExpand) {
            return businessLicenseBadSize;
        }

        return businessLicenseBadSize <= 3 ? ((businessLicenseBadSize == 0) ? 1 : businessLicenseBadSize) : 3;
    }

    public int getEvadeTaxSize() {
        if (evadeTaxExpand) {
            return evadeTaxSize;
        }

        return evadeTaxSize <= 3 ? ((evadeTaxSize == 0) ? 1 : evadeTaxSize) : 3;
    }

    public int getShareFreezeSize() {
        if (shareFreezeExpand) {
            return shareFreezeSize;
        }

        return shareFreezeSize <= 3 ? ((shareFreezeSize == 0) ? 1 : shareFreezeSize) : 3;
    }

    public int getAdmPenalInfoSize() {
        if (admPenalInfoExpand) {
            return admPenalInfoSize;
        }

        return admPenalInfoSize <= 3 ? ((admPenalInfoSize == 0) ? 1 : admPenalInfoSize) : 3;
    }

    /**
     * One-way: nothing sets the flag back to false, so the section cannot collapse again on this
     * instance.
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
     * Offers expansion only when collapsing actually hides rows, that is, with more than three
     * entries.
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
     * Must mirror writeToParcel field for field: the record, then seven counts, then six flags as
     * single bytes. The illegal section has no flag to read.
     */
    protected InvestigationRiskViewModel(Parcel in) {
        riskInfo = in.readParcelable(InvestigationRiskInfo.class.getClassLoader());
        illegalSize = in.readInt();
        dishonestySize = in.readInt();
        executedSize = in.readInt();
        businessLicenseBadSize = in.readInt();
        evadeTaxSize = in.readInt();
        shareFreezeSize = in.readInt();
        admPenalInfoSize = in.readInt();
        dishonestyExpand = in.readByte() != 0;
        executedExpand = in.readByte() != 0;
        businessLicenseBadExpand = in.readByte() != 0;
        evadeTaxExpand = in.readByte() != 0;
        shareFreezeExpand = in.readByte() != 0;
        admPenalInfoExpand = in.readByte() != 0;
    }

    /**
     * Parcelable factory that rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<InvestigationRiskViewModel> CREATOR = new Creator<InvestigationRiskViewModel>() {
        @Override
        public InvestigationRiskViewModel createFromParcel(Parcel in) {
            return new InvestigationRiskViewModel(in);
        }

        @Override
        public InvestigationRiskViewModel[] newArray(int size) {
            return new InvestigationRiskViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor's read order exactly, or every later field is
     * read into the wrong member.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(riskInfo, flags);
        dest.writeInt(illegalSize);
        dest.writeInt(dishonestySize);
        dest.writeInt(executedSize);
        dest.writeInt(businessLicenseBadSize);
        dest.writeInt(evadeTaxSize);
        dest.writeInt(shareFreezeSize);
        dest.writeInt(admPenalInfoSize);
        dest.writeByte((byte) (dishonestyExpand ? 1 : 0));
        dest.writeByte((byte) (executedExpand ? 1 : 0));
        dest.writeByte((byte) (businessLicenseBadExpand ? 1 : 0));
        dest.writeByte((byte) (evadeTaxExpand ? 1 : 0));
        dest.writeByte((byte) (shareFreezeExpand ? 1 : 0));
        dest.writeByte((byte) (admPenalInfoExpand ? 1 : 0));
    }
}
