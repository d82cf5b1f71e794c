/*
 * Platform entry that can be shown in a popup and passed between Android components as a
 * Parcelable. createPopBean maps it to a NestedPopBean built from name and id. writeToParcel and
 * Creator.createFromParcel must handle the same five fields in the same order, or fields load into
 * the wrong properties.
 */
package com.brasavia.pptAssistant.resource.model

import android.os.Parcel
import android.os.Parcelable
import app.popup.model.NestedPopBean
import app.popup.model.PopBeanProvider

class PlatFormModel(
    var platformId: String = "",
    var platformName: String = "",
    var platformType: String = "",
    var platformDomain: String = "",
    var platformState: Int = 1,
) : PopBeanProvider, Parcelable {
    override fun createPopBean(): NestedPopBean {
        return NestedPopBean(platformName, platformId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(platformId)
        writeString(platformName)
        writeString(platformType)
        writeString(platformDomain)
        writeInt(platformState)
    }

    class Creator : Parcelable.Creator<PlatFormModel> {
        override fun createFromParcel(parcel: Parcel): PlatFormModel {
            return PlatFormModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<PlatFormModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlatFormModel> = Creator()
    }
}
