/*
 * Summarizes an investigation record for display by turning each section into a row count and a
 * presence check. The constructor reads the nullable parts of the record once and derives the
 * counts. The size getters then cap the certificate, legal, company and position counts at three
 * until the matching expand setter is called, and they report 1 for an empty section. The has and
 * can checks read the raw counts. The three label methods map code strings to display text. All
 * state, including the expand flags, round-trips through a Parcel in one fixed order.
 */
package cn.daldavel.tower.sc.models.view;

import android.os.Parcel;
import android.os.Parcelable;

import cn.daldavel.tower.sc.models.response.InvestigationBasicInfo;

public class InvestigationBasicViewModel implements Parcelable {
    /**
     * May be null; the constructor then returns early, every count stays 0 and every has and can
     * check returns false.
     */
    private InvestigationBasicInfo basicInfo;
    private int educationSize;
    private int certSize;
    private int avgSalarySize;
    private int legalSize;
    private int companySize;
    private int positionSize;
    /**
     * One-way flags: their setters only ever set them true, so an expanded section stays expanded
     * for this instance, including after parceling.
     */
    private boolean certExpand;
    private boolean legalExpand;
    private boolean companyExpand;
    private boolean positionExpand;


    public InvestigationBasicViewModel(InvestigationBasicInfo basicInfo) {
        this.basicInfo = basicInfo;
        if (basicInfo == null) {
            return;
        }

        // Every link of the chain is checked for null, and the list for emptiness, before size()
        // is read; any missing link counts as no certificates.
        if (basicInfo.getCert() != null && basicInfo.getCert().getData() != null &&
                basicInfo.getCert().getData().getQualificationList() != null &&
                !basicInfo.getCert().getData().getQualificationList().isEmpty()) {
            certSize = basicInfo.getCert().getData().getQualificationList().size();
            // Average salary is a single row that exists only when at least one certificate
            // exists, so its count is tied to the certificate branch here.
            avgSalarySize = 1;
        } else {
            certSize = 0;
            avgSalarySize = 0;
        }
        // Education is at most one row: 1 when its data is present, otherwise 0.
        educationSize = basicInfo.getEducation() == null || basicInfo.getEducation().getData() == null ? 0 : 1;
        // A null list counts as 0, the same as an empty one.
        legalSize = basicInfo.getLegalCompany() == null ? 0 : basicInfo.getLegalCompany().size();
        companySize = basicInfo.getInvestCompany() == null ? 0 : basicInfo.getInvestCompany().size();
        positionSize = basicInfo.getInvestPosition() == null ? 0 : basicInfo.getInvestPosition().size();

    }

    public boolean hasEducation() {
        return educationSize != 0;
    }

    public boolean hasCert() {
        return certSize != 0;
    }

    /**
     * Reads certSize rather than avgSalarySize; after construction the two are zero together,
     * because avgSalarySize is 1 exactly when certSize is positive.
     */
    public boolean hasAvgSalary() {
        return certSize != 0;
    }

    public boolean hasLegal() {
        return legalSize != 0;
    }

    public boolean hasCompany() {
        return companySize != 0;
    }

    public boolean hasPosition() {
        return positionSize != 0;
    }

    public InvestigationBasicInfo getBasicInfo() {
        return basicInfo;
    }

    /**
     * Never returns 0: an absent section still reports one item, so educationSize 0 gives 1.
     */
    public int getEducationSize() {
        return educationSize == 0 ? 1 : educationSize;
    }

    public int getAvgSalarySize() {
        return avgSalarySize == 0 ? 1 : avgSalarySize;
    }

    /**
     * Collapsed, the count is clamped to 1..3: 0 gives 1, 2 gives 2 and 7 gives 3. Expanded, the
     * raw count is returned, so 7 gives 7 and an empty list gives 0.
     */
    public int getCertSize() {
        if (certExpand) {
            return certSize;
        }

        return certSize <= 3 ? ((certSize == 0) ? 1 : certSize) : 3;
    }

    public int getLegalSize() {
        if (legalExpand) {
            return legalSize;
        }

        return legalSize <= 3 ? ((legalSize == 0) ? 1 : legalSize) : 3;
    }

    public int getCompanySize() {
        if (companyExpand) {
            return companySize;
        }

        return companySize <= 3 ? ((companySize == 0) ? 1 : companySize) : 3;
    }

