/*
 * Carries eight risk counts and an id string, and passes them between Android components as a
 * Parcel. writeToParcel and the Parcel constructor must handle all nine fields in the same order,
 * because a Parcel holds no field names.
 */
package cn.daldavel.tower.sc.models.response;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonnelRiskBean implements Parcelable {

	private int businessLicenseCount;
	private int dishonestyCount;
	private int executeCount;
	private int lendsCount;
	private int p2bCount;
	private int pledgeFreezeCount;
	private int punishCount;
	private String scId;
	private int taxCount;

	/**
	 * This is the only declared constructor. It reads values by position, so swapping two readInt
	 * calls would silently exchange those counts rather than fail.
	 */
	protected PersonnelRiskBean(Parcel in) {
		businessLicenseCount = in.readInt();
		dishonestyCount = in.readInt();
		executeCount = in.readInt();
		lendsCount = in.readInt();
		p2bCount = in.readInt();
		pledgeFreezeCount = in.readInt();
		punishCount = in.readInt();
		scId = in.readString();
		taxCount = in.readInt();
	}

	/**
	 * Android looks up this public static CREATOR field by reflection to rebuild instances;
	 * newArray supports typed arrays of this class.
	 */
	public static final Creator<PersonnelRiskBean> CREATOR = new Creator<PersonnelRiskBean>() {
		@Override
		public PersonnelRiskBean createFromParcel(Parcel in) {
			return new PersonnelRiskBean(in);
		}

		@Override
		public PersonnelRiskBean[] newArray(int size) {
			return new PersonnelRiskBean[size];
		}
	};

	public int getBusinessLicenseCount() {
		return businessLicenseCount;
	}

	public void setBusinessLicenseCount(int businessLicenseCount) {
		this.businessLicenseCount = businessLicenseCount;
	}

	public int getDishonestyCount() {
		return dishonestyCount;
	}

	public void setDishonestyCount(int dishonestyCount) {
		this.dishonestyCount = dishonestyCount;
	}

	public int getExecuteCount() {
		return executeCount;
	}

	public void setExecuteCount(int executeCount) {
		this.executeCount = executeCount;
	}

	public int getLendsCount() {
		return lendsCount;
	}

	public void setLendsCount(int lendsCount) {
		this.lendsCount = lendsCount;
	}

	public int getP2bCount() {
		return p2bCount;
	}

	public void setP2bCount(int p2bCount) {
		this.p2bCount = p2bCount;
	}

	public int getPledgeFreezeCount() {
		return pledgeFreezeCount;
	}

	public void setPledgeFreezeCount(int pledgeFreezeCount) {
		this.pledgeFreezeCount = pledgeFreezeCount;
	}

	public int getPunishCount() {
		return punishCount;
	}

	public void setPunishCount(int punishCount) {
		this.punishCount = punishCount;
	}

	public String getScId() {
		return scId;
	}

	public void setScId(String scId) {
		this.scId = scId;
	}

	public int getTaxCount() {
		return taxCount;
	}

	public void setTaxCount(int taxCount) {
		this.taxCount = taxCount;
	}

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * scId is written eighth, between punishCount and taxCount; a new field must be added at the
	 * same position here and in the constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(businessLicenseCount);
		dest.writeInt(dishonestyCount);
		dest.writeInt(executeCount);
		dest.writeInt(lendsCount);
		dest.writeInt(p2bCount);
		dest.writeInt(pledgeFreezeCount);
		dest.writeInt(punishCount);
		dest.writeString(scId);
		dest.writeInt(taxCount);
	}
}
