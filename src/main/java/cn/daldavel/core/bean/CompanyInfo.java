/*
 * Company list item model holding several record ids, a name, an optional styled span and a
 * monitor status, with accessors and Parcelable support. Parcel writes and reads cover seven of
 * the eight fields, in matching order, with span left out.
 */
package cn.daldavel.core.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import cn.daldavel.core.bean.enums.MonitorStatus;

/**
 * 用来表达list中的一项具体内容信息
 */
@SuppressWarnings("FieldCanBeLocal")
public class CompanyInfo implements Parcelable {

    /**
     * Sets only the name and leaves every id at 0.
     */
    public CompanyInfo(String companyName) {
        this.companyName = companyName;
    }

    public CompanyInfo() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: five ids, the name, the company
     * id, then the status as a Serializable.
     */
    public CompanyInfo(Parcel in) {
        this.monitorId = in.readLong();
        this.reportId = in.readLong();
        this.antiFraudId = in.readLong();
        this.networkId = in.readLong();
        this.taxId = in.readLong();
        this.companyName = in.readString();
        this.companyId = in.readLong();
        this.monitorStatus = (MonitorStatus) in.readSerializable();
    }

    public static final Parcelable.Creator<CompanyInfo> CREATOR = new Parcelable.Creator<CompanyInfo>() {
        @Override
        public CompanyInfo createFromParcel(Parcel source) {
            return new CompanyInfo(source);
        }

        @Override
        public CompanyInfo[] newArray(int size) {
            return new CompanyInfo[size];
        }
    };

    public long monitorId;
    public long reportId;
    public long antiFraudId;
    public long networkId;
    public long taxId;
    public String companyName;
    /**
     * Not written to the parcel, so an instance rebuilt from a parcel has a null span.
     */
    public SpannableString span;
    public long companyId;
    public MonitorStatus monitorStatus;


    public long getAntiFraudId() {
        return antiFraudId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public long getMonitorId() {
        return monitorId;
    }

    public MonitorStatus getMonitorStatus() {
        return monitorStatus;
    }

    public long getNetworkId() {
        return networkId;
    }

    public long getReportId() {
        return reportId;
    }

    public SpannableString getSpan() {
        return span;
    }

    public long getTaxId() {
        return taxId;
    }

    public void setAntiFraudId(long antiFraudId) {
        this.antiFraudId = antiFraudId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }


    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setMonitorId(long monitorId) {
        this.monitorId = monitorId;
    }

    public void setMonitorStatus(MonitorStatus monitorStatus) {
        this.monitorStatus = monitorStatus;
    }

    public void setNetworkId(long networkId) {
        this.networkId = networkId;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    public void setSpan(SpannableString span) {
        this.span = span;
    }

    public void setTaxId(long taxId) {
        this.taxId = taxId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.monitorId);
        dest.writeLong(this.reportId);
        dest.writeLong(this.antiFraudId);
        dest.writeLong(this.networkId);
        dest.writeLong(this.taxId);
        dest.writeString(this.companyName);
        dest.writeLong(this.companyId);
        dest.writeSerializable(this.monitorStatus);
    }
}