    public int getPositionSize() {
        if (positionExpand) {
            return positionSize;
        }

        return positionSize <= 3 ? ((positionSize == 0) ? 1 : positionSize) : 3;
    }

    /**
     * Maps a degree code to its label and keeps the default label for any unlisted code. The
     * argument must not be null, because a switch on a null String throws NullPointerException.
     */
    public String getDegree(String degree) {
        String degreeText = "暂无";
        switch (degree) {
            case "10":
                degreeText = "博士研究生";
                break;
            case "11":
                degreeText = "硕士研究生";
                break;
            case "12":
                degreeText = "研究生班";
                break;
            case "20":
                degreeText = "本科";
                break;
            case "21":
                degreeText = "第二本科";
                break;
            case "22":
                degreeText = "第二学士学位";
                break;
            case "30":
                degreeText = "专科";
                break;
            case "31":
                degreeText = "高职";
                break;
            case "32":
                degreeText = "专升本";
                break;
            case "33":
                degreeText = "第二专科";
                break;
            case "34":
                degreeText = "夜大电大函大普通班";
                break;
        }

        return degreeText;
    }

    /**
     * Same lookup pattern as getDegree, over the study-type codes: unknown codes keep the default
     * label and null throws.
     */
    public String getDegreeStyle(String code) {
        String types = "暂无";
        switch (code) {
            case "10":
                types = "研究生";
                break;
            case "20":
                types = "普通（统招）";
                break;
            case "30":
                types = "成人高考";
                break;
            case "40":
                types = "自考";
                break;
            case "50":
                types = "开放教育";
                break;
            case "60":
                types = "网络教育/远程教育";
                break;
        }
        return types;
    }

    public String getGraduateResult(String code) {
        String graduateResult = "暂无";
        switch (code) {
            case "10":
                graduateResult = "毕业";
                break;
            case "20":
                graduateResult = "肄业";
                break;
            case "30":
                graduateResult = "结业";
                break;
        }
        return graduateResult;
    }

    public void setCertExpand() {
        certExpand = true;
    }


    public void setLegalExpand() {
        legalExpand = true;
    }

    public void setCompanyExpand() {
        companyExpand = true;
    }

    public void setPositionExpand() {
        positionExpand = true;
    }

    public boolean isCertExpand() {
        return certExpand;
    }

    public boolean isLegalExpand() {
        return legalExpand;
    }

    public boolean isCompanyExpand() {
        return companyExpand;
    }

    public boolean isPositionExpand() {
        return positionExpand;
    }

    /**
     * True only when the collapsed view hides rows, that is, with more than three certificates;
     * with exactly three, getCertSize already shows them all.
     */
    public boolean canCertExpand() {
        return certSize > 3;
    }

    public boolean canLegalExpand() {
        return legalSize > 3;
    }

    public boolean canCompanyExpand() {
        return companySize > 3;
    }

    public boolean canPositionExpand() {
        return positionSize > 3;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering one side without the
     * other shifts every later value. Each boolean travels as one byte, and any nonzero byte means
     * true.
     */
    protected InvestigationBasicViewModel(Parcel in) {
        basicInfo = in.readParcelable(InvestigationBasicInfo.class.getClassLoader());
        educationSize = in.readInt();
        certSize = in.readInt();
        avgSalarySize = in.readInt();
        legalSize = in.readInt();
        companySize = in.readInt();
        positionSize = in.readInt();
        certExpand = in.readByte() != 0;
        legalExpand = in.readByte() != 0;
        companyExpand = in.readByte() != 0;
        positionExpand = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(basicInfo, flags);
        dest.writeInt(educationSize);
        dest.writeInt(certSize);
        dest.writeInt(avgSalarySize);
        dest.writeInt(legalSize);
        dest.writeInt(companySize);
        dest.writeInt(positionSize);
        dest.writeByte((byte) (certExpand ? 1 : 0));
        dest.writeByte((byte) (legalExpand ? 1 : 0));
        dest.writeByte((byte) (companyExpand ? 1 : 0));
        dest.writeByte((byte) (positionExpand ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable factory that rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<InvestigationBasicViewModel> CREATOR = new Creator<InvestigationBasicViewModel>() {
        @Override
        public InvestigationBasicViewModel createFromParcel(Parcel in) {
            return new InvestigationBasicViewModel(in);
        }

        @Override
        public InvestigationBasicViewModel[] newArray(int size) {
            return new InvestigationBasicViewModel[size];
        }
    };
}
