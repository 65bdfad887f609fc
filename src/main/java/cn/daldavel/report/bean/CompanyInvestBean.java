/*
 * Carries one investment record of fifteen string fields and moves it between Android components
 * as a Parcelable. writeToParcel writes the fields in a fixed sequence, and the Parcel constructor
 * reads them back in that same sequence. CREATOR is the entry point the framework calls to rebuild
 * instances. Fields are public and also reachable through getters and setters, which store and
 * return values unchanged.
 */
package cn.daldavel.report.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyInvestBean implements Parcelable {

    public String entName;
    public String regNo;
    public String entType;
    public String regCap;
    public String regCapcur;
    public String canDate;
    public String revDate;
    public String entStatus;
    public String regOrg;
    public String subConam;
    public String currency;
    public String fundedRatio;
    public String esDate;
    public String conDate;
    public String frName;

    /**
     * Parcel reads of this type, such as readParcelable and typed-list reads, rebuild instances
     * through this CREATOR; newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<CompanyInvestBean> CREATOR = new Creator<CompanyInvestBean>() {
        @Override
        public CompanyInvestBean createFromParcel(Parcel in) {
            return new CompanyInvestBean(in);
        }

        @Override
        public CompanyInvestBean[] newArray(int size) {
            return new CompanyInvestBean[size];
        }
    };

    public String getCanDate() {
        return canDate;
    }

    public String getConDate() {
        return conDate;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEntName() {
        return entName;
    }

    public String getEntStatus() {
        return entStatus;
    }

    public String getEntType() {
        return entType;
    }

    public String getEsDate() {
        return esDate;
    }

    public String getFrName() {
        return frName;
    }

    public String getFundedRatio() {
        return fundedRatio;
    }

    public String getRegCap() {
        return regCap;
    }

    public String getRegCapcur() {
        return regCapcur;
    }

    public String getRegNo() {
        return regNo;
    }

    public String getRegOrg() {
        return regOrg;
    }

    public String getRevDate() {
        return revDate;
    }

    public String getSubConam() {
        return subConam;
    }

    public void setCanDate(String canDate) {
        this.canDate = canDate;
    }

    public void setConDate(String conDate) {
        this.conDate = conDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public void setEntStatus(String entStatus) {
        this.entStatus = entStatus;
    }

    public void setEntType(String entType) {
        this.entType = entType;
    }

    public void setEsDate(String esDate) {
        this.esDate = esDate;
    }

    public void setFrName(String frName) {
        this.frName = frName;
    }

    public void setFundedRatio(String fundedRatio) {
        this.fundedRatio = fundedRatio;
    }

    public void setRegCap(String regCap) {
        this.regCap = regCap;
    }

    public void setRegCapcur(String regCapcur) {
        this.regCapcur = regCapcur;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public void setRegOrg(String regOrg) {
        this.regOrg = regOrg;
    }

    public void setRevDate(String revDate) {
        this.revDate = revDate;
    }

    public void setSubConam(String subConam) {
        this.subConam = subConam;
    }

    /**
     * Reads fifteen strings by position, with no field tags, so the order here must match
     * writeToParcel exactly; swapping or inserting one line shifts every following value into the
     * wrong field. A null written by writeString comes back as null.
     */
    public CompanyInvestBean(Parcel in) {
        entName = in.readString();
        regNo = in.readString();
        entType = in.readString();
        regCap = in.readString();
        regCapcur = in.readString();
        canDate = in.readString();
        revDate = in.readString();
        entStatus = in.readString();
        regOrg = in.readString();
        subConam = in.readString();
        currency = in.readString();
        fundedRatio = in.readString();
        esDate = in.readString();
        conDate = in.readString();
        frName = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(entName);
        dest.writeString(regNo);
        dest.writeString(entType);
        dest.writeString(regCap);
        dest.writeString(regCapcur);
        dest.writeString(canDate);
        dest.writeString(revDate);
        dest.writeString(entStatus);
        dest.writeString(regOrg);
        dest.writeString(subConam);
        dest.writeString(currency);
        dest.writeString(fundedRatio);
        dest.writeString(esDate);
        dest.writeString(conDate);
        dest.writeString(frName);
    }
}
