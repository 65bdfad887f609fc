/*
 * Holds one tax record of sixteen nullable strings, usable either as a plain bean built with the
 * no-arg constructor and setters or as a Parcelable passed between Android components. CREATOR
 * rebuilds instances via the protected Parcel constructor, and writeToParcel writes the same
 * fields in the same order; the parcel holds no field names, so that shared order is the whole
 * format. No method validates or derives values; each setter stores its argument as is.
 */
package cn.daldavel.tower.sc.models.event;

import android.os.Parcel;
import android.os.Parcelable;

public class TaxationBean implements Parcelable {

    /**
     * All sixteen fields are plain strings, so dates such as displayTime and evalDate and the
     * amount in taxSum stay in whatever text form they arrive in and are never parsed here.
     */
    private String source;
    private String caseType;
    private String caseReason;
    private String caseResult;
    private String scId;
    private String type;
    private String companyName;
    private String displayTime;
    private String blackType;
    private String taxOrgType;
    private String taxOrg;
    private String frName;
    private String address;
    private String evalDate;
    private String taxType;
    private String taxSum;

    /**
     * Leaves every field null; needed because the only other constructor takes a Parcel.
     */
    public TaxationBean() {
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCaseType() {
        return caseType;
    }

    public void setCaseType(String caseType) {
        this.caseType = caseType;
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

    public String getScId() {
        return scId;
    }

    public void setScId(String scId) {
        this.scId = scId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public String getBlackType() {
        return blackType;
    }

    public void setBlackType(String blackType) {
        this.blackType = blackType;
    }

    public String getTaxOrgType() {
        return taxOrgType;
    }

    public void setTaxOrgType(String taxOrgType) {
        this.taxOrgType = taxOrgType;
    }

    public String getTaxOrg() {
        return taxOrg;
    }

    public void setTaxOrg(String taxOrg) {
        this.taxOrg = taxOrg;
    }

    public String getFrName() {
        return frName;
    }

    public void setFrName(String frName) {
        this.frName = frName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEvalDate() {
        return evalDate;
    }

    public void setEvalDate(String evalDate) {
        this.evalDate = evalDate;
    }

    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public String getTaxSum() {
        return taxSum;
    }

    public void setTaxSum(String taxSum) {
        this.taxSum = taxSum;
    }

    /**
     * Reads sixteen strings positionally in writeToParcel's order; if either side gains, loses or
     * reorders a field, later values land in the wrong fields silently, e.g. dropping caseType on
     * write would put caseReason into caseType.
     */
    protected TaxationBean(Parcel in) {
        source = in.readString();
        caseType = in.readString();
        caseReason = in.readString();
        caseResult = in.readString();
        scId = in.readString();
        type = in.readString();
        companyName = in.readString();
        displayTime = in.readString();
        blackType = in.readString();
        taxOrgType = in.readString();
        taxOrg = in.readString();
        frName = in.readString();
        address = in.readString();
        evalDate = in.readString();
        taxType = in.readString();
        taxSum = in.readString();
    }

    /**
     * createFromParcel builds one instance per call from the current parcel position; newArray
     * only allocates a null-filled array of the given length.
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

    /**
     * Returns 0 because only strings are written and no file descriptor is included.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags and writes each field with writeString, which also records null so a null
     * field comes back as null; keep this sequence identical to the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(source);
        dest.writeString(caseType);
        dest.writeString(caseReason);
        dest.writeString(caseResult);
        dest.writeString(scId);
        dest.writeString(type);
        dest.writeString(companyName);
        dest.writeString(displayTime);
        dest.writeString(blackType);
        dest.writeString(taxOrgType);
        dest.writeString(taxOrg);
        dest.writeString(frName);
        dest.writeString(address);
        dest.writeString(evalDate);
        dest.writeString(taxType);
        dest.writeString(taxSum);
    }
}
