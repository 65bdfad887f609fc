/*
 * Wraps a parsed InvestigationBasicInfo and precomputes item counts for its education,
 * qualification, average-salary, legal-company, invested-company and invested-position sections.
 * The constructor derives the raw counts once, and the get*Size methods turn them into row counts:
 * a capped preview of three, the full count after a set*Expand call, or one row for an empty
 * section. Small lookup methods turn the education codes "10", "20" and so on into display text.
 * The model is Parcelable, so the expansion state survives being passed through a Parcel.
 */
package cn.daldavel.investigation.module;

import android.os.Parcel;
import android.os.Parcelable;

import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.investigation.bean.res.InvestigationBasicInfo;

public class InvestigationBasicViewModel implements Parcelable {
    public InvestigationBasicInfo basicInfo;
    /**
     * Raw counts fixed by the constructor or read back from a Parcel; callers wanting row counts
     * should use the getters, which apply the collapse cap and the empty-section minimum.
     */
    public int educationSize;//学历数量
    public int certSize;//资质数量
    public int avgSalarySize;//人均薪酬数量

    public int legalSize;//法人企业数量
    public int companySize;//投资企业数量
    public int positionSize;//投资职位数量

    /**
     * Expansion flags start false and are only ever set to true inside this class, so a section
     * that has been expanded stays expanded.
     */
    public boolean certExpand;
    public boolean legalExpand;
    public boolean companyExpand;
    public boolean positionExpand;

    /**
     * Every null step in a source chain counts as an empty section, so an incomplete response
     * never throws here.
     */
    public InvestigationBasicViewModel(InvestigationBasicInfo basicInfo) {
        this.basicInfo = basicInfo;

        // With no info, every count stays at its default 0: each has* method returns false and
        // each size getter returns 1.
        if (basicInfo == null)
            return;

        // A null qualification list and an empty one are treated alike; average salary is tied to
        // qualifications, so both counts come from this one check.
        if (basicInfo.getCert() == null
                || basicInfo.getCert().getData() == null
                || basicInfo.getCert().getData().getQualificationList() == null
                || basicInfo.getCert().getData().getQualificationList().isEmpty()) {
            certSize = 0;
            avgSalarySize = 0;
        } else {
            certSize = basicInfo.getCert().getData().getQualificationList().size();
            // Average salary is a single row whenever at least one qualification exists.
            avgSalarySize = 1;
        }

        // Education is a single block, so its count is 0 or 1, never the list length.
        educationSize = basicInfo.getEducation() == null
                || basicInfo.getEducation().getData() == null ? 0 : 1;

        // A null list counts as 0 and an empty list also gives 0, so both show up as "no data"
        // through hasLegal.
        legalSize = basicInfo.getLegalCompany() == null
                ? 0 : basicInfo.getLegalCompany().size();
        companySize = basicInfo.getInvestCompany() == null
                ? 0 : basicInfo.getInvestCompany().size();
        positionSize = basicInfo.getInvestPosition() == null
                ? 0 : basicInfo.getInvestPosition().size();
    }

    public InvestigationBasicInfo getBasicInfo() {
        return basicInfo;
    }


    public boolean hasEducation() {
        return educationSize != 0;
    }

