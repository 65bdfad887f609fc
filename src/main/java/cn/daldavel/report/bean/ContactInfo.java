/*
 * Parcelable pair of a contact value and its contact type, both strings; ContactInfoResponse uses
 * it as the element type of its contacts list.
 */
package cn.daldavel.report.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactInfo implements Parcelable {
    public String contact;
    public String contactType;

    public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(Parcel in) {
            return new ContactInfo(in);
        }

        @Override
        public ContactInfo[] newArray(int size) {
            return new ContactInfo[size];
        }
    };

    public String getContact() {
        return contact;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    /**
     * Reads contact first, then contactType, mirroring writeToParcel; both reads are positional,
     * so reversing either side swaps the two values.
     */
    public ContactInfo(Parcel in) {
        contact = in.readString();
        contactType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contact);
        dest.writeString(contactType);
    }
}
