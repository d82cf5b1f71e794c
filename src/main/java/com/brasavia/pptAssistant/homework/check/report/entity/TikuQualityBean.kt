/*
 * Parcelable quality label made of an integer code and a name, written and read back in the same
 * order.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 题库质量标签
 */
@Keep
class TikuQualityBean(var code: Int = 0, var name: String = "") : Parcelable {
    override fun describeContents() = 0

    /**
     * The field order here must match createFromParcel: the int first, then the string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.code)
        dest.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<TikuQualityBean> {
        override fun createFromParcel(parcel: Parcel): TikuQualityBean {
            return TikuQualityBean(
                parcel.readInt(), parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TikuQualityBean?> {
            return arrayOfNulls(size)
        }
    }
}
