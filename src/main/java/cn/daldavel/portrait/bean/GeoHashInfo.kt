/*
 * Holds one geohash cell, its point and twelve optional string values, sc01 to sc12, and moves
 * them through Android Parcels. The Parcel constructor must read fields in the order writeToParcel
 * writes them. Equality and hashing depend on geohash alone, and isNull reports whether all twelve
 * values are absent.
 */
package cn.daldavel.portrait.bean

import android.os.Parcel
import android.os.Parcelable

class GeoHashInfo() : Parcelable {
    var geohash: String? = null
    var point: PointLatLng? = null
    var sc01: String? = null
    var sc02: String? = null
    var sc03: String? = null
    var sc04: String? = null
    var sc05: String? = null
    var sc06: String? = null
    var sc07: String? = null
    var sc08: String? = null
    var sc09: String? = null
    var sc10: String? = null
    var sc11: String? = null
    var sc12: String? = null

    /**
     * Reads geohash, then point, then sc01 to sc12. A field added or moved on only one side shifts
     * every later read.
     */
    constructor(parcel: Parcel) : this() {
        geohash = parcel.readString()
        // The class loader lets readParcelable find PointLatLng's CREATOR. A null point written by
        // writeParcelable reads back as null.
        point = parcel.readParcelable(PointLatLng::class.java.classLoader)
        sc01 = parcel.readString()
        sc02 = parcel.readString()
        sc03 = parcel.readString()
        sc04 = parcel.readString()
        sc05 = parcel.readString()
        sc06 = parcel.readString()
        sc07 = parcel.readString()
        sc08 = parcel.readString()
        sc09 = parcel.readString()
        sc10 = parcel.readString()
        sc11 = parcel.readString()
        sc12 = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as GeoHashInfo
        // Two cells with the same geohash but different sc values count as equal, so a set keeps
        // only one of them.
        return geohash == other.geohash
    }

    override fun hashCode(): Int {
        // Matches equals by hashing geohash alone. A null geohash hashes to 0.
        return geohash?.hashCode() ?: 0
    }

    /**
     * Ignores geohash and point. An empty string counts as present, so a cell with only sc05 set
     * to "" is not null.
     */
    fun isNull(): Boolean {
        return sc01 == null && sc02 == null && sc03 == null && sc04 == null &&
                sc05 == null && sc06 == null && sc07 == null && sc08 == null &&
                sc09 == null && sc10 == null && sc11 == null && sc12 == null

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(geohash)
        parcel.writeParcelable(point, flags)
        parcel.writeString(sc01)
        parcel.writeString(sc02)
        parcel.writeString(sc03)
        parcel.writeString(sc04)
        parcel.writeString(sc05)
        parcel.writeString(sc06)
        parcel.writeString(sc07)
        parcel.writeString(sc08)
        parcel.writeString(sc09)
        parcel.writeString(sc10)
        parcel.writeString(sc11)
        parcel.writeString(sc12)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GeoHashInfo> {
        override fun createFromParcel(parcel: Parcel): GeoHashInfo {
            return GeoHashInfo(parcel)
        }

        override fun newArray(size: Int): Array<GeoHashInfo?> {
            return arrayOfNulls(size)
        }
    }
}
