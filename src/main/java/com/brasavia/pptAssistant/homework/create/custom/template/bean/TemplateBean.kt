/*
 * Holds one entry of the template list returned to the app and makes it Parcelable by hand.
 * writeToParcel and createFromParcel must use the same field order: cardJson, createTime, rowNum,
 * id, title, subjectId, subjectName.
 */
package com.brasavia.pptAssistant.homework.create.custom.template.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * description ：模板列表返回
 */
class TemplateBean(
    var cardJson: String? = null,
    var createTime: String? = null,
    var rowNum: Int = 0,
    var id: Int = 0,
    var title: String? = null,
    var subjectId: String? = null,
    var subjectName: String? = null
) : Parcelable {

    /**
     * Adding, removing or moving a field means changing this method and createFromParcel together,
     * or the fields read back shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardJson)
        parcel.writeString(createTime)
        parcel.writeInt(rowNum)
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(subjectId)
        parcel.writeString(subjectName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemplateBean> {
        override fun createFromParcel(parcel: Parcel): TemplateBean {
            // The constructor arguments are positional, so each read must match the write order
            // exactly: five strings around two ints at positions three and four.
            return TemplateBean(
                parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(),
                parcel.readString(), parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TemplateBean?> {
            return arrayOfNulls(size)
        }
    }
}
