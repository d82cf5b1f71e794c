/*
 * Describes a subject entry and supplies it both to popup lists, through createPopBean, and to
 * Android parcels. The popup label is the name plus a suffix for BkLeader entries, and the popup
 * key joins id, type and year. Parcel writing and Creator reading must keep the same eight-field
 * order.
 */
package com.brasavia.pptAssistant.fenlelio.model

import android.os.Parcel
import android.os.Parcelable
import app.popup.model.NestedPopBean
import app.popup.model.PopBeanProvider

class FenleLioModel(
    var phase: Int = 0,
    var sort: Int = 0,
    var subjectCode: String = "",
    var subjectId: String = "",
    var subjectName: String = "",
    var systemCode: String = "",
    var year: Int = 0,
    var subjectType: Int = SUBJECT_TYPE_NORMAL,
) : PopBeanProvider, Parcelable {

    override fun createPopBean(): NestedPopBean {
        return NestedPopBean(subjectNameAndType, subjectIdAndYear)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds an underscore-joined key: subjectId "42", type 2 and year 3 give "42_2_3", so the
     * same id under another type or year gets a distinct key.
     */
    val subjectIdAndYear get() = createSubjectIdAndYear(subjectId, subjectType, year)

    val subjectNameAndType: String
        get() = "$subjectName${if (isBkLeader()) "(备课组长)" else ""}"

    fun isBkLeader() = subjectType == SUBJECT_TYPE_BK_LEADER

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(phase)
        parcel.writeInt(sort)
        parcel.writeString(subjectCode)
        parcel.writeString(subjectId)
        parcel.writeString(subjectName)
        parcel.writeString(systemCode)
        parcel.writeInt(year)
        parcel.writeInt(subjectType)
    }

    companion object {
        const val SUBJECT_TYPE_BK_LEADER = 2
        const val SUBJECT_TYPE_NORMAL = 1

        @JvmField
        val CREATOR: Parcelable.Creator<FenleLioModel> = Creator()

        fun createSubjectIdAndYear(subjectId: String, subjectType: Int, year: Int) =
            "${subjectId}_${subjectType}_$year"
    }

    class Creator : Parcelable.Creator<FenleLioModel> {
        override fun createFromParcel(parcel: Parcel): FenleLioModel {
            // Arguments follow constructor order, which matches the write order: phase, sort, four
            // strings, year, then subjectType.
            return FenleLioModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FenleLioModel?> {
            return arrayOfNulls(size)
        }
    }
}
