/*
 * Carries a company's name, numeric ids and monitor status, and can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor use one shared order: five
 * ids, name, company id, then status. The span is not written, so it is null after a round trip.
 */
package cn.daldavel.tower.sc.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CompanyInfo implements Parcelable {
  private long monitorId;
  private long reportId;
  private long antiFraudId;
  private long networkId;
  private long taxId;
  private String monitorStatus;
  private String companyName;
  private long companyId;
  private SpannableString span;

  public CompanyInfo() {
  }

  public CompanyInfo(String name) {
    this.companyName = name;
  }

  /**
   * Reads must match writeToParcel's order exactly; reordering either side shifts every later
   * value.
   */
  protected CompanyInfo(Parcel in) {
    monitorId = in.readLong();
    reportId = in.readLong();
    antiFraudId = in.readLong();
    networkId = in.readLong();
    taxId = in.readLong();
    companyName = in.readString();
    companyId = in.readLong();
    monitorStatus=in.readString();
  }

  /**
   * Android uses this to rebuild instances and arrays from a Parcel.
   */
  public static final Creator<CompanyInfo> CREATOR = new Creator<CompanyInfo>() {
    @Override
    public CompanyInfo createFromParcel(Parcel in) {
      return new CompanyInfo(in);
    }

    @Override
    public CompanyInfo[] newArray(int size) {
      return new CompanyInfo[size];
    }
  };


  /**
   * 0 means the parcel holds no special objects such as file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(monitorId);
    dest.writeLong(reportId);
    dest.writeLong(antiFraudId);
    dest.writeLong(networkId);
    dest.writeLong(taxId);
    dest.writeString(companyName);
    dest.writeLong(companyId);
    dest.writeString(monitorStatus);
  }
}
