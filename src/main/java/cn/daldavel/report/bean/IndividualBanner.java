/*
 * Parcelable header holding companyStatus, creditCode, entName, responsiblePerson and a nested
 * ContactInfoResponse. writeToParcel and the Parcel constructor must handle the five fields in the
 * same order, with the nested contact block between companyStatus and creditCode. companyStatus
 * and contact have getters but no setters.
 */
package cn.daldavel.report.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IndividualBanner implements Parcelable {
    public String companyStatus;
    public ContactInfoResponse contact;
    public String creditCode;
    public String entName;
    public String responsiblePerson;

    public String getCompanyStatus() {
        return companyStatus;
    }

    public ContactInfoResponse getContact() {
        return contact;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public String getEntName() {
        return entName;
    }

    public String getResponsiblePerson() {
        return responsiblePerson;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public void setResponsiblePerson(String responsiblePerson) {
        this.responsiblePerson = responsiblePerson;
    }

    /**
     * The no-argument constructor leaves every field null, including contact.
     */
    public IndividualBanner() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyStatus);
        // writeParcelable records the object's class name before its content and accepts null, so
        // an absent contact comes back as null after the round trip.
        dest.writeParcelable(contact, flags);
        dest.writeString(creditCode);
        dest.writeString(entName);
        dest.writeString(responsiblePerson);
    }

    public static final Creator<IndividualBanner> CREATOR = new Creator<IndividualBanner>() {
        @Override
        public IndividualBanner createFromParcel(Parcel in) {
            return new IndividualBanner(in);
        }

        @Override
        public IndividualBanner[] newArray(int size) {
            return new IndividualBanner[size];
        }
    };

    public IndividualBanner(Parcel in) {
        companyStatus = in.readString();
        // Uses ContactInfoResponse's class loader to resolve the class name written by
        // writeParcelable; this read must stay second to match the write order.
        contact = in.readParcelable(ContactInfoResponse.class.getClassLoader());
        creditCode = in.readString();
        entName = in.readString();
        responsiblePerson = in.readString();
    }
}
