/*
 * Groups classes under a type title as a level-0 header row, holds them as sub items and reports
 * whether the selectable ones are all checked. It can be written to a Parcel and rebuilt by
 * CREATOR, which uses the private one-argument constructor and then restores the sub items and the
 * selected flag.
 */
package com.brasavia.pptAssistant.clazz.send.model

import android.os.Parcel
import android.os.Parcelable
import com.brasavia.pptAssistant.groupmanager.main.bean.ISelectableExpandMultiBean

class SelectableClassTypeEntity private constructor(
    var classType: String
) : ISelectableExpandMultiBean<SelectableClassEntity>(), Parcelable {

    constructor(classType: String, subItems: List<SelectableClassEntity>) : this(classType) {
        this.classType = classType
        setSubItems(subItems)
    }

    override fun getLevel(): Int {
        return 0
    }

    /**
     * 子集中，所有不包含关闭智能指导班级，所有被选中返回true
     * @return 是否所有子被选中
     */
    fun isChildrenExcludeAllSelected(): Boolean {
        // Children that are closed or already have homework are skipped, so an empty list, or one
        // where every child is skipped, gives true. Example: generated A, selected B and
        // unselected C give false because of C.
        for (child in subItems) {
            if(child.isClose() || child.isGenerate()){
                continue
            }
            if (!child.isSelected) {
                return false
            }
        }
        return true
    }

    override fun getItemType(): Int {
        return 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(classType)
        // The write order here (title, sub item list, selected byte) must match the read order in
        // createFromParcel.
        dest.writeList(subItems)
        dest.writeByte(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SelectableClassTypeEntity> {
        override fun createFromParcel(source: Parcel): SelectableClassTypeEntity {
            return SelectableClassTypeEntity(source.readString()!!).apply {
                @Suppress("UNCHECKED_CAST")
                setSubItems(source.readArrayList(SelectableClassEntity::class.java.classLoader) as List<SelectableClassEntity>?)
                isSelected = source.readByte() != 0.toByte()
            }
        }

        override fun newArray(size: Int): Array<SelectableClassTypeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
