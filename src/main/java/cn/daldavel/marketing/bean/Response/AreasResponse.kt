/*
 * Holds one area as three nullable strings and implements Parcelable so it can be passed through a
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order: id, name, then
 * pid.
 */
package cn.daldavel.marketing.bean.Response

import android.os.Parcel
import android.os.Parcelable

class AreasResponse() : Parcelable{
    var id: String? = null
    var name: String? = null
    var pid: String? = null

    /**
     * Reads the fields back in the order writeToParcel wrote them; changing either side alone
     * scrambles the fields.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
        pid = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(pid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AreasResponse> {
        override fun createFromParcel(parcel: Parcel): AreasResponse {
            return AreasResponse(parcel)
        }

        override fun newArray(size: Int): Array<AreasResponse?> {
            return arrayOfNulls(size)
        }
    }
}
