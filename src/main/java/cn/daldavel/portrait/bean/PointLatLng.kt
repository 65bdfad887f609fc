/*
 * Holds latitude and longitude as nullable strings rather than numbers. It parcels them as two
 * strings, latitude first, and the Parcel constructor must read them back in that order.
 */
package cn.daldavel.portrait.bean

import android.os.Parcel
import android.os.Parcelable

class PointLatLng() : Parcelable {
    var latitude: String? = null
    var longitude: String? = null


    constructor(parcel: Parcel) : this() {
        latitude = parcel.readString()
        longitude = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(latitude)
        parcel.writeString(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PointLatLng> {
        override fun createFromParcel(parcel: Parcel): PointLatLng {
            return PointLatLng(parcel)
        }

        override fun newArray(size: Int): Array<PointLatLng?> {
            return arrayOfNulls(size)
        }
    }
}
