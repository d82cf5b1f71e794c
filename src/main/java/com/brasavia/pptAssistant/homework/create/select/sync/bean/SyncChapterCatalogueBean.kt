/*
 * Holds one node of a chapter catalogue as a selectable item. It links to its parent and children
 * by id, and it takes its depth from the parentEntity supplied by the base class. Its Parcelable
 * support writes a single int and reads it back into a new default instance, so none of the fields
 * cross a Parcel.
 */
package com.brasavia.pptAssistant.homework.create.select.sync.bean

import android.os.Parcel
import android.os.Parcelable
import com.brasavia.pptAssistant.homework.create.select.school.question.bean.ISelectableCatalogueBean

class SyncChapterCatalogueBean : ISelectableCatalogueBean<SyncChapterCatalogueBean>(), Parcelable {

    var parent: String? = null
    var _id: String = ""
    var title: String? = ""
    var children: List<String> = ArrayList()

    override fun getLevel(): Int {
        // A node with no parentEntity is level 0, and a child of a level-1 node is level 2.
        return parentEntity?.level?.plus(1) ?: 0
    }

    /**
     * This throws if title has been set to null.
     */
    override val showName: String get() = title!!

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SyncChapterCatalogueBean> {
        override fun createFromParcel(inParcel: Parcel): SyncChapterCatalogueBean {
            // Consumes the one int that writeToParcel wrote, then returns an instance with default
            // fields.
            inParcel.readInt()
            return SyncChapterCatalogueBean()
        }

        override fun newArray(size: Int): Array<SyncChapterCatalogueBean?> {
            return arrayOfNulls(size)
        }
    }
}
