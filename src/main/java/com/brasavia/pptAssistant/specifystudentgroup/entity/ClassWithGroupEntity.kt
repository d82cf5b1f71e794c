/*
 * Holds one class as the top row of the group-selection list, with NewGroupEntity children and the
 * grouping scheme shown on that row. It can be filled from a SelectableClassEntity, offers a popup
 * label made from grade plus class name, and travels through a Parcel. Only the scalar fields are
 * parcelled; schemeList is not written, so an entity read back has it empty.
 */
package com.brasavia.pptAssistant.specifystudentgroup.entity

import android.os.Parcel
import android.os.Parcelable
import app.popup.model.NestedPopBean
import app.popup.model.PopBeanProvider
import com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity
import com.brasavia.pptAssistant.groupmanager.main.bean.ISelectableExpandMultiBean
import com.brasavia.pptAssistant.groupmanager.main.eneity.NewGroupEntity
import com.brasavia.pptAssistant.main.user.myclass.entity.GroupListModel

class ClassWithGroupEntity() : ISelectableExpandMultiBean<NewGroupEntity>(), Parcelable, PopBeanProvider {

    constructor(selectableClassEntity: SelectableClassEntity) : this() {
        student_count = selectableClassEntity.studentCount
        gradename = selectableClassEntity.gradeName
        class_type = selectableClassEntity.classType
        id = selectableClassEntity.id
        class_name = selectableClassEntity.className
        isSelected = selectableClassEntity.isSelected
        schoolid = selectableClassEntity.schoolid
        leaderIds = selectableClassEntity.leaderIds
    }

    override fun getItemType(): Int {
        return 1
    }

    override fun getLevel(): Int {
        return 1
    }


    var gradename = ""
    var id = ""
    var class_name = ""
    var schemeId = ""
    /**
     * Default scheme text, meaning no grouping yet, which the adapter puts in the class row's
     * iv_state.
     */
    var schemeName = "暂无分组"
    var schemeList: List<GroupListModel> = arrayListOf()
    var schoolid = ""
    var leaderIds = ""
    var student_count = 0
    var class_type = 0

    fun getFullName() = gradename + class_name
    override fun createPopBean(): NestedPopBean = NestedPopBean(getFullName())
    /**
     * Class type 3 is the case where the adapter labels the ungrouped bucket as all students.
     */
    val isFC get() = class_type == 3
    /**
     * Writing and reading must stay paired: one leading int, then the fields in the same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Leading marker int; createFromParcel reads and discards it before reading any field.
        out.writeInt(1)
        out.writeString(gradename)
        out.writeString(id)
        out.writeString(class_name)
        out.writeString(schemeId)
        out.writeString(schemeName)
        out.writeString(schoolid)
        out.writeString(leaderIds)
        out.writeInt(student_count)
        out.writeInt(class_type)
        // Selection is written as 1 or 0 and is restored by comparing the read int to 1.
        out.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassWithGroupEntity> {
        override fun createFromParcel(parcel: Parcel): ClassWithGroupEntity {
            parcel.readInt()
            val entity = ClassWithGroupEntity()
            // Null strings fall back to empty, so a read entity has no nulls here. Note that
            // schemeName also falls back to empty, not to its declared default.
            entity.gradename = parcel.readString() ?: ""
            entity.id = parcel.readString() ?: ""
            entity.class_name = parcel.readString() ?: ""
            entity.schemeId = parcel.readString() ?: ""
            entity.schemeName = parcel.readString() ?: ""
            entity.schoolid = parcel.readString() ?: ""
            entity.leaderIds = parcel.readString() ?: ""
            entity.student_count = parcel.readInt()
            entity.class_type = parcel.readInt()
            entity.isSelected = parcel.readInt() == 1
            return entity
        }

        override fun newArray(size: Int): Array<ClassWithGroupEntity?> {
            return arrayOfNulls(size)
        }
    }
}
