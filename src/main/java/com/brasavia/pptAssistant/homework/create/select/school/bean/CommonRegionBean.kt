/*
 * Holds a region's id and name and lets Android pass it through a Bundle or Intent by writing both
 * strings to a Parcel and rebuilding the object from them.
 */
package com.brasavia.pptAssistant.homework.create.select.school.bean

import android.os.Parcel
import android.os.Parcelable

class CommonRegionBean(
    var areaId: String = "",
    var areaName: String = "",
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order (id, then name) is the order createFromParcel reads them back, so both
        // must change together.
        out.writeString(areaId)
        out.writeString(areaName)
    }

    companion object CREATOR : Parcelable.Creator<CommonRegionBean> {
        override fun createFromParcel(parcel: Parcel): CommonRegionBean {
            return CommonRegionBean(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CommonRegionBean?> {
            return arrayOfNulls(size)
        }
    }
}