    public boolean hasCert() {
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

    public int getCertSize() {
        if (certExpand)
            return certSize;
        // Collapsed row count, e.g. 5 items give 3, 2 items give 2, and 0 items give 1, so an
        // empty section still takes one row.
        return certSize > 3 ? 3 : (certSize == 0 ? 1 : certSize);
    }

    public int getLegalSize() {
        if (legalExpand)
            return legalSize;
        return legalSize > 3 ? 3 : (legalSize == 0 ? 1 : legalSize);
    }

    public int getCompanySize() {
        if (companyExpand)
            return companySize;
        return companySize > 3 ? 3 : (companySize == 0 ? 1 : companySize);
    }

    public int getPositionSize() {
        if (positionExpand)
            return positionSize;
        return positionSize > 3 ? 3 : (positionSize == 0 ? 1 : positionSize);
    }

    /**
     * No expansion applies here, because the count is only ever 0 or 1 and this returns 1 in both
     * cases.
     */
    public int getEducationSize() {
        return educationSize == 0 ? 1 : educationSize;
    }

    /**
     * Checks certSize rather than avgSalarySize; the constructor sets avgSalarySize to 1 exactly
     * when certSize is nonzero, so the two agree.
     */
    public boolean hasAvgSalary() {
        return certSize != 0;
    }

    public int getAvgSalarySize() {
        return avgSalarySize == 0 ? 1 : avgSalarySize;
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
     * A "show more" choice only makes sense above the preview cap of 3; with exactly 3 items the
     * collapsed view already shows all of them.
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

    /**
     * Blank input and any code outside the listed cases both fall through to the same "暂无"
     * placeholder.
     */
    public String getGraduateResult(String grade) {
        if (StringUtils.isBlank(grade))
            return "暂无";
        switch (grade) {
            case "10":
                return "毕业";
            case "20":
                return "肄业";
            case "30":
                return "结业";
        }
        return "暂无";
    }

    /**
     * Matches exact strings, so a code with extra spaces or a different format returns the
     * placeholder.
     */
    public String getDegree(String degree) {
        if (StringUtils.isBlank(degree))
            return "暂无";
        switch (degree) {
            case "10":
                return "博士研究生";
            case "11":
                return "硕士研究生";
            case "12":
                return "研究生班";
            case "20":
                return "本科";
            case "21":
                return "第二本科";
            case "22":
                return "第二学士学位";
            case "30":
                return "专科";
            case "31":
                return "高职";
            case "32":
                return "专升本";
            case "33":
                return "第二专科";
            case "34":
                return "夜大电大函大普通班";
        }
        return "暂无";
    }

    public String getDegreeStyle(String style) {
        if (StringUtils.isBlank(style))
            return "暂无";
        switch (style) {
            case "10":
                return "研究生";
            case "20":
                return "普通（统招）";
            case "30":
                return "成人高考";
            case "40":
                return "自考";
            case "50":
                return "开放教育";
            case "60":
                return "网络教育/远程教育";
        }
        return "暂无";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in a fixed order that the Parcel constructor must read back in the same
        // order; adding a field means changing both places together.
        dest.writeParcelable(this.basicInfo, flags);
        dest.writeInt(this.educationSize);
        dest.writeInt(this.certSize);
        dest.writeInt(this.avgSalarySize);
        dest.writeInt(this.legalSize);
        dest.writeInt(this.companySize);
        dest.writeInt(this.positionSize);
        // Booleans travel as single bytes, 1 for true and 0 for false, and are read back as true
        // for any nonzero byte.
        dest.writeByte(this.certExpand ? (byte) 1 : (byte) 0);
        dest.writeByte(this.legalExpand ? (byte) 1 : (byte) 0);
        dest.writeByte(this.companyExpand ? (byte) 1 : (byte) 0);
        dest.writeByte(this.positionExpand ? (byte) 1 : (byte) 0);
    }

    public InvestigationBasicViewModel(Parcel in) {
        // Restores the stored counts as they were written, without recomputing them from
        // basicInfo.
        this.basicInfo = in.readParcelable(InvestigationBasicInfo.class.getClassLoader());
        this.educationSize = in.readInt();
        this.certSize = in.readInt();
        this.avgSalarySize = in.readInt();
        this.legalSize = in.readInt();
        this.companySize = in.readInt();
        this.positionSize = in.readInt();
        this.certExpand = in.readByte() != 0;
        this.legalExpand = in.readByte() != 0;
        this.companyExpand = in.readByte() != 0;
        this.positionExpand = in.readByte() != 0;
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<InvestigationBasicViewModel> CREATOR = new Creator<InvestigationBasicViewModel>() {
        @Override
        public InvestigationBasicViewModel createFromParcel(Parcel source) {
            return new InvestigationBasicViewModel(source);
        }

        @Override
        public InvestigationBasicViewModel[] newArray(int size) {
            return new InvestigationBasicViewModel[size];
        }
    };
}
