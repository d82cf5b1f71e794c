/*
 * A student row: it reports view type 3 to the group adapter and carries its own selection flag.
 * It can be parcelled so that it can travel alone or nested inside NewGroupEntity. isSelected is
 * not written to the parcel, so a restored student starts unselected.
 */
package com.brasavia.pptAssistant.groupmanager.main.eneity

import android.os.Parcel
import android.os.Parcelable
import com.brasavia.pptAssistant.groupmanager.main.bean.ISelectableMulti

class GStudentEntity(
    var realName: String = "",
    var userId: String = "",
    var classId: String = "",
    var groupId: String = "",
    private var sort: Int = 0,
    var avatar: String = "https://fs.example//aliba/avatar/default/student/student11.png"
) : ISelectableMulti, Parcelable {
    override var isSelected: Boolean = false

    override fun getItemType(): Int {
        // Matches the body layout registered under type 3 in GroupManagerChildAdapter.
        return 3
    }

    override fun describeContents() = 0

    /**
     * Write order must match the read order in createFromParcel field for field. NewGroupEntity
     * also calls this inline for each of its students.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(realName)
        writeString(userId)
        writeString(classId)
        writeString(groupId)
        writeInt(sort)
        writeString(avatar)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GStudentEntity> {
            override fun createFromParcel(source: Parcel): GStudentEntity {
                val data = source.run {
                    // Reads the fields back in the written order. A null string in the parcel
                    // makes the !! throw NullPointerException.
                    GStudentEntity(readString()!!, readString()!!, readString()!!, readString()!!, readInt(),readString()!!)
                }
                return data
            }

            override fun newArray(size: Int): Array<GStudentEntity?> = arrayOfNulls(size)
        }
    }
}
