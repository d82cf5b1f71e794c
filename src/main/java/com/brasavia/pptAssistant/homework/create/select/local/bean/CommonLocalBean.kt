/*
 * Holds an id and title pair that can travel in a Parcel and be turned into a popup entry.
 */
package com.brasavia.pptAssistant.homework.create.select.local.bean

import android.os.Parcel
import android.os.Parcelable
import app.popup.model.NestedPopBean
import app.popup.model.PopBeanProvider

class CommonLocalBean(var id: String = "", var title: String = "") : PopBeanProvider, Parcelable {

    override fun createPopBean(): NestedPopBean {
        // NestedPopBean takes the title first and the id second.
        return NestedPopBean(title, id)
    }

    /**
     * The write order, id then title, must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommonLocalBean> {
        override fun createFromParcel(parcel: Parcel): CommonLocalBean {
            // The !! throws if a null string is read, but writeToParcel only ever writes non-null
            // Strings.
            return CommonLocalBean(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CommonLocalBean?> {
            return arrayOfNulls(size)
        }
    }

}
