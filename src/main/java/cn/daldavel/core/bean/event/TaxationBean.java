/*
 * Carries one tax record as fifteen string fields and makes it Parcelable. Instances come either
 * from the empty constructor and setters or from a Parcel through CREATOR. writeToParcel and the
 * Parcel constructor move all fifteen fields in the same order.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

public class TaxationBean implements Parcelable {

    public String blackType;
    public String caseReason;
    public String caseResult;
    public String caseType;
    public String companyName;
    public String crawlSource;
    public String createAt;
    public String displayTime;
    public String evalDate;
    public String scDataId;
    public String taxOrg;
    public String taxOrgType;
    public String taxSum;
    public String taxType;
    /**
     * source has a getter but no setter, so apart from direct field assignment it is filled only
     * when reading a Parcel; it is the last string written and read.
     */
    public String source;

    public String getBlackType() {
        return blackType;
    }

    public void setBlackType(String blackType) {
        this.blackType = blackType;
    }

    public String getCaseReason() {
        return caseReason;
    }

    public void setCaseReason(String caseReason) {
        this.caseReason = caseReason;
    }

    public String getCaseResult() {
        return caseResult;
    }

    public void setCaseResult(String caseResult) {
        this.caseResult = caseResult;
    }

    public String getCaseType() {
        return caseType;
    }

    public void setCaseType(String caseType) {
        this.caseType = caseType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCrawlSource() {
        return crawlSource;
    }

    public void setCrawlSource(String crawlSource) {
        this.crawlSource = crawlSource;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public String getEvalDate() {
        return evalDate;
    }

    public void setEvalDate(String evalDate) {
        this.evalDate = evalDate;
    }

    public String getScDataId() {
        return scDataId;
    }

    public void setScDataId(String scDataId) {
        this.scDataId = scDataId;
    }

    public String getSource() {
        return source;
    }

    public String getTaxOrg() {
        return taxOrg;
    }

    public void setTaxOrg(String taxOrg) {
        this.taxOrg = taxOrg;
    }

    public String getTaxOrgType() {
        return taxOrgType;
    }

    public void setTaxOrgType(String taxOrgType) {
        this.taxOrgType = taxOrgType;
    }

    public String getTaxSum() {
        return taxSum;
    }

    /**
     * taxSum is stored as the text given; no parsing or range check happens here.
     */
    public void setTaxSum(String taxSum) {
        this.taxSum = taxSum;
    }

    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is unused. This write order is the contract with the Parcel
     * constructor: a field inserted in one list but not the other would shift every later value,
     * so source would be read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(blackType);
        parcel.writeString(caseReason);
        parcel.writeString(caseResult);
        parcel.writeString(caseType);
        parcel.writeString(companyName);
        parcel.writeString(crawlSource);
        parcel.writeString(createAt);
        parcel.writeString(displayTime);
        parcel.writeString(evalDate);

        parcel.writeString(scDataId);
        parcel.writeString(taxOrg);
        parcel.writeString(taxOrgType);
        parcel.writeString(taxSum);
        parcel.writeString(taxType);
        parcel.writeString(source);
    }
    /**
     * Leaves every field null; setters or direct assignment fill them afterwards.
     */
    public TaxationBean() {
    }

    /**
     * Reads the fifteen strings in writeToParcel's order; a null written for a field comes back as
     * null.
     */
    public TaxationBean(Parcel in) {
        blackType = in.readString();
        caseReason = in.readString();
        caseResult = in.readString();
        caseType = in.readString();
        companyName = in.readString();
        crawlSource = in.readString();
        createAt = in.readString();
        displayTime = in.readString();
        evalDate = in.readString();
        scDataId = in.readString();
        taxOrg = in.readString();
        taxOrgType = in.readString();
        taxSum = in.readString();
        taxType = in.readString();
        source = in.readString();

    }

    /**
     * Hooks the Parcel constructor into the platform's unmarshalling; newArray only allocates an
     * array of the requested size with null slots.
     */
    public static final Creator<TaxationBean> CREATOR = new Creator<TaxationBean>() {
        @Override
        public TaxationBean createFromParcel(Parcel in) {
            return new TaxationBean(in);
        }

        @Override
        public TaxationBean[] newArray(int size) {
            return new TaxationBean[size];
        }
    };
}
