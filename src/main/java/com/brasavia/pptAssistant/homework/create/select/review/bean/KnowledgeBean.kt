/*
 * A knowledge-point node in a selectable catalogue tree, linked to its parent and children by id
 * strings. Its depth is found by walking parentEntity links. A Parcel round trip writes and reads
 * one int and yields a new empty instance.
 */
package com.brasavia.pptAssistant.homework.create.select.review.bean

import android.os.Parcel
import android.os.Parcelable

import com.brasavia.pptAssistant.homework.create.select.school.question.bean.ISelectableCatalogueBean

class KnowledgeBean  : ISelectableCatalogueBean<KnowledgeBean>(), Parcelable {
    var _id = ""
    var parent: String? = null
    var children: List<String>? = null
    var name = ""
    /**
     * The level is computed, not stored. A node with no parentEntity is 0 and each ancestor adds
     * 1, so a grandchild of a root is level 2. This matches the adapter's topLevelIsZero true
     * case.
     */
    override fun getLevel(): Int {
            return if (parentEntity != null) {
                parentEntity!!.level+1
            } else 0
        }

    /**
     * The catalogue uses the name field as the row title.
     */
    override val showName: String
        get() = name


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<KnowledgeBean> {
            override fun createFromParcel(source: Parcel): KnowledgeBean {
                source.readInt()
                return KnowledgeBean()
            }

            override fun newArray(size: Int): Array<KnowledgeBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
