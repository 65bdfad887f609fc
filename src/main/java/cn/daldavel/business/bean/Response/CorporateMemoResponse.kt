/*
 * Holds one memo's five nullable strings and flattens them into an Android Parcel, restoring them
 * through CREATOR and the Parcel constructor.
 */
package cn.daldavel.business.bean.Response

import android.os.Parcel
import android.os.Parcelable

class CorporateMemoResponse() : Parcelable{
    var remarkId:String?=null
    var remarkUserId:String?=null
    var name:String?=null
    var content:String?=null
    var date:String?=null

    /**
     * Writes remarkId, remarkUserId, name, content, then date; the Parcel constructor must read in
     * exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(remarkId)
        parcel.writeString(remarkUserId)
        parcel.writeString(name)
        parcel.writeString(content)
        parcel.writeString(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CorporateMemoResponse> {
        override fun createFromParcel(parcel: Parcel): CorporateMemoResponse {
            return CorporateMemoResponse(parcel)
        }

        override fun newArray(size: Int): Array<CorporateMemoResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in write order; a null written by writeString comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        remarkId = parcel.readString()
        remarkUserId = parcel.readString()
        name = parcel.readString()
        content = parcel.readString()
        date = parcel.readString()
    }

}
