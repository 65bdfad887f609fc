/*
 * Groups geohash cells under one rank info and type string, and carries them across Android
 * Parcels. The Parcel constructor reads rankInfo, type and the list in the order writeToParcel
 * writes them.
 */
package cn.daldavel.portrait.bean

import android.os.Parcel
import android.os.Parcelable

class GeoInfo() : Parcelable {
    var rankInfo: RankInfo? = null
    var type: String? = null
    var geohashList: ArrayList<GeoHashInfo>? = null

    constructor(parcel: Parcel) : this() {
        rankInfo = parcel.readParcelable(RankInfo::class.java.classLoader)
        type = parcel.readString()
        // Builds each element with GeoHashInfo's CREATOR. A null list written by writeTypedList
        // reads back as null.
        geohashList = parcel.createTypedArrayList(GeoHashInfo)
    }

    /**
     * True for a null list, an empty list or all-null cells. With three cells where only the
     * second has sc05 set, it returns false at the second.
     */
    fun isNull(): Boolean {
        geohashList?.let {
            return if (it.isEmpty()) {
                true
            } else {
                for (item in it) {
                    if (!item.isNull()) {
                        return false
                    }
                }
                true
            }
        }
        return true
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(rankInfo, flags)
        parcel.writeString(type)
        parcel.writeTypedList(geohashList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GeoInfo> {
        override fun createFromParcel(parcel: Parcel): GeoInfo {
            return GeoInfo(parcel)
        }

        override fun newArray(size: Int): Array<GeoInfo?> {
            return arrayOfNulls(size)
        }
    }


}
