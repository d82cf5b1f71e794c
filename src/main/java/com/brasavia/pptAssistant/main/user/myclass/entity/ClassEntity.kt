/*
 * Holds one class record, writes it to a Parcel and rebuilds it through CREATOR, and gives a popup
 * entry labelled with the full name. writeToParcel and createFromParcel must keep the same field
 * order, with allow_register sitting between leader_ids and schoolid.
 */
package com.brasavia.pptAssistant.main.user.myclass.entity

import android.os.Parcel
import android.os.Parcelable
import app.popup.model.NestedPopBean
import app.popup.model.PopBeanProvider
import session2.UserInfo

/**
 * 描述: 班级信息实体类
 */

class ClassEntity(
    var gradename: String = "",
    var class_name: String = "",
    var id: String = "",
    var student_count: String = "",
    var class_type: String = "",//班级类型 1行政 3附初
    var leader_ids: String = "",
    var allow_register: Boolean = false,
    var schoolid: String = ""
) :
    Parcelable, PopBeanProvider {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(gradename)
        out.writeString(class_name)
        out.writeString(id)
        out.writeString(student_count)
        out.writeString(class_type)
        out.writeString(leader_ids)
        // Stored as 1 or 0; createFromParcel treats any non-zero int as true.
        out.writeInt(if (allow_register) 1 else 0)
        out.writeString(schoolid)
    }

    override fun createPopBean(): NestedPopBean = NestedPopBean(this.fullName)

    /**
     * Joined with no separator, so "Grade 1" and "Class 3" give "Grade 1Class 3".
     */
    val fullName
        get() = gradename + class_name

    /**
     * Exact string match, so " 1" or "01" is not counted.
     */
    val isXZ
        get() = this.class_type == "1"

    val isFC
        get() = this.class_type == "3"

    /**
     * Matches teaId against each comma-separated entry of leader_ids.
     */
    fun isLeader(teaId: String = UserInfo.getUserId()): Boolean = this.leader_ids.split(",").any { it.trim() == teaId }

    companion object CREATOR : Parcelable.Creator<ClassEntity> {
        override fun createFromParcel(parcel: Parcel): ClassEntity {
            // Reads in writeToParcel's order; each !! throws if the parcel holds a null string.
            return ClassEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ClassEntity?> {
            return arrayOfNulls(size)
        }
    }
}
