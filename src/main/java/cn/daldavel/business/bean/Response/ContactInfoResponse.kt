/*
 * Holds one contact's nine nullable string fields and makes them Parcelable so they can travel in
 * an Android Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package cn.daldavel.business.bean.Response

import android.os.Parcel
import android.os.Parcelable

class ContactInfoResponse() : Parcelable{
    var contact:String?=null
    var contactId:String?=null
    var department:String?=null
    var position:String?=null
    var phone:String?=null
    var addDate:String?=null
    var addId:String?=null
    var addName:String?=null
    var name:String?=null

    /**
     * The order here must match the reads in the Parcel constructor, since a Parcel stores no
     * field names; swapping two lines would swap their values on the other side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contact)
        parcel.writeString(contactId)
        parcel.writeString(department)
        parcel.writeString(position)
        parcel.writeString(phone)
        parcel.writeString(addDate)
        parcel.writeString(addId)
        parcel.writeString(addName)
        parcel.writeString(name)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactInfoResponse> {
        override fun createFromParcel(parcel: Parcel): ContactInfoResponse {
            return ContactInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<ContactInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        contact = parcel.readString()
        contactId = parcel.readString()
        department = parcel.readString()
        position = parcel.readString()
        phone = parcel.readString()
        addDate = parcel.readString()
        addId = parcel.readString()
        addName = parcel.readString()
        name = parcel.readString()
    }

}
