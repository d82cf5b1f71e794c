/*
 * Carries a five-field copy of a subject through Android parcels. writeToParcel and
 * Creator.createFromParcel must use the same order (string, int, int, string, int), or values
 * shift into the wrong fields.
 */
package com.brasavia.pptAssistant.fenlelio.model

import android.os.Parcel
import android.os.Parcelable

class FenleLioMiniModel(
    var subjectId: String,
    var year: Int,
    var subjectType: Int,
    var subjectName: String,
    var phase: Int
) : Parcelable {
    /**
     * Copies only five fields, so sort, subjectCode and systemCode are dropped.
     */
    constructor(model: FenleLioModel) : this(
        model.subjectId,
        model.year,
        model.subjectType,
        model.subjectName,
        model.phase
    )

    override fun describeContents(): Int {
        return 0
    }

    fun isBkLeader(): Boolean {
        // Shares the type constant with FenleLioModel so both models agree on who counts as a
        // leader.
        return subjectType == FenleLioModel.SUBJECT_TYPE_BK_LEADER
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subjectId)
        parcel.writeInt(year)
        parcel.writeInt(subjectType)
        parcel.writeString(subjectName)
        parcel.writeInt(phase)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FenleLioMiniModel> = Creator()
    }

    class Creator : Parcelable.Creator<FenleLioMiniModel> {
        override fun createFromParcel(parcel: Parcel): FenleLioMiniModel {
            return FenleLioMiniModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FenleLioMiniModel?> {
            return arrayOfNulls(size)
        }
    }
}
