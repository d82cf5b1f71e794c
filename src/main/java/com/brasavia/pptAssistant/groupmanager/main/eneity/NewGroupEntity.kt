/*
 * A group header row: it reports view type 2 and holds its students in studentList. When
 * parcelled, it writes its own fields, then the student count, then each student inline, and reads
 * them back in the same order. Selection and expansion state are not parcelled.
 */
package com.brasavia.pptAssistant.groupmanager.main.eneity

import android.os.Parcel
import android.os.Parcelable
import com.brasavia.pptAssistant.groupmanager.main.bean.ISelectableExpandMultiBean

class NewGroupEntity(
    val groupName: String,
    private val groupType: Int,
    private val createTime: String,
    var studentList: MutableList<GStudentEntity>,
    val id: String,
    var classId: String,
    val sort:Int
) :
    ISelectableExpandMultiBean<GStudentEntity>(), Parcelable {

    /**
     * The header adapter hides the edit button for the group whose id is "ungrouped".
     */
    val isUngrouped:Boolean
        get() = id == "ungrouped"

    override fun describeContents() = 0

    override fun getItemType(): Int {
        // Matches the header layout registered under type 2 in GroupManagerChildAdapter.
        return 2
    }

    override fun getLevel(): Int {
        return 2
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(groupName)
        writeInt(groupType)
        writeString(createTime)
        // The count comes before the students so the reader knows how many records to read before
        // id.
        writeInt(studentList.size)
        studentList.forEach {
            it.writeToParcel(dest, flags)
        }
        writeString(id)
        writeString(classId)
        writeInt(sort)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewGroupEntity> {
            override fun createFromParcel(source: Parcel): NewGroupEntity {
                val data = source.run {
                    // Constructor arguments are evaluated left to right, so the reads follow the
                    // write order: name, type, time, students, id, classId, sort.
                    NewGroupEntity(
                        readString()!!,
                        readInt(),
                        readString()!!,
                        ArrayList<GStudentEntity>().also { list ->
                            for (i in 1..readInt()) {
                                // readInt runs once to set the range: a count of 0 gives 1..0 and
                                // reads no students, while a count of 3 reads three.
                                list.add(GStudentEntity.CREATOR.createFromParcel(source))
                            }
                        },
                        readString()!!,
                        readString()!!,
                        readInt()
                    )
                }
                return data
            }

            override fun newArray(size: Int): Array<NewGroupEntity?> =
                arrayOfNulls(size)
        }
    }
}
