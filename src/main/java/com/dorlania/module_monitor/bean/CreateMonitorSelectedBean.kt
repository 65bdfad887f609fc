/*
 * Carries the chosen company, group and two templates (each as an id plus a display name) between
 * Android components as a Parcelable. writeToParcel writes the seven fields in a fixed order. The
 * parcel constructor, reached through CREATOR, reads them back in that same order, so the two
 * lists must always change together.
 */
package com.dorlania.module_monitor.bean

import android.os.Parcel
import android.os.Parcelable

class CreateMonitorSelectedBean() : Parcelable {
    var companyName:String = ""
    var groupName:String = ""
    var dimensionTemplateName:String = ""
    var relatedTemplateName:String = ""
    var groupId:Long = 0
    var dimensionTemplateId:Long = 0
    var relatedTemplateId:Long = 0

    /**
     * Reads each field in the same position writeToParcel wrote it: a mismatch shifts every later
     * read onto the wrong value. Each readString()!! throws if that slot holds null.
     */
    constructor(parcel: Parcel) : this() {
        companyName = parcel.readString()!!
        groupId = parcel.readLong()
        groupName = parcel.readString()!!
        dimensionTemplateId = parcel.readLong()
        dimensionTemplateName = parcel.readString()!!
        relatedTemplateId = parcel.readLong()
        relatedTemplateName = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(companyName)
        parcel.writeLong(groupId)
        parcel.writeString(groupName)
        parcel.writeLong(dimensionTemplateId)
        parcel.writeString(dimensionTemplateName)
        parcel.writeLong(relatedTemplateId)
        parcel.writeString(relatedTemplateName)
    }

    /**
     * Zero is correct here because the bean holds only strings and longs, with no file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild the bean.
     */
    companion object CREATOR : Parcelable.Creator<CreateMonitorSelectedBean> {
        override fun createFromParcel(parcel: Parcel): CreateMonitorSelectedBean {
            return CreateMonitorSelectedBean(parcel)
        }

        override fun newArray(size: Int): Array<CreateMonitorSelectedBean?> {
            return arrayOfNulls(size)
        }
    }

}
