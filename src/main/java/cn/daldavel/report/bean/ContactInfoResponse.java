/*
 * Groups contact data, one typed list of ContactInfo plus three string lists, and parcels them as
 * one unit. The constructor and writeToParcel handle the four lists in the same order: contacts,
 * doms, emails, webUrls. Getters and setters pass the list references through without copying.
 */
package cn.daldavel.report.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ContactInfoResponse implements Parcelable {
    public List<ContactInfo> contacts;
    public List<String> doms;
    public List<String> emails;
    public List<String> webUrls;

    public static final Creator<ContactInfoResponse> CREATOR = new Creator<ContactInfoResponse>() {
        @Override
        public ContactInfoResponse createFromParcel(Parcel in) {
            return new ContactInfoResponse(in);
        }

        @Override
        public ContactInfoResponse[] newArray(int size) {
            return new ContactInfoResponse[size];
        }
    };

    public List<ContactInfo> getContacts() {
        return contacts;
    }

    public List<String> getDoms() {
        return doms;
    }

    public List<String> getEmails() {
        return emails;
    }

    public List<String> getWebUrls() {
        return webUrls;
    }

    public void setContacts(List<ContactInfo> contacts) {
        this.contacts = contacts;
    }

    public void setDoms(List<String> doms) {
        this.doms = doms;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public void setWebUrls(List<String> webUrls) {
        this.webUrls = webUrls;
    }

    public ContactInfoResponse(Parcel in) {
        // createTypedArrayList rebuilds each element through ContactInfo.CREATOR. A list written
        // as null comes back as null rather than empty, so callers of these getters must allow for
        // null.
        contacts = in.createTypedArrayList(ContactInfo.CREATOR);
        doms = in.createStringArrayList();
        emails = in.createStringArrayList();
        webUrls = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a count and then each element's own writeToParcel output, so any
        // change to ContactInfo's field layout also changes this parcel.
        dest.writeTypedList(contacts);
        dest.writeStringList(doms);
        dest.writeStringList(emails);
        dest.writeStringList(webUrls);
    }
}
