/*
 * Parcelable tag with two string ids and a name, written and read as three strings in the order
 * _id, id, name.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

import android.os.Parcel
import android.os.Parcelable

class TikuTagBean(var _id: String = "", var id: String = "", var name: String = "") : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this._id)
        dest.writeString(this.id)
        dest.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<TikuTagBean> {
        override fun createFromParcel(parcel: Parcel): TikuTagBean {
            return TikuTagBean(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TikuTagBean?> {
            return arrayOfNulls(size)
        }
    }
}
