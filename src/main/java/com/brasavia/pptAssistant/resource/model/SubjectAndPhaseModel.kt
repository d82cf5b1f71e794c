/*
 * Carries grade, subject, year and phase values between Android components as a Parcelable.
 * writeToParcel writes the six strings in a fixed order, and Creator.createFromParcel reads them
 * back in that same order, so both sides must change together. A null string read back becomes an
 * empty string.
 */
package com.brasavia.pptAssistant.resource.model

import android.os.Parcel
import android.os.Parcelable

class SubjectAndPhaseModel(
    var gradeId:String="",
    var subjectId:String="",
    var year:String="",
    var phase:String="",
    var gradeName:String="",
    var subjectName:String=""): Parcelable {
    class Creator : Parcelable.Creator<SubjectAndPhaseModel> {
        override fun createFromParcel(parcel: Parcel): SubjectAndPhaseModel {
            // Argument order matches the write order: gradeId, subjectId, year, phase, gradeName,
            // subjectName.
            return SubjectAndPhaseModel(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )

        }

        override fun newArray(size: Int): Array<SubjectAndPhaseModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(gradeId)
        out.writeString(subjectId)
        out.writeString(year)
        out.writeString(phase)
        out.writeString(gradeName)
        out.writeString(subjectName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubjectAndPhaseModel> = Creator()

    }
}
